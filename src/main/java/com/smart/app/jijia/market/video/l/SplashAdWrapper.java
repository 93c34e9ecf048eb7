/*
 * Shows a splash ad inside a container the caller provides, covering it with an inflated layout
 * that holds the ad area, a spinning icon and a percentage text while the ad loads. show stores
 * the close callback and the parent, adds the layout, starts both animations and asks JJAdManager
 * to show the ad. The listener reports each ad event under the "splash_ad" id with the scene and
 * event name. Each ending event (error, timeout, global timeout, close, dismiss, skip) removes the
 * views and fires the close callback. release lets the owner remove the views earlier.
 */
package com.smart.app.jijia.market.video.l;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.app.jijia.market.video.DebugLogUtil;
import com.smart.app.jijia.market.video.R;
import com.smart.app.jijia.market.video.analysis.DataMap;
import com.smart.app.jijia.market.video.analysis.EventReporter;
import com.smart.system.advertisement.JJAdManager;

public class SplashAdWrapper {
    /**
     * Cleared after its first use, so the close callback fires at most once even if several ending
     * events arrive.
     */
    private SplashCloseCallback callback;
    private ViewGroup rootView;
    private ViewGroup parentView;
    private ImageView loadingIcon;
    private TextView loadingText;

    /**
     * Kept so removeViews can cancel them; the rotation repeats without end and would keep running
     * after the views are gone.
     */
    private Animator rotateAnimator;
    private Animator progressAnimator;

    /**
     * 显示自定义的启动广告。
     *
     * @param activity  宿主activity
     * @param splashContainer 显示广告的容器
     * @param scene     广告场景
     * @param adId      广告ID
     * @param finishCallback 广告关闭时的回调
     */
    public void show(final Activity activity, final ViewGroup splashContainer, final String scene, final String adId, final SplashCloseCallback finishCallback) {
        callback = finishCallback;
        parentView = splashContainer;
        // Inflated without attaching, then added below at match-parent size so it fills the
        // container.
        rootView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.capital_custom_splash, null, false);
        // The ad itself goes into this inner container, not straight into splashContainer.
        final ViewGroup adContainer = rootView.findViewById(R.id.capital_adContainer);
        splashContainer.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        loadingIcon = rootView.findViewById(R.id.capital_loading_icon);
        loadingText = rootView.findViewById(R.id.capital_loading_text);
        // Must run after loadingIcon and loadingText are looked up, since both animators target
        // them.
        startLoadingAnimations();

