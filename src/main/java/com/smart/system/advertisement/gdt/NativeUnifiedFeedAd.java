/*
 * Loads self-rendered GDT feed ads and wraps each returned data object in a UnifiedFeedAdItem that
 * the caller shows. loadAd saves the autoplay setting, reports the request and starts a
 * NativeUnifiedAD. Its onADLoaded callback stores the raw data in adDataList, builds and binds one
 * item per entry and delivers the batch. onResume and onDestroy walk adDataList to resume or
 * destroy every ad that any load has returned.
 */
package com.smart.system.advertisement.gdt;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.qq.e.ads.cfg.BrowserType;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdLoadResult;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.BaseAdLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.gdt.view.UnifiedFeedAdItem;
import com.smart.system.advertisement.log.AdLogger;
import com.smart.system.advertisement.report.AdReporter;

import java.util.ArrayList;
import java.util.List;

/**
 * 广点通信息流广告 <p>
 */
public class NativeUnifiedFeedAd extends BaseAdLoader {
    private static final String logTag = "NativeUnifiedFeedAd";
    private AdListHandler resultHandler = new AdListHandler();
    // 保存加载到的广告，在onDestroy中需要销毁资源
    private List<NativeUnifiedADData> adDataList = new ArrayList<>();
    private boolean adAvailable = true;// 标记数据是否可用
    private JJAdManager.AdLoadListener loadListener;
    private NativeUnifiedAD unifiedAd;
    /**
     * Read inside onADLoaded when the callback fires, so a second loadAd before the first result
     * arrives changes the setting for both batches.
     */
    private boolean autoPlayEnabled = false;

    @Override
    public void onPause() {
        AdLogger.log(logTag, "onPause ->");
    }

    /**
     * Resumes every ad kept from every load, since adDataList is only emptied in onDestroy.
     */
    @Override
    public void onResume() {
        AdLogger.log(logTag, "onResume ->");
        if (adDataList != null) {
            for (NativeUnifiedADData video : adDataList) {
                video.resume();
                AdLogger.log(logTag, "onResume -> ad = " + video.getTitle());
            }
        }
    }

    /**
     * Each ad is destroyed before the list is cleared; clearing first would leave the SDK objects
     * unreleased.
     */
    @Override
    public void onDestroy() {
        // 销毁相关资源
        AdLogger.log(logTag, "onDestroy ->");
        if (adDataList != null) {
            for (NativeUnifiedADData video : adDataList) {
                video.destroy();
                AdLogger.log(logTag, "onDestroy -> ad = " + video.getTitle());
            }
        }
        adDataList.clear();
        loadListener = null;
    }

    /**
     * 加载广告
     */
    public void loadAd(final Context context, final String posId, int count, final AdConfigData adData, boolean autoPlay, final JJAdManager.AdLoadListener listener, final AdPosition position) {
        AdLogger.log(logTag, "GDTFeedNativeAd ->");
        if (context instanceof Activity && JJAdManager.isDestroy((Activity) context)) {
            if (listener != null) {
                listener.onAdError(null, adData, "0", "isDestory");
            }
            return;
        }

        autoPlayEnabled = autoPlay;
        loadListener = listener;
        markLoadStart();

        // The request is reported before the SDK loader is created, and the load cost is measured
        // from markLoadStart just above.
        AdReporter.reportRequest(context, adData, posId, 3);
        unifiedAd = new NativeUnifiedAD(context, adData.partnerPosId, new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                AdLogger.log(logTag, "onADLoaded ->");
                AdReporter.reportLoadResult(context, adData, posId, true, "0", "success", getLoadCost());
                // Success is reported even when the list is null, but in that case nothing is
                // stored or delivered to the listener.
                if (list != null) {
                    // Stored before any wrapper is built, so onDestroy can release these ads even
                    // if building an item fails.
                    adDataList.addAll(list);

                    List<AdBaseView> adViews = new ArrayList<>();
                    for (NativeUnifiedADData nativeUnifiedADData : list) {
                        // Every item is given the same NativeUnifiedADData through setAdData,
                        // initView, bindMedia and bindAd, in that order.
                        UnifiedFeedAdItem adItem = new UnifiedFeedAdItem(context, adData, posId, autoPlayEnabled);
                        adItem.setAdData(nativeUnifiedADData, adData.adType);
                        adItem.initView(context, nativeUnifiedADData);
                        adItem.bindMedia(nativeUnifiedADData);
                        adItem.bindAd(nativeUnifiedADData);
                        adViews.add(adItem);

                        AdLogger.log(logTag, "nativeUnifiedADData patternType = " + nativeUnifiedADData.getAdPatternType());
                    }

                    AdLoadResult loadResult = new AdLoadResult.AdRequestBuilder()
                            .setConfig(adData)
                            .setPosId(posId)
                            .setPosition(position)
                            .setListener(listener)
                            .build();
                    deliverAds(context, loadResult, false, adViews, false, false);
                    reportLoadedAds(adViews);
                }
            }

            @Override
            public void onNoAD(AdError error) {
                AdLogger.log(logTag, "onNoAd error code: " + error.getErrorCode() + ", error msg: " + error.getErrorMsg());
                adAvailable = false;
                AdReporter.reportLoadResult(context, adData, posId, false, String.valueOf(error.getErrorCode()), error.getErrorMsg(), getLoadCost());

                if (listener != null) {
                    listener.onAdError(null, adData, String.valueOf(error.getErrorCode()), error.getErrorMsg());
                }
            }
        });
        // Open mode 0 opens landing pages in the system browser and 1 in the SDK's in-app browser;
        // any other value sets no browser type.
        if (adData.adOpenMode == 0) {
            unifiedAd.setBrowserType(BrowserType.Sys);
        } else if (adData.adOpenMode == 1) {
            unifiedAd.setBrowserType(BrowserType.Inner);
        }
        unifiedAd.loadData(count);
    }

    private class AdListHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                @SuppressWarnings("unchecked")
                final List<AdBaseView> adViewList = (List<AdBaseView>) msg.obj;
            }
        }
    }

    /**
     * Only logs the batch size and whether each item is currently VISIBLE; a null list logs
     * nothing.
     */
    private void reportLoadedAds(List<AdBaseView> adViewList) {
        if (adViewList == null) {
            return;
        }

        int adCount = adViewList.size();
        AdLogger.log(logTag, "getTCFeedNativeAd loadAdSuccess ad count = " + adCount);
        for (int i = 0; i < adCount; i++) {
            boolean visible = adViewList.get(i).getVisibility() == View.VISIBLE;
            AdLogger.log(logTag, "getTCFeedNativeAd loadAdSuccess visible? = " + visible);
        }
    }

}
