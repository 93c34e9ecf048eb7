/*
 * Loads a mediated banner ad through TTMediationAdSdk, wraps its view in a BannerContainerView and
 * hands it to a JJAdManager.AdCallback. loadExpressAd stores the request parameters in fields. It
 * then loads at once if the SDK config has already loaded; otherwise it registers configCallback,
 * which starts the same load when the config arrives. loadBannerAd reports the request, builds a
 * fresh TTBannerViewAd with listeners for show, click and close, and loads it with an AdSlot sized
 * from the AdPosition. Load results go to AdReporter and to the callback. onDestroy unregisters
 * the config callback, destroys the ad and container, and clears the activity's ReportCache.
 */
package com.smart.system.advertisement.banner;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.banner.TTAdBannerListener;
import com.bytedance.msdk.api.banner.TTAdBannerLoadCallBack;
import com.bytedance.msdk.api.banner.TTBannerViewAd;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.BaseAdLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.banner.view.BannerContainerView;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.log.AdLogger;
import com.smart.system.advertisement.report.AdReporter;
import com.smart.system.advertisement.report.cache.ReportCache;
import com.smart.system.advertisement.util.screen.ScreenUtil;

/**
 * Holds at most one TTBannerViewAd and one container at a time. The activity, codeId, adConfig,
 * position and adCallback fields keep the latest request so the config callback and the
 * show-failure retry can run it again.
 */
public class ExpressBannerAd extends BaseAdLoader<TTBannerViewAd> {
    private static final String TAG = "ExpressBannerAd";
    boolean loading = false;
    boolean active = false;

    private Activity activity;
    private AdPosition position;
    private AdConfigData adConfig;
    /**
     * Wall-clock milliseconds of the last successful load; it stays 0 until onAdLoaded first
     * succeeds.
     */
    private long lastLoadTime = 0;
    private String codeId;
    private TTBannerViewAd bannerAd;
    private JJAdManager.AdCallback destroyCallback;
    private JJAdManager.AdCallback adCallback;
    private BannerContainerView bannerContainer;
    private boolean enabled = true;

    @Override
    public void onDestroy() {
        AdLogger.debug(TAG, "onDestroy ->");
        // Unregistering first stops a config callback that fires later from starting a load, which
        // would read the activity field after it is set to null below.
        TTMediationAdSdk.unregisterConfigCallback(configCallback);
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        if(destroyCallback != null){
            destroyCallback = null;
        }
        if(bannerContainer != null){
            bannerContainer.setFeedViewOperateListener(null);
            bannerContainer.reset();
            bannerContainer = null;
        }
        active = false;
        // The cache is cleared while the activity is still referenced, because getInstance is
        // given that activity.
        ReportCache.getInstance(activity).clear();
        activity = null;
    }

    @Override
    public void onResume() {
        AdLogger.debug(TAG, "onResume ->");
    }

    @Override
    public void onPause() {
        AdLogger.debug(TAG, "onPause ->");
    }

    public ExpressBannerAd(Context context) {
        AdLogger.debug(TAG, "TTExpressBanner ->");
    }