        // 显示广告
        DebugLogUtil.debug("SplashAdWrapper", "showAd:" + scene + ", adId:" + adId);
        DataMap map = DataMap.create().putString("scene", scene).putString("event", "showSplashAd");
        EventReporter.onEvent(activity, "splash_ad", map);
        JJAdManager.getInstance().showSplashAd(activity, scene, adContainer, adId, new JJAdManager.LoadSplashListener() {
            @Override
            public Intent getSplashCloseIntent() {
                // No close intent is supplied; the end of the splash is handled through
                // invokeCallback instead.
                return null;
            }

            @Override
            public void onAdLoaded() {
                // Loaded, click, exposure and TT click events only report themselves; the loading
                // views stay until an ending event.
                DebugLogUtil.debug("SplashAdWrapper", "scene:" + scene + ", adId:" + adId + ", onAdLoaded");
                DataMap eventMap = DataMap.create().putString("scene", scene).putString("event", "onAdLoaded");
                EventReporter.onEvent(activity, "splash_ad", eventMap);
            }

            @Override
            public void onAdClick() {
                DebugLogUtil.debug("SplashAdWrapper", "scene:" + scene + ", adId:" + adId + ", onAdClick");
                DataMap eventMap = DataMap.create().putString("scene", scene).putString("event", "onAdClick");
                EventReporter.onEvent(activity, "splash_ad", eventMap);
            }

            @Override
            public void onError(String code, String err)
            {
                DebugLogUtil.debug("SplashAdWrapper", "scene:" + scene + ", adId:" + adId + ", onError:" + err + ", code:" + code);
                // err goes through putString, so a null message is reported as "null".
                DataMap eventMap = DataMap.create().putString("scene", scene).putString("event", "onError").putString("err", err);
                EventReporter.onEvent(activity, "splash_ad", eventMap);
                // Views are removed before the callback, so the caller continues with the ad
                // layout already gone.
                removeViews();
                invokeCallback(scene);
            }

            @Override
            public void onTimeout() {
                DebugLogUtil.debug("SplashAdWrapper", "scene:" + scene + ", adId:" + adId + ", onTimeout");
                DataMap eventMap = DataMap.create().putString("scene", scene).putString("event", "onTimeout");
                EventReporter.onEvent(activity, "splash_ad", eventMap);
                removeViews();
                invokeCallback(scene);
            }

            @Override
            public void onGlobalTimeout() {
                DebugLogUtil.debug("SplashAdWrapper", "scene:" + scene + ", adId:" + adId + ", onGlobalTimeout");
                DataMap eventMap = DataMap.create().putString("scene", scene).putString("event", "onGlobalTimeout");
                EventReporter.onEvent(activity, "splash_ad", eventMap);
                removeViews();
                invokeCallback(scene);
            }

            @Override
            public void onADExposure() {
                DebugLogUtil.debug("SplashAdWrapper", "scene:" + scene + ", adId:" + adId + ", onADExposure");
                DataMap eventMap = DataMap.create().putString("scene", scene).putString("event", "onADExposure");
                EventReporter.onEvent(activity, "splash_ad", eventMap);
            }

            @Override
            public void onAdClose() {
                DebugLogUtil.debug("SplashAdWrapper", "scene:" + scene + ", adId:" + adId + ", onAdClose");
                DataMap eventMap = DataMap.create().putString("scene", scene).putString("event", "onAdClose");
                EventReporter.onEvent(activity, "splash_ad", eventMap);
                removeViews();
                invokeCallback(scene);
            }

            @Override
            public void onADDismissed() {
                DebugLogUtil.debug("SplashAdWrapper", "scene:" + scene + ", adId:" + adId + ", onADDismissed");
                DataMap eventMap = DataMap.create().putString("scene", scene).putString("event", "onADDismissed");
                EventReporter.onEvent(activity, "splash_ad", eventMap);
                removeViews();
                invokeCallback(scene);
            }

            @Override
            public void onTTAdClick() {
                DebugLogUtil.debug("SplashAdWrapper", "scene:" + scene + ", adId:" + adId + ", onTTAdClick");
                DataMap eventMap = DataMap.create().putString("scene", scene).putString("event", "onTTAdClick");
                EventReporter.onEvent(activity, "splash_ad", eventMap);
            }

            @Override
            public void onAdSkip() {
                DebugLogUtil.debug("SplashAdWrapper", "scene:" + scene + ", adId:" + adId + ", onAdSkip");
                DataMap eventMap = DataMap.create().putString("scene", scene).putString("event", "onAdSkip");
                EventReporter.onEvent(activity, "splash_ad", eventMap);
                removeViews();
                invokeCallback(scene);
            }
        }, false);
    }

    // 移除广告布局
    public void release() {
        // Can be called repeatedly or after an ending event, because removeViews skips whatever is
        // already null.
        removeViews();
    }

    private void invokeCallback(String scene) {
        if (callback != null) {
            callback.onClosed(scene);
            callback = null;
        }
    }

    private void removeViews() {
        // Animators are cancelled first, so no update touches loadingText after the layout is
        // taken down.
        cancelAnimators();
        if (parentView != null) {
            // Detaches the layout from the container; nulling parentView makes a second call do
            // nothing here.
            parentView.removeView(rootView);
            parentView = null;
        }
        if (rootView != null) {
            // Also empties the layout itself, dropping the ad views it holds.
            rootView.removeAllViews();
            rootView = null;
        }
    }

    private void startLoadingAnimations() {
        // One full turn every 1000 ms, linear and repeated without end, so the icon spins at
        // constant speed until cancelled.
        ObjectAnimator animator = ObjectAnimator.ofFloat(loadingIcon, "rotation", 0f, 360f).setDuration(1000);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
        rotateAnimator = animator;


        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                // Linear over 6000 ms, so at 3000 ms the fraction is 0.5 and the text shows 50%;
                // the cast truncates, so 0.999 shows 99.
                int percent = (int) (fraction * 100);
                loadingText.setText("正在获取精彩内容 " + percent + "%");
            }
        });
        valueAnimator.setInterpolator(new LinearInterpolator());
        // Progress is tied to elapsed time, not to the ad load: it reaches 100 after six seconds
        // whether or not the ad has arrived, and stays there because this animator does not
        // repeat.
        valueAnimator.setDuration(6000);
        valueAnimator.start();
        progressAnimator = valueAnimator;
    }

    private void cancelAnimators() {
        // Each animator is nulled after cancelling, so repeated calls do nothing.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
    }

    /**
     * Implemented by the owner to continue once the splash ends; it receives the scene that was
     * passed to show.
     */
    public interface SplashCloseCallback {
        void onClosed(String scene);
    }
}
