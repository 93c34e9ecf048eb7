/*
 * Shows a GDT splash ad in a caller's container and closes the splash screen once the ad is
 * dismissed. fetchSplash records the Activity, listener and start time, clears the container and
 * calls fetchAndShowIn. The SDK listener reports each event and forwards it to the caller, and a
 * load failure is held back until at least minLoadMillis have passed since the fetch began. The
 * resumed flag links the Activity lifecycle to onSplashFinished, so the close Intent starts and
 * the Activity finishes only when the ad is dismissed while the screen is in the foreground.
 */
package com.smart.system.advertisement.gdt;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.util.AdError;
import com.smart.system.advertisement.BaseAdLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.log.AdLogger;
import com.smart.system.advertisement.report.AdReporter;

import java.util.HashMap;
import java.util.Map;

/**
 * 广点通SDK 开屏广告类
 */
public class SplashAdProvider extends BaseAdLoader {
    private Activity activity;

    private JJAdManager.LoadSplashListener listener;
    private SplashAD splashAd;
    /**
     * Shortest time, in milliseconds, before a no-ad error is passed on, so a quick failure still
     * keeps the splash on screen for about two seconds.
     */
    private int minLoadMillis = 2000;
    private long startTime = 0;
    /**
     * Bound to the main looper, so the delayed onError runs on the UI thread, and onDestroy can
     * cancel it through this same handler.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    // 结束开屏的标记，第二次触发时才真正结束开屏
    private boolean resumed = false;

    /**
     * When true, onSplashFinished finishes the Activity after starting the close Intent.
     */
    private boolean finishOnClose = true;

    /**
     * Clearing the flag here means a dismiss that arrives while the user is away only sets the
     * flag, and closing waits for the next onResume.
     */
    @Override
    public void onPause() {
        AdLogger.log("GDTSplashAd", "onPause ->");
        resumed = false;
    }

    /**
     * The first resume only sets the flag. A later one that finds it already set, because a
     * dismiss came while paused, finishes the splash.
     */
    @Override
    public void onResume() {
        AdLogger.log("GDTSplashAd", "onResume ->");
        if (resumed) {
            onSplashFinished();
        }
        resumed = true;
    }

    @Override
    public void onDestroy() {
        AdLogger.log("GDTSplashAd", "onDestroy ->");
        splashAd = null;
        listener = null;
        // A held-back onError must not run after teardown.
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * @param adContainer    广告展现容器
     * @param adData         广告数据 所属广告提供方/appid/posid
     * @param loadSplashListener 回调事件监听器
     * @param finishOnClose  是否关闭开屏后立即结束Activity
     */
    public void fetchSplash(final Activity activity, final String posId, final ViewGroup adContainer, final AdConfigData adData, final JJAdManager.LoadSplashListener loadSplashListener, boolean finishOnClose) {
        AdLogger.log("GDTSplashAd", "fetchSplashAD appid= " + adData.getPartnerAppId() + ", posid= " + adData.getPartnerPosId());

        this.finishOnClose = finishOnClose;
        this.activity = activity;
        this.listener = loadSplashListener;

        // Start of the fetch, read by onNoAD to work out how long to hold the error.
        this.startTime = System.currentTimeMillis();
        markLoadStart();
        AdReporter.reportRequest(activity, adData, posId, 3);
        // The container is emptied so the new ad is the only content shown in it.
        adContainer.removeAllViews();
        Map<String, String> extras = new HashMap<>();
        extras.put("tag_s1", "value_s1");
        extras.put("tag_s2", "value_s2");
        splashAd = new SplashAD(activity, adData.getPartnerPosId(), new SplashADListener() {
            @Override
            public void onADDismissed() {
                AdLogger.log("GDTSplashAd", "onADDismissed");
                AdReporter.reportDismiss(activity, adData, posId, 1);
                // The caller is told about the dismiss before any close Intent starts or the
                // Activity finishes.
                loadSplashListener.onADDismissed();
                onSplashFinished();
            }

            @Override
            public void onNoAD(AdError adError) {
                AdLogger.log("GDTSplashAd", String.format("onNoAD, eCode=%d, errorMsg=%s", adError.getErrorCode(), adError.getErrorMsg()));
                AdReporter.reportLoadResult(activity, adData, posId, false, adError.getErrorCode(), adError.getErrorMsg(), getLoadCost());


                long costTime = System.currentTimeMillis() - startTime;
                // With a 500 ms failure the error waits 1500 ms; with a 2500 ms failure it is
                // posted with no delay.
                long delayTime = (costTime > minLoadMillis) ? 0 : (minLoadMillis - costTime);
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadSplashListener.onError("" + adError.getErrorCode(), adError.getErrorMsg());
                    }
                }, delayTime);
            }

            @Override
            public void onADPresent() { // 广告展示时的回调
                AdLogger.log("GDTSplashAd", "onADPresent");
                AdReporter.reportPresent();
            }

            @Override
            public void onADClicked() {
                // Logs the click URL from the ad's extra data, or an empty string when the SDK
                // gives none.
                AdLogger.log("GDTSplashAd", "onADClicked clickUrl: " + (splashAd.getExt() != null ? splashAd.getExt().get("clickUrl") : ""));
                AdReporter.reportClick(activity, adData, posId);
                loadSplashListener.onAdClick();
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                AdLogger.log("GDTSplashAd", "onADTick " + millisUntilFinished + "ms");
            }

            @Override
            public void onADExposure() {
                AdLogger.log("GDTSplashAd", "onADExposure");
                AdReporter.reportExposure(activity, adData, posId);
                loadSplashListener.onADExposure();

            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                AdLogger.log("GDTSplashAd", "onADLoaded");
                AdReporter.reportLoadResult(activity, adData, posId, true, 0, "success", getLoadCost());
                loadSplashListener.onAdLoaded();
            }
        }, 4000);// 开屏的拉取超时时间
        markLoadStart();
        // 配置开屏加载参数
        LoadAdParams loadAdParams = new LoadAdParams();
        loadAdParams.setLoginAppId("testAppId");
        loadAdParams.setLoginOpenid("testOpenId");
        loadAdParams.setUin("testUin");
        splashAd.setLoadAdParams(loadAdParams);

        // The SDK loads the ad and shows it in the container in one call, and its events then
        // arrive through the listener above.
        splashAd.fetchAndShowIn(adContainer);

    }

    /**
     * Runs from onADDismissed and from onResume. If resumed is set, it launches the close Intent
     * and may finish the Activity; otherwise it sets the flag so the next onResume completes the
     * close.
     */
    private void onSplashFinished() {
        if (resumed) {
            launchCloseIntent(activity, listener);
            if (activity != null && finishOnClose) {
                activity.finish();
            }
        } else {
            resumed = true;
        }
    }

    /**
     * Starts nothing if the listener or Activity is null, as after onDestroy, or if the listener
     * returns no Intent.
     */
    private void launchCloseIntent(Activity activity, JJAdManager.LoadSplashListener loadSplashListener) {
        if (loadSplashListener != null && activity != null) {
            Intent intent = loadSplashListener.getSplashCloseIntent();
            if (intent != null) {
                activity.startActivity(intent);
            }
        }
    }

}
