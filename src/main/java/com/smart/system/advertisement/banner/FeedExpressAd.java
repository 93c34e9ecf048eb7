/*
 * Loads template-rendered (express) feed ads through the mediation SDK and hands them out as
 * ExpressAdView instances, filling the shared ad cache along the way. loadExpressListAd records
 * the request and tries the cache first. Otherwise loadAd either calls loadFeedAd at once or,
 * while the SDK configuration is not yet loaded, registers configCallback to load later from the
 * stored fields. loadFeedAd sends the request, and its callback reports the outcome and passes the
 * ads to renderAdViews, which builds views through createExpressView and bindAdListener or parks
 * the ads with putCache. The destroyed flag, set by onDestroy or by a load that finds its Activity
 * destroyed, sends loaded ads to the cache instead of views and changes the reported source kind.
 */
package com.smart.system.advertisement.banner;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.nativeAd.TTNativeAd;
import com.bytedance.msdk.api.nativeAd.TTNativeAdLoadCallback;
import com.bytedance.msdk.api.nativeAd.TTNativeExpressAdListener;
import com.bytedance.msdk.api.nativeAd.TTUnifiedNativeAd;
import com.bytedance.msdk.api.nativeAd.TTVideoListener;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdCache;
import com.smart.system.advertisement.AdLoadResult;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.BaseAdLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.banner.view.ExpressAdView;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.log.AdLogger;
import com.smart.system.advertisement.report.AdReporter;
import com.smart.system.advertisement.report.task.ReportTaskManager;
import com.smart.system.advertisement.util.screen.ScreenUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 信息流广告
 */

public class FeedExpressAd extends BaseAdLoader<TTNativeAd> {

    private static final String TAG = "FeedExpressAd";
    /**
     * Views handed out by renderAdViews, held weakly so this loader does not keep them alive;
     * onDestroy calls onDestroy on each one still reachable.
     */
    List<WeakReference<AdBaseView>> adViews = Collections.synchronizedList(new LinkedList<>());
    /**
     * Created by the first loadFeedAd and reused by later loads; onDestroy destroys it and resets
     * it to null, so a load after that creates a new one.
     */
    private TTUnifiedNativeAd unifiedNativeAd;
    private AdConfigData adConfig;
    private JJAdManager.AdLoadListener adListener;
    private String sceneId;
    private AdPosition adPosition;
    /**
     * Number of ads asked for per request; kept so configCallback can repeat the last request.
     */
    private int adCount = 1;
    /**
     * Set by onDestroy or when a load callback finds its Activity destroyed; nothing in this class
     * sets it back to false.
     */
    private boolean destroyed = false;
    private Context context;
    /**
     * Application context used for the click and show reports in bindAdListener, which can fire
     * after onDestroy has cleared context.
     */
    private Context appContext;
    /**
     * Runs the loads that loadAd deferred until the SDK configuration became available. It
     * rebuilds the request from the fields last stored by loadExpressListAd or loadAd and always
     * loads it as a fresh request, not a cache fill. Once onDestroy has cleared context, it does
     * nothing.
     */
    private TTSettingConfigCallback configCallback = new TTSettingConfigCallback() {
        @Override
        public void configLoad() {
            AdLogger.info(TAG, "load ad 在config 回调中加载广告");
            if(context == null){
                return;
            }

            //重新加载
            AdLoadResult adLoadInfo = new AdLoadResult.AdRequestBuilder()
                    .setAdConfig(adConfig)
                    .setSceneId(sceneId)
                    .setAdPosition(adPosition)
                    .setAdListener(adListener)
                    .build();
            loadFeedAd(adLoadInfo, context, adCount, false);
        }
    };

