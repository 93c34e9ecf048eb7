/*
 * Loads a single interstitial ad through the mediation SDK and shows it on the Activity as soon as
 * it is ready. loadInterstitial rejects a destroyed Activity and a configuration that demands an
 * immediate result, stores the request, and then either calls loadInterstitialAd at once or leaves
 * it to configCallback until the SDK configuration has loaded. loadInterstitialAd sizes the slot
 * and creates a new SDK ad object. On success it reports, notifies the listener, attaches
 * interstitialListener and shows the ad. interstitialListener reports clicks and shows, forwards
 * the close, and starts a new load from the stored fields when showing fails; onDestroy sets
 * destroyed, which stops a later successful load from being reported or shown.
 */
package com.smart.system.advertisement.banner;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.interstitial.TTInterstitialAd;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdListener;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdLoadCallback;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.BaseAdLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.log.AdLogger;
import com.smart.system.advertisement.report.AdReporter;
import com.smart.system.advertisement.report.task.ReportTaskManager;
import com.smart.system.advertisement.util.record.AdShowRecorder;
import com.smart.system.advertisement.util.screen.ScreenUtil;

/**
 * 插屏广告展示
 */

public class InterstitialExpressAd extends BaseAdLoader {
    private static final String TAG = "InterstitialExpressAd";

    private Activity activity;
    private AdConfigData adConfig;
    private JJAdManager.InterstitialAdListener adListener;
    private String sceneId;
    private AdPosition adPosition;

    /**
     * The context argument is only accepted; the Activity is stored by loadInterstitial.
     */
    public InterstitialExpressAd(Context context) {
        AdLogger.debug(TAG, "TTGroInteractionExpressAd");
        destroyed = false;
    }

    @Override
    public void onResume() {
        AdLogger.debug(TAG, "onResume ->");
    }

    @Override
    public void onPause() {
        AdLogger.debug(TAG, "onPause ->");
    }

    /**
     * Unregisters configCallback so that a deferred load cannot start, destroys the current SDK ad
     * and cancels pending report tasks. It then drops the Activity, which makes configCallback and
     * the show-failure handler return and the click and show handlers skip their reports.
     */
    @Override
    public void onDestroy() {
        AdLogger.debug(TAG, "onDestroy ->");
        destroyed = true;
        //移除configCallback
        TTMediationAdSdk.unregisterConfigCallback(configCallback);

        //移除ttInterstitialAd
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        //广告上报任务移除
        if (activity != null) {
            ReportTaskManager.getInstance(activity.getApplicationContext()).cancelAll();
        }
        activity = null;

    }

    private TTInterstitialAd interstitialAd;
    /**
     * Starts false and is set to true only by onDestroy.
     */
    private boolean destroyed;

    /**
     * Runs a deferred load with the fields stored by loadInterstitial; does nothing once onDestroy
     * has cleared the Activity.
     */
    private TTSettingConfigCallback configCallback = new TTSettingConfigCallback(){

        @Override
        public void configLoad() {
            AdLogger.debug(TAG, "load ad 在config 回调中加载广告");
            if(activity == null){
                return;
            }
            loadInterstitialAd(activity, sceneId, adConfig, adListener, adPosition);
        }

    };

    /**
     * An immedidateReturn of 1 always fails with code "50000", because this class keeps no ad
     * cache. Both rejections happen before the request is stored, so the previous request fields
     * stay in place.
     */
    public void loadInterstitial(Activity context, String sceneId,
                       final AdConfigData adConfig,
                       final JJAdManager.InterstitialAdListener adListener,
                       AdPosition adPosition) {

        //如果Activity当前是被销毁了状态
        if (context instanceof Activity) {
            if (JJAdManager.isDestroy(context)) {
                if (adListener != null) {
                    adListener.onAdFailed(adConfig, "0", "isDestory");
                }
                return;
            }
        }

        //要求立即返回时，无缓存直接回调失败
        if (adConfig.immedidateReturn == 1) {
            if (adListener != null) {
                adListener.onAdFailed(adConfig, "50000", "There is no cache，immedidateReturn");
            }
            return;
        }

        this.activity = context;
        this.sceneId = sceneId;
        this.adConfig = adConfig;
        this.adListener = adListener;
        this.adPosition = adPosition;

        if (TTMediationAdSdk.configLoadSuccess()) {
            AdLogger.debug(TAG, "load ad 当前config配置存在，直接加载广告");
            loadInterstitialAd(context, sceneId, adConfig, adListener, adPosition);
        } else {
            AdLogger.debug(TAG, "load ad 当前config配置不存在，正在请求config配置....");
            TTMediationAdSdk.registerConfigCallback(configCallback);
        }

    }

