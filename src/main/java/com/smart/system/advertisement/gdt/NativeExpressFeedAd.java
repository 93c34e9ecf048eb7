/*
 * Loads template-rendered feed ads from the GDT SDK and hands them to the caller as FeedAdItem
 * views. loadAd builds a NativeExpressAD whose listener wraps every returned view, renders it,
 * records it in adViews and viewAdMap, reports success and passes the batch on through deliverAds.
 * Later SDK callbacks report clicks, exposures and closes, and a close uses viewAdMap to find the
 * wrapper so the listener and the item's remove hook can be told. onDestroy releases every item
 * collected so far and empties both collections, so closes that arrive afterwards find no wrapper
 * and notify no one.
 */
package com.smart.system.advertisement.gdt;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.GDTLogger;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdLoadResult;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.BaseAdLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.gdt.view.FeedAdItem;
import com.smart.system.advertisement.log.AdLogger;
import com.smart.system.advertisement.report.AdReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * GDT广告处理类
 */
public class NativeExpressFeedAd extends BaseAdLoader {
    private static final String logTag = "NativeExpressFeedAd";
    /**
     * Every FeedAdItem built by any load is kept here, so onDestroy can release it even after the
     * caller has dropped it. onDestroy empties it.
     */
    private List<FeedAdItem> adViews = new ArrayList<>();
    /**
     * Replaced on each loadAd call, so only the most recent request's SDK loader stays referenced
     * here; items from earlier loads live on only in adViews.
     */
    private NativeExpressAD expressAd;
    /**
     * Maps each SDK view to its wrapper, so onADClosed can find the item to report and remove.
     * onADClosed takes its entry out.
     */
    private HashMap<NativeExpressADView, FeedAdItem> viewAdMap = new HashMap<>();

    @Override
    public void onPause() {
        AdLogger.log(logTag, "onPause ->");
    }

    /**
     * Destroys items from every load, not just the last one, because adViews accumulates across
     * calls.
     */
    @Override
    public void onDestroy() {
        AdLogger.log(logTag, "onDestroy ->");
        for (FeedAdItem adView : adViews) {
            adView.onDestroy();
        }
        adViews.clear();
        // With the map emptied, a later onADClosed gets null from remove and skips both the
        // listener and the remove hook.
        viewAdMap.clear();
    }

    @Override
    public void onResume() {
        AdLogger.log(logTag, "onResume ->");
    }

    /**
     * 加载广告
     */
    public void loadAd(final Context context, final String posId, int count, final AdConfigData adData, boolean autoPlay, final JJAdManager.AdLoadListener listener, final AdPosition position) {
        // A destroyed Activity gets an immediate error with code "0" and no SDK request, so no
        // request or load result is reported for it.
        if (context instanceof Activity && JJAdManager.isDestroy((Activity) context)) {
            if (listener != null) {
                listener.onAdError(null, adData, "0", "isDestory");
            }
            return;
        }

        // Full width with automatic height lets the SDK size the template to the container's
        // width.
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        AdLogger.log(logTag, "GDTFeedExpressAd ->");
        expressAd = new NativeExpressAD(context, adSize, adData.partnerPosId, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                // Each returned view is wrapped, rendered and registered before any result is
                // delivered; an empty list still reports success and delivers an empty batch.
                AdLogger.log(logTag, "onADLoaded: " + list.size());
                // This local list shadows the field of the same name: it holds only this batch for
                // delivery, while the field keeps every item for onDestroy.
                List<AdBaseView> adViews = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    FeedAdItem adView = new FeedAdItem(context, adData, posId);
                    NativeExpressADView nativeExpressADView = list.get(i);
                    GDTLogger.i("ad load[" + i + "]: " + describeAd(nativeExpressADView));
                    if (nativeExpressADView.getBoundData().getAdPatternType() == 2) {  // 视频广告需要设置mediaListener 接收视频事件
                        nativeExpressADView.setMediaListener(mediaListener);
                    }
                    // The wrapper must hold the SDK view before render() is called on it.
                    adView.setAdView(nativeExpressADView);
                    adView.render();
                    NativeExpressFeedAd.this.adViews.add(adView);
                    AdLogger.log(logTag, i + ": eCPM = " + nativeExpressADView.getBoundData().getECPM());
                    adViews.add(adView);
                    // The SDK view is the key because onADClosed receives only that view, not the
                    // wrapper.
                    viewAdMap.put(nativeExpressADView, adView);
                }

                // Reported once per batch, with the cost measured from the markLoadStart call made
                // before the request.
                AdReporter.reportLoadResult(context, adData, posId, true, "0", "success", getLoadCost());
                AdLoadResult loadResult = new AdLoadResult.AdRequestBuilder()
                        .setConfig(adData)
                        .setPosId(posId)
                        .setPosition(position)
                        .setListener(listener)
                        .build();
                deliverAds(context, loadResult, false, adViews, false, false);
            }