    /**
     * The context argument is not used; all state is set by the load methods.
     */
    public FeedExpressAd(Context context) {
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
     * Sets destroyed first, so a load still in flight reports with source kind 3 and sends its ads
     * to the cache. It then unregisters configCallback, destroys the SDK loader, destroys every
     * view still reachable, empties adViews, drops the listener and cancels all pending report
     * tasks.
     */
    @Override
    public void onDestroy() {
        AdLogger.debug(TAG, "onDestroy ->");
        destroyed = true;
        //移除configCallback
        TTMediationAdSdk.unregisterConfigCallback(configCallback);

        //移除unifiedNativeAd
        if (unifiedNativeAd != null) {
            unifiedNativeAd.destroy();
            unifiedNativeAd = null;
        }

        //移除adView
        if (!adViews.isEmpty()) {
            for (WeakReference<AdBaseView> adView : adViews) {
                if (adView != null) {
                    AdLogger.debug(TAG, "onDestroy call");
                    AdBaseView view = adView.get();
                    if (view != null) {
                        view.onDestroy();
                    }
                    adView.clear();
                }
            }
            adViews.clear();
        }

        adListener = null;
        //移除广告上报任务
        if (context != null) {
            ReportTaskManager.getInstance(context.getApplicationContext()).cancelAll();
        }
        context = null;
    }

    /**
     * Public entry point. A destroyed Activity fails at once through the listener with code "0",
     * and no request fields are stored. Otherwise the request is recorded and loadFromCache is
     * tried first; a network load starts only when it reports that the cache was not used. The
     * isVideo argument is not read.
     */
    public void loadExpressListAd(final Context context,
                                  final String sceneId,
                                  int count,
                                  final AdConfigData adConfig,
                                  boolean isVideo,
                                  final JJAdManager.AdLoadListener adListener,
                                  AdPosition adPosition) {
        AdLogger.debug(TAG, "loadExpressListAd ->");
        // context is stored before the destroyed check, so even a rejected call replaces the
        // previous context.
        this.context = context;
        if (context instanceof Activity) {
            if (JJAdManager.isDestroy((Activity) context)) {
                if (adListener != null) {
                    adListener.onAdLoadFailed(null, adConfig, "0", "isDestory");
                }
                return;
            }
        }
        this.sceneId = sceneId;
        adCount = count;
        this.adConfig = adConfig;
        this.adListener = adListener;
        this.adPosition = adPosition;
        appContext = context.getApplicationContext();

        //请求参数
        AdLoadResult adLoadInfo = new AdLoadResult.AdRequestBuilder()
                .setAdConfig(adConfig)
                .setSceneId(sceneId)
                .setAdPosition(adPosition)
                .setAdListener(adListener)
                .build();

        //先尝试读取缓存
        boolean useCache = loadFromCache(context, count, adConfig, adLoadInfo);
        if (!useCache) {
            AdLogger.debug(TAG, "缓存没广告，从Gromore拿广告 ");
            loadAd(adLoadInfo, context, count, false, false);
        }
    }

    /**
     * Stores the request in the fields and loads at once if the SDK configuration has loaded.
     * Otherwise it waits for configCallback, unless skipConfiguration is set; in that case nothing
     * loads and no listener is told. skipConfiguration is passed on as loadFeedAd's fromCache
     * argument, so such a load is reported and rendered as a cache fill. This method's own
     * fromCache argument is not read.
     */
    @Override
    public void loadAd(AdLoadResult adLoadInfo, Context context, int adCount, boolean fromCache, boolean skipConfiguration) {
        this.appContext = context.getApplicationContext();
        this.context = context;
        this.sceneId = adLoadInfo.getSceneId();
        this.adCount = adCount;
        this.adConfig = adLoadInfo.getAdConfig();
        this.adListener = adLoadInfo.getAdListener();
        this.adPosition = adLoadInfo.getAdPosition();

        // The fields are stored before this check, so a call with a null context still overwrites
        // the previous request.
        if (context == null) {
            return;
        }
        if (TTMediationAdSdk.configLoadSuccess()) {
            AdLogger.debug(TAG, "load ad 当前config配置存在，直接加载广告");
            loadFeedAd(adLoadInfo, context, adCount, skipConfiguration);
        } else {
            if(!skipConfiguration) {
                AdLogger.debug(TAG, "load ad 当前config配置不存在，正在请求config配置....");
                TTMediationAdSdk.registerConfigCallback(configCallback);
            }
        }
    }

    /**
     * Builds the slot and starts one SDK request. fromCache marks a background fill: it sets the
     * inherited cacheLoading flag and reports the request with kind 2 instead of 3. On failure,
     * onLoadFailed then clears cacheLoading instead of telling the listener.
     */
    private void loadFeedAd(AdLoadResult adLoadInfo ,Context context, int adCount, boolean fromCache) {

        if(fromCache){
            cacheLoading = true;
        }
        int width;
        if (adLoadInfo.getAdPosition().getWidth() != 0) {
            width = adLoadInfo.getAdPosition().getWidth();
        }else{
            // With no explicit width, the shorter screen side in pixels is used. This gives the
            // same size in portrait and landscape. The height is passed through unchanged, even
            // when it is 0.
            width = getMinWidth(context);
        }

        int height = adLoadInfo.getAdPosition().getHeight();

        if (unifiedNativeAd == null) {
            unifiedNativeAd = new TTUnifiedNativeAd(context, adLoadInfo.getAdConfig().partnerPosId);
        }

        TTVideoOption videoOption = VideoOptionProvider.getVideoOption();
        AdLogger.debug(TAG, "loadAd...w=" + width);

        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setTTVideoOption(videoOption)
                .setAdStyleType(1)
                .setImageAdSize(width, height)
                .setAdCount(adCount)
                .build();

        //开始广告请求
        markLoadStart();

        // Request source kind: 2 for a cache fill, 3 for a fresh load.
        if (fromCache) {

            AdReporter.reportRequest(context, adLoadInfo.getAdConfig(), adLoadInfo.getSceneId(), 2);

        } else {

            AdReporter.reportRequest(context, adLoadInfo.getAdConfig(), adLoadInfo.getSceneId(), 3);

        }
        // The callback captures this method's parameters, so it uses this call's context, request
        // and fromCache even if the fields change later.
        unifiedNativeAd.loadAd(adSlot, new TTNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<TTNativeAd> ads) {
                AdLogger.debug(TAG, "onAdLoaded ->");
                if(context == null){
                    return;
                }
                if (unifiedNativeAd != null) {
                    AdLogger.debug(TAG, "feed adLoadInfos: " + unifiedNativeAd.getAdLoadInfoList().toString());
                }
                if (ads != null && !ads.isEmpty()) {
                    for (TTNativeAd ad : ads) {
                        AdLogger.debug(TAG, "adNetworkPlatformId: " + ad.getAdNetworkPlatformId() + "   adNetworkRitId：" + ad.getAdNetworkRitId() + "   preEcpm: " + ad.getPreEcpm());
                    }
                    //Activity已销毁
                    if (context instanceof Activity) {
                        // An Activity destroyed during the request marks the whole loader
                        // destroyed, so these ads and any later ones go to the cache.
                        if (JJAdManager.isDestroy((Activity) context)) {
                            destroyed = true;
                        }
                    }
                    //上报结果
                    if (destroyed) {
                        AdReporter.reportLoadResultFrom(context, adLoadInfo.getAdConfig(), adLoadInfo.getSceneId(),
                                true, "0", "success", getLoadDuration(), true , 3);

                    }else{
                        // A destroyed loader reports success with kind 3, a cache fill with kind
                        // 2, and a fresh load through reportLoadResult.
                        if (fromCache) {
                            //上报渲染成功, 从缓存中获取广告
                            AdReporter.reportLoadResultFrom(context, adLoadInfo.getAdConfig(), adLoadInfo.getSceneId(),
                                    true, "0", "success", getLoadDuration(), true , 2);

                        } else {
                            //上报加载成功, 从服务器获取的数据
                            AdReporter.reportLoadResult(context, adLoadInfo.getAdConfig(), adLoadInfo.getSceneId(),
                                    true, "0", "success", getLoadDuration());

                        }
                    }
                    // The ads are passed as fresh, so each one is rendered through bindAdListener,
                    // and its onRenderSuccess decides between the view and the cache.
                    renderAdViews(ads, context, adLoadInfo, true, false, fromCache);
                }else {
                    AdLogger.info(TAG, "on FeedAdLoaded: ad is null!");
                    // A null or empty list is treated as a failure with code 0.
                    onLoadFailed(context, adLoadInfo, fromCache, 0, "no data");
                }
            }

            @Override
            public void onAdLoadedFial(AdError adError) {
                AdLogger.debug(TAG, "load feed ad error : " + adError.code + ", " + adError.message);
                if(context == null){
                    return;
                }
                if (unifiedNativeAd != null) {
                    AdLogger.debug(TAG, "feed adLoadInfos: " + unifiedNativeAd.getAdLoadInfoList().toString());
                }
                onLoadFailed(context, adLoadInfo, fromCache, adError.code, adError.message);
            }
        });
    }

    /**
     * Reports the failure with the same source kinds as a success. Only a failed fresh load tells
     * the listener. After that, if a listener exists and the loader is not destroyed,
     * retryFromCache is tried with the current cacheLoading flag. A failed cache fill only clears
     * cacheLoading.
     */
    private void onLoadFailed(Context context, AdLoadResult adLoadInfo,
                              boolean fromCache,int errorCode, String msg){
        //上报
        if (destroyed) {
            AdReporter.reportLoadResultFrom(context, adLoadInfo.getAdConfig(), adLoadInfo.getSceneId(),false,
                    String.valueOf(errorCode), msg, getLoadDuration(), true, 3);
        } else if (fromCache) {
            AdReporter.reportLoadResultFrom(context, adLoadInfo.getAdConfig(), adLoadInfo.getSceneId(),false,
                    String.valueOf(errorCode), msg, getLoadDuration(), true , 2);
        } else {
            AdReporter.reportLoadResult(context, adLoadInfo.getAdConfig(), adLoadInfo.getSceneId(),
                    false, String.valueOf(errorCode), msg, getLoadDuration());
        }

        if (!fromCache) {
            //从服务器请求广告失败
            if(adLoadInfo.getAdListener() != null) {
                adLoadInfo.getAdListener().onAdLoadFailed(null, adLoadInfo.getAdConfig(), String.valueOf(errorCode), msg);
                //未销毁时尝试读取缓存数据
                if (!destroyed) {
                    retryFromCache(context, adLoadInfo, cacheLoading);
                }
            }
        }else{
            cacheLoading = false;
        }
    }

    /**
     * 渲染view，并回调出去
     */
    @Override
    public void renderAdViews(List<TTNativeAd> data,
                              Context context,
                              AdLoadResult adLoadInfo,
                              boolean isFreshAd,
                              boolean skipExpress,
                              boolean fromCache) {
        List<AdBaseView> adViewList = new ArrayList<>();
        AdLogger.debug(TAG, "loadAdView");
        for (TTNativeAd ad : data) {
            AdBaseView adView = createExpressView(context, adLoadInfo, ad, isFreshAd, fromCache);

            // Reached for non-fresh ads only: a destroyed loader or a cache fill keeps the ad
            // instead of showing it. Example: with isFreshAd false and fromCache true, every
            // non-null ad is cached and createExpressView returns null for each, so adViewList
            // stays empty.
            if(!isFreshAd && (destroyed || fromCache) && ad != null) {
                putCache(adLoadInfo.getAdConfig(), ad);
            }

            if (adView != null) {
                if(isFreshAd){
                    adView.setUseCache(false);
                }else{
                    adView.setUseCache(true);
                }
                adViewList.add(adView);
                adViews.add(new WeakReference<>(adView));

                AdLogger.debug(TAG, "on ExpFeedAdLoaded: successend");
            }
        }
        // Views, possibly none, are delivered together with the cache flag and the destroyed flag.
        deliverAdViews(context, adLoadInfo, skipExpress, adViewList, fromCache, destroyed);
    }

    /**
     * 创建广告view
     */
    public ExpressAdView createExpressView(final Context context, AdLoadResult adLoadInfo, TTNativeAd ad, boolean isFreshAd, boolean fromCache) {
        // Only template-rendered ads (mode 6) get a view; renderAdViews may still cache the
        // others.
        if (getAdMode(ad) != 6) {
            AdLogger.debug(TAG, "isAdModeMatch --> no match mode");
            return null;
        }
        ExpressAdView expressAdView = null;
        // No view is made for cache fills or after destroy, so fresh ads in those cases are
        // rendered and then cached in onRenderSuccess.
        if (!fromCache && !destroyed) {
            expressAdView = new ExpressAdView(context, adLoadInfo.getAdConfig(), adLoadInfo.getSceneId());
        }

        //为渲染广告增加监听器
        if (isFreshAd) {
            bindAdListener(adLoadInfo.getAdConfig(), ad, context, adLoadInfo.getAdListener(), expressAdView, fromCache);
        }else{
            //绑定渲染View
            if (!fromCache && !destroyed && expressAdView != null) {
                // Non-fresh ads have been rendered before, so they are bound to the new view
                // straight away.
                expressAdView.bindAd(ad, adLoadInfo.getAdListener());
            }else{
                if(destroyed || fromCache) {
                    return null;
                }
            }
        }
        return expressAdView;
    }

    /**
     * Wraps the ad in a cache entry keyed by partnerPosId with the inherited timeout; when the
     * entry times out, the SDK ad is destroyed.
     */
    @Override
    public void putCache(final AdConfigData adConfig, final TTNativeAd adData) {
        AdLogger.debug(TAG, "putCached..，放入缓存");
        AdCache.put(new AdCache.CacheEntry<TTNativeAd>(adData, adConfig.partnerPosId, getCacheTimeout()) {

            @Override
            public void onTimeout() {
                AdLogger.debug(TAG, "缓存超时，清楚一个缓存数据");
                if (getAd() != null) {
                    getAd().destroy();
                }
            }
        }, adConfig);

    }

    /**
     * 绑定广告view监听器
     */
    private void bindAdListener(final AdConfigData adConfig, final TTNativeAd ad, final Context context, final JJAdManager.AdLoadListener adListener, final ExpressAdView expAdView, boolean fromCache) {
        //设置广告渲染监听器
        AdLogger.debug(TAG, "bindAdListener -->");
        // Sets the express and video listeners, then starts the render. The view is bound only in
        // onRenderSuccess, and a render failure is only logged. Any exception from these SDK calls
        // is printed and swallowed.
        try {
            ad.setTTNativeAdListener(new TTNativeExpressAdListener() {
                @Override
                public void onAdClick() {
                    AdLogger.debug(TAG, "onAdClick");
                    //上报点击统计
                    AdReporter.reportClick(appContext, adConfig, sceneId);
                }


                @Override
                public void onAdShow() {
                    AdLogger.debug(TAG, "onAdShow");
                    //上报曝光打点统计
                    AdReporter.reportShow(appContext, adConfig, sceneId);
                }

                @Override
                public void onRenderFail(View view, String msg, int errCode) {
                    AdLogger.debug(TAG, "onRenderFail   code=" + errCode + ",msg=" + msg);
                }

                @Override
                public void onRenderSuccess(float w, float h) {
                    //渲染成功
                    AdLogger.debug(TAG, "onRenderSuccess" + w + ",height=" + h);
                    // This reads the current destroyed field, so an onDestroy between load and
                    // render also sends the ad to the cache. The bind uses the listener field at
                    // render time, not the listener passed in.
                    if (fromCache || destroyed || expAdView == null) {
                        //放入缓存
                        putCache(adConfig, ad);
                    } else {
                        expAdView.bindAd(ad, FeedExpressAd.this.adListener);
                    }
                }
            });
            //视频广告生命周期监听器
            ad.setTTVideoListener(new TTVideoListener() {
                @Override
                public void onVideoStart() {
                    AdLogger.debug(TAG, "onVideoStart");
                }

                @Override
                public void onVideoPause() {
                    AdLogger.debug(TAG, "onVideoPause");
                }

                @Override
                public void onVideoResume() {
                    AdLogger.debug(TAG, "onVideoResume");
                }

                @Override
                public void onVideoCompleted() {
                    AdLogger.debug(TAG, "onVideoCompleted");
                }

                @Override
                public void onVideoError(AdError adError) {
                    AdLogger.debug(TAG, "onVideoError");
                }
            });

            //render 广告素材
            ad.render();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取广告模式
     */
    public int getAdMode(TTNativeAd ad) {
        // Express ads return 6 before any image mode is checked. Other image modes map to the
        // codes below, and null or an unlisted mode gives 0.
        if (ad != null && ad.isExpressAd()) {
            //模板渲染广告
            return 6;
        }
        if (ad == null) {
            return 0;
        } else if (ad.getAdImageMode() == 2) {
            return 2;
        } else if (ad.getAdImageMode() == 3) {
            return 3;
        } else if (ad.getAdImageMode() == 4) {
            return 1;
        } else if (ad.getAdImageMode() == 5) {
            return 4;
        } else if (ad.getAdImageMode() == 16) {
            return 5;

        } else if (ad.getAdImageMode() == 15) {
            return 7;

        } else {
            return 0;
        }
    }

    /**
     * The shorter screen side in pixels; for example, 1080 on a 1080x2340 screen in either
     * orientation.
     */
    private int getMinWidth(Context context) {
        int width = Math.min(ScreenUtil.getScreenWidth(context), ScreenUtil.getScreenHeight(context));
        AdLogger.debug(TAG, "min width = " + width);
        return width;
    }

}