    /**
     * Reports the request with source kind 3, then fails through the listener if the Activity has
     * been destroyed in the meantime. A new TTInterstitialAd is created on every call, including
     * reloads from onInterstitialShowFail, and it replaces the field.
     */
    private void loadInterstitialAd(Activity activity, String sceneId,
                                    final AdConfigData adConfig,
                                    final JJAdManager.InterstitialAdListener adListener,
                                    AdPosition adPosition) {

        AdReporter.reportRequest(activity, adConfig, sceneId, 3);

        if (activity != null && activity instanceof Activity) {
            if (JJAdManager.isDestroy(activity)) {
                AdReporter.reportLoadResultWithCode(activity, adConfig, sceneId, false, 0, "isDestory", getLoadDuration());
                if (adListener != null) {
                    adListener.onAdFailed(adConfig, "0", "isDestory");
                }
                return;
            }
        }

        int width;
        if (adPosition.getWidth() != 0) {
            width = adPosition.getWidth();
        }else{
            // With no explicit size, the width is 80% of the shorter screen side in pixels. The
            // height is then 1.5 times the width: for example, a width of 800 gives a height of 1200.
            width = (int) (getMinWidth(activity) * 0.8);
        }

        int height;
        if (adPosition.getHeight() != 0) {
            height = adPosition.getHeight();
        }else{
            height = (int) (width * 1.5f);
        }
        AdLogger.debug(TAG, "loadExpressInterAd ->w=" + width + "h=" + height);
        markLoadStart();
        //创建插屏广告对象
        interstitialAd = new TTInterstitialAd(activity, adConfig.partnerPosId);

        TTVideoOption videoOption = VideoOptionProvider.getVideoOption();
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setAdStyleType(1)
                .setTTVideoOption(videoOption)
                .setImageAdSize(width, height)
                .build();
        //请求广告，调用插屏广告异步请求接口
        interstitialAd.loadAd(adSlot, new TTInterstitialAdLoadCallback() {
            @Override
            public void onInterstitialLoad() {
                // A load that finishes after onDestroy is dropped: no report, no listener call and
                // no show.
                if(destroyed || activity == null){
                    return;
                }
                AdLogger.debug(TAG, "load interaction ad success ! ");
                if (interstitialAd != null) {
                    AdLogger.debug(TAG, "ad load infos: " + interstitialAd.getAdLoadInfoList());
                }
                // If the ad is not ready, nothing is reported and the listener is not called.
                if (interstitialAd != null && interstitialAd.isReady()) {
                    //上报加载成功
                    AdReporter.reportLoadResultWithCode(activity, adConfig, sceneId,  true, 0, "success", getLoadDuration());
                    if (adListener != null) {
                        // null is passed because no view is produced; the ad is shown directly on
                        // the Activity below.
                        adListener.onAdLoaded(null);
                    }

                    // The listener is attached before showAd, so the show, click and close
                    // callbacks of this display reach it.
                    interstitialAd.setTTAdInterstitialListener(interstitialListener);
                    interstitialAd.showAd(activity);

                    AdLogger.debug(TAG, "adNetworkPlatformId: " + interstitialAd.getAdNetworkPlatformId()
                            + "   adNetworkRitId：" + interstitialAd.getAdNetworkRitId()
                            + "   preEcpm: " + interstitialAd.getPreEcpm());
                }
            }

            @Override
            public void onInterstitialLoadFail(AdError adError) {
                AdLogger.debug(TAG, "load interaction ad error : " + adError.code + ", " + adError.message);

                if (interstitialAd != null) {
                    AdLogger.debug(TAG, "ad load infos: " + interstitialAd.getAdLoadInfoList());
                }
                //上报加载失败
                if (!destroyed && activity != null) {
                    AdReporter.reportLoadResultWithCode(activity, adConfig, sceneId, false, adError.code, adError.message, getLoadDuration());
                }
                if (adListener != null) {
                    adListener.onAdFailed(adConfig, String.valueOf(adError.code), adError.message);
                }
            }
        });
    }

    TTInterstitialAdListener interstitialListener = new TTInterstitialAdListener() {
        @Override
        public void onInterstitialAdClick() {
            // 插屏广告点击回调
            AdLogger.debug(TAG, "onInterstitialAdClick");
            if (activity != null) {
                AdReporter.reportClick(activity, adConfig, sceneId);
            }
        }

        @Override
        public void onInterstitialShow() {
            //插屏广告渲染成功展示回调
            AdLogger.debug(TAG, "onInterstitialShow");
            if (activity != null) {
                AdReporter.reportShow(activity, adConfig, sceneId);
            }
            // Records the show by adId and partnerPosId; this runs even when the report above was
            // skipped.
            AdShowRecorder.getInstance(activity).recordShow(adConfig.adId, adConfig.partnerPosId);

        }

        @Override
        public void onInterstitialShowFail(AdError adError) {

            // 插屏广告render不成功时会触发此回调，重新加载
            if(activity == null){
                return;
            }
            loadInterstitialAd(activity, sceneId, adConfig, adListener, adPosition);
        }

        @Override
        public void onAdLeftApplication() {
            //点击跳出当前应用时会触发此回调
            AdLogger.debug(TAG, "onAdLeftApplication");
        }

        @Override
        public void onAdOpened() {
            AdLogger.debug(TAG, "onAdOpened");
        }

        @Override
        public void onInterstitialClosed() {
            AdLogger.debug(TAG, "onInterstitialClosed");
            // The close is only forwarded to the listener; no report is sent.
            if (adListener != null) {
                adListener.onAdClosed();
            }
        }
    };

    /**
     * The shorter screen side in pixels, so the default size is the same in portrait and
     * landscape.
     */
    private int getMinWidth(Context context) {
        int width = Math.min(ScreenUtil.getScreenWidth(context), ScreenUtil.getScreenHeight(context));
        AdLogger.debug(TAG, "min width = " + width);
        return width;
    }

}