    public void loadExpressAd(Activity activity, String codeId, AdConfigData adConfig, JJAdManager.AdCallback adCallback, AdPosition position, boolean isExtraRequest) {
        AdLogger.debug(TAG, "loadExpressAd ->");
        // instanceof on an Activity parameter is false only for null, so a null activity skips the
        // destroyed check. For a destroyed activity, the callback gets failure code "0" and no
        // field is stored.
        if (activity instanceof Activity && JJAdManager.isDestroy(activity)) {
            if (adCallback != null) {
                adCallback.onAdFailed(adConfig, "0", "isDestory");
            }
            return;
        }

        // These fields must be set before either branch, because configCallback and the
        // show-failure retry read them instead of the arguments.
        this.activity = activity;
        this.adConfig = adConfig;
        this.codeId = codeId;
        this.position = position;
        this.adCallback = adCallback;

        // Both branches reach loadBannerAd with false as the last argument, whatever
        // isExtraRequest was.
        if (TTMediationAdSdk.configLoadSuccess()) {
            AdLogger.debug(TAG, "load ad \u5f53\u524dconfig\u914d\u7f6e\u5b58\u5728\uff0c\u76f4\u63a5\u52a0\u8f7d\u5e7f\u544a");
            loadBannerAd(activity, codeId, adConfig, adCallback, position, false);
        } else {
            AdLogger.debug(TAG, "load ad \u5f53\u524dconfig\u914d\u7f6e\u4e0d\u5b58\u5728\uff0c\u6b63\u5728\u8bf7\u6c42config\u914d\u7f6e....");
            TTMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    /**
     * Reads the instance fields when the config arrives, so if loadExpressAd is called twice
     * before then, the second call's parameters are the ones loaded.
     */
    private TTSettingConfigCallback configCallback = new TTSettingConfigCallback() {
        @Override
        public void configLoad() {
            AdLogger.debug(TAG, "load ad \u5728config \u56de\u8c03\u4e2d\u52a0\u8f7d\u5e7f\u544a");
            loadBannerAd(activity, codeId, adConfig, adCallback, position, false);
        }
    };

    /**
     * Uses the shorter side so the default width does not depend on orientation. A 1080x2340
     * screen gives 1080 in both portrait and landscape.
     */
    private int getMinScreenWidth(Context context) {
        int w = ScreenUtil.getScreenWidth(context);
        int h = ScreenUtil.getScreenHeight(context);
        int min = Math.min(w, h);
        AdLogger.debug(TAG, "min width = " + min);
        return min;
    }

    private void loadBannerAd(final Activity activity, String codeId, final AdConfigData adConfig, final JJAdManager.AdCallback callback, final AdPosition position, boolean isExtraRequest) {
        // The request is reported before the destroyed check, so a load on a destroyed activity
        // still records a request followed by a failed result with code 0.
        AdReporter.reportRequest(activity, adConfig, codeId, 3);


        if (activity instanceof Activity && JJAdManager.isDestroy(activity)) {
            AdReporter.reportLoadResult(activity, adConfig, codeId, false, 0, "isDestory", getReportInfo());
            if (callback != null) {
                callback.onAdFailed(adConfig, "0", "isDestory");
            }
            return;
        }

        // A width or height of 0 on the position means use the default: the shorter screen side
        // in pixels for width, and 90 for height.
        int width = position.getWidth() == 0 ? getMinScreenWidth(activity) : position.getWidth();
        // For example, a 0x0 position on a 1080x2340 screen gives 1080x90, and a 320x0 position
        // gives 320x90.
        int height = position.getHeight() == 0 ? 90 : position.getHeight();

        // Each load makes a new TTBannerViewAd and replaces the field; the one it replaces is
        // destroyed first, so its listener and refresh stop.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        // The SDK ad unit comes from adConfig.partnerPosId. The codeId argument is used only for
        // reporting and for the container.
        bannerAd = new TTBannerViewAd(activity, adConfig.partnerPosId);
        //设置广告轮播时间，这里设置为30s轮播
        bannerAd.setRefreshTime(30);
        // When the user taps the close button, the SDK reports it through onAdClosed below.
        bannerAd.setAllowShowCloseBtn(true);
        bannerAd.setTTAdBannerListener(new TTAdBannerListener() {
            @Override
            public void onAdShow() {
                AdLogger.debug(TAG, "onAdShow");
                // This uses the activity parameter captured for this load, not the field. If it is
                // null, nothing is reported or forwarded.
                if (activity == null) {
                    return;
                }
                AdReporter.reportShow(activity, adConfig, codeId);
                if (callback != null) {
                    callback.onAdShow();
                }
            }

            // The new load reports another request and destroys this TTBannerViewAd before
            // creating its replacement, so this listener receives no further events.
            @Override
            public void onAdShowFail(AdError adError) {
                // retry with the currently stored request parameters
                loadBannerAd(ExpressBannerAd.this.activity, ExpressBannerAd.this.codeId, ExpressBannerAd.this.adConfig, ExpressBannerAd.this.adCallback, ExpressBannerAd.this.position, false);
            }

            @Override
            public void onAdClicked() {
                AdLogger.debug(TAG, "onAdClicked");
                if (activity == null) {
                    return;
                }
                AdReporter.reportClick(activity, adConfig, codeId);
                if (callback != null) {
                    callback.onAdClick();
                }
            }

            @Override
            public void onAdClosed() {
                AdLogger.debug(TAG, "onAdClosed");
                if (activity == null) {
                    return;
                }
                // The container is reset before the close is reported, which clears the closed
                // banner's view. The report cache is cleared only after the callback has run.
                bannerContainer.reset();
                AdReporter.reportClose(activity, adConfig, codeId);
                if (callback != null) {
                    callback.onAdClose();
                }
                ReportCache.getInstance(activity).clear();
            }

            @Override
            public void onAdOpened() {
                AdLogger.debug(TAG, "onAdOpened");
            }

            @Override
            public void onAdLeftApplication() {
                AdLogger.debug(TAG, "onAdLeftApplication");
            }
        });
        beforeLoad();
        // The width and height computed above reach the SDK only through setImageAdSize. The other
        // builder values are fixed for every load.
        final AdSlot adSlot = new AdSlot.Builder().setAdStyleType(1).setBannerSize(6).setImageAdSize(width, height).build();

        //加载 banner 广告
        bannerAd.loadAd(adSlot, new TTAdBannerLoadCallBack() {

            @Override
            public void onAdLoaded() {
                AdLogger.debug(TAG, "banner load success ");
                if (activity == null) {
                    return;
                }
                // This reads the bannerAd field rather than a captured reference, so if a later
                // load has already replaced it, the newer ad is the one inspected.
                if (bannerAd != null) {
                    AdLogger.debug(TAG, "banner adLoadInfo:" + bannerAd.getAdLoadInfoList().toString());
                }
                AdReporter.reportLoadResult(activity, adConfig, codeId, true, 0, "success", getReportInfo());
                lastLoadTime = System.currentTimeMillis();
                if (bannerAd != null) {
                    AdLogger.debug(TAG, "adNetworkPlatformId: " + bannerAd.getAdNetworkPlatformId() + "   adNetworkRitId\uff1a" + bannerAd.getAdNetworkRitId() + "   preEcpm: " + bannerAd.getPreEcpm());
                    View bannerView = bannerAd.getBannerView();
                    if (bannerView != null) {
                        // The container is created on the first successful load and reused
                        // afterwards. It gets the application context, so it does not hold the
                        // activity, and it is reset before each new banner view is set.
                        if (bannerContainer == null) {
                            bannerContainer = new BannerContainerView(activity.getApplicationContext(), adConfig, codeId);
                        }
                        bannerContainer.reset();
                        bannerContainer.setAdView(bannerView, false);
                        bannerContainer.setVisibility(View.VISIBLE);
                        if (callback != null) {
                            // The caller receives the container rather than the raw SDK view.
                            callback.onAdLoaded(bannerContainer);
                        }
                        return;
                    }
                }
                // Reached when the field is null or the SDK returned no banner view. This is
                // reported as a failed load with code 0, even though the SDK signalled success.
                AdReporter.reportLoadResult(activity, adConfig, codeId, false, 0, "ad is null", getReportInfo());
                if (bannerContainer != null) {
                    bannerContainer.reset();
                }

                if (callback != null) {
                    callback.onAdFailed(adConfig, "0", "ad is null");
                }
            }

            @Override
            public void onAdFailedToLoad(AdError adError) {
                AdLogger.debug(TAG, "load banner ad error : " + adError.code + ", " + adError.message);
                if (activity == null) {
                    return;
                }
                // The SDK's numeric code is reported as a number but passed to the callback as a
                // string, so 20001 becomes "20001".
                AdReporter.reportLoadResult(activity, adConfig, codeId, false, adError.code, adError.message, getReportInfo());
                if (bannerContainer != null) {
                    bannerContainer.reset();
                }
                if (callback != null) {
                    callback.onAdFailed(adConfig, String.valueOf(adError.code), adError.message);
                }
                loading = false;
                if (bannerAd != null) {
                    AdLogger.debug(TAG, "banner adLoadInfo:" + bannerAd.getAdLoadInfoList().toString());
                }
            }
        });

    }
}