            @Override
            public void onNoAD(AdError error) {
                // The SDK's code and message are passed to both the reporter and the listener, the
                // code converted to a String.
                AdLogger.log(logTag, String.format("onNoAD, error code: %d, error msg: %s", error.getErrorCode(), error.getErrorMsg()));
                AdReporter.reportLoadResult(context, adData, posId, false, String.valueOf(error.getErrorCode()), error.getErrorMsg(), getLoadCost());

                if (listener != null) {
                    listener.onAdError(null, adData, String.valueOf(error.getErrorCode()), error.getErrorMsg());
                }
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                //广告被点击
                AdLogger.log(logTag, "onADClicked: " + nativeExpressADView.toString());
                AdReporter.reportClick(context, adData, posId);
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                //广告曝光
                AdLogger.log(logTag, "onADExposure: " + nativeExpressADView.toString());
                AdReporter.reportExposure(context, adData, posId);
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                AdLogger.log(logTag, "onADClosed: " + nativeExpressADView.toString());
                AdReporter.reportClose(context, adData, posId);

                // remove returns the wrapper at most once per view, so a repeated close or one
                // after onDestroy notifies nobody.
                AdBaseView adView = viewAdMap.remove(nativeExpressADView);
                if (adView != null && listener != null) {
                    listener.onAdClosed(adView);
                }
                // The remove hook lets the host take the closed item out of its own layout, and it
                // runs only if the host registered one.
                if (adView != null && adView.getFeedViewOperateListener() != null) {
                    adView.getFeedViewOperateListener().onRemoveView();
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                AdLogger.log(logTag, "onADLeftApplication: " + nativeExpressADView.toString());

            }

            @Override
            public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
                //广告弹窗
                AdLogger.log(logTag, "onADOpenOverlay: " + nativeExpressADView.toString());
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
                //广告关闭弹窗
                AdLogger.log(logTag, "onADCloseOverlay");
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                AdLogger.log(logTag, "onRenderFail: " + nativeExpressADView.toString());
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                // describeAd adds video state, duration and position only for pattern type 2 ads.
                AdLogger.log(logTag, "onRenderSuccess: " + nativeExpressADView.toString() + ", adInfo: " + describeAd(nativeExpressADView));
            }
        });

        // Video ads start muted; policy 2 keeps them from playing on their own when autoPlay is false.
        expressAd.setVideoOption(new VideoOption.Builder().
                setAutoPlayPolicy(autoPlay ? 0 : 2).
                setAutoPlayMuted(true).build());

        expressAd.setMaxVideoDuration(3000);
        // Marked after the SDK loader is configured and before the request, so getLoadCost spans
        // only the network load.
        markLoadStart();

        AdReporter.reportRequest(context, adData, posId, 3);
        if (expressAd != null) {
            // count is passed straight to the SDK as the number of ads to request.
            expressAd.loadAD(count);//加载广告
        }
    }

    /**
     * Builds text such as "state:S,duration:D,position:P" from the player's getters, or returns
     * null when the ad has no video player.
     */
    private String describeVideo(AdData.VideoPlayer video) {
        if (video != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("state:");
            sb.append(video.getVideoState());
            sb.append(",");
            sb.append("duration:");
            sb.append(video.getDuration());
            sb.append(",");
            sb.append("position:");
            sb.append(video.getCurrentPosition());
            return sb.toString();
        }
        return null;
    }

    /**
     * Returns null when the view has no bound data, so a log line then shows "null" instead of
     * details.
     */
    private String describeAd(NativeExpressADView ad) {
        AdData data = ad.getBoundData();
        if (data != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("title:");
            sb.append(data.getTitle());
            sb.append(",");
            sb.append("desc:");
            sb.append(data.getDesc());
            sb.append(",");
            sb.append("patternType:");
            sb.append(data.getAdPatternType());
            if (data.getAdPatternType() == 2) {
                sb.append(", video info: ");
                sb.append(describeVideo(data.getProperty(AdData.VideoPlayer.class)));
            }
            return sb.toString();
        }
        return null;
    }


    //视频广告的相关回调
    private NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
        // Attached only to pattern type 2 views in onADLoaded, and every callback here only logs;
        // describeVideo supplies the player's state, duration and position.
        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {
            AdLogger.log(logTag, "onVideoInit: " + describeVideo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoLoading(NativeExpressADView nativeExpressADView) {
            //模板广告视频开启缓冲
            AdLogger.log(logTag, "onVideoLoading: " + describeVideo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoReady(NativeExpressADView nativeExpressADView, long duration) {
            //模板广告视频准备完成
            AdLogger.log(logTag, "onVideoReady: " + describeVideo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));

        }

        @Override
        public void onVideoStart(NativeExpressADView nativeExpressADView) {
            // 模板广告视频开始播放
            AdLogger.log(logTag, "onVideoStart: " + describeVideo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));

        }

        @Override
        public void onVideoPause(NativeExpressADView nativeExpressADView) {
            // 模板广告视频暂停播放
            AdLogger.log(logTag, "onVideoPause: " + describeVideo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoComplete(NativeExpressADView nativeExpressADView) {
            //模板广告视频播放完成
            AdLogger.log(logTag, "onVideoComplete: " + describeVideo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));

        }

        // The AdError argument is not logged, only the event name.
        @Override
        public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
            //模板广告视频播放错误
            AdLogger.log(logTag, "onVideoError");

        }

        @Override
        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
            //模板广告视频播放页打开
            AdLogger.log(logTag, "onVideoPageOpen");

        }

        @Override
        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
            //模板广告视频播放页关闭
            AdLogger.log(logTag, "onVideoPageClose");

        }

        @Override
        public void onVideoCached(NativeExpressADView nativeExpressADView) {
            //模板广告视频素材加载完成
            AdLogger.log(logTag, "onVideoCached: " + describeVideo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));

        }
    };
}
