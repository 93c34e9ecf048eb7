/*
 * Relays ad lifecycle callbacks from the content SDK's IDPAdListener to debug logging and, for
 * three of them, to analytics. Each callback logs its own name under logTag. Only clicks, playback
 * starts and shows build a DataMap with the fixed scene and videoType and send it through
 * EventReporter, using the application instance as context. The SDK-supplied map argument is never
 * read, so every event from one listener instance carries the same two parameters.
 */
package com.smart.app.jijia.market.video.listener;

import com.bytedance.sdk.dp.IDPAdListener;
import com.smart.app.jijia.market.video.DebugLogUtil;
import com.smart.app.jijia.market.video.MyApplication;
import com.smart.app.jijia.market.video.analysis.DataMap;
import com.smart.app.jijia.market.video.analysis.EventReporter;

import java.util.Map;

public class AdEventListener extends IDPAdListener {
    /**
     * logTag only labels debug output, while scene and videoType are fixed at construction and tag
     * every analytics event this listener sends.
     */
    final String logTag;
    final String scene;
    final String videoType;

    public AdEventListener(String logTag, String scene, String videoType) {
        this.logTag = logTag;
        this.scene = scene;
        this.videoType = videoType;
    }

    /**
     * Reports tt_dp_video_ad_click with a fresh DataMap built on each call, so no parameters carry
     * over between events.
     */
    @Override
    public void onDPAdClicked(Map<String, Object> map) {
        DebugLogUtil.debug(logTag, "onDPAdClicked");

        DataMap params = DataMap.create();
        params.putString("scene", scene);
        params.putString("videoType", videoType);
        EventReporter.onEvent(MyApplication.getInstance(), "tt_dp_video_ad_click", params);
    }

    /**
     * Fill failure, like every other callback here except click, play start and show, only logs
     * and sends no event.
     */
    @Override
    public void onDPAdFillFail(Map<String, Object> map) {
        DebugLogUtil.debug(logTag, "onDPAdFillFail");
    }

    @Override
    public void onDPAdPlayComplete(Map<String, Object> map) {
        DebugLogUtil.debug(logTag, "onDPAdPlayComplete");
    }

    @Override
    public void onDPAdPlayContinue(Map<String, Object> map) {
        DebugLogUtil.debug(logTag, "onDPAdPlayContinue");
    }

    @Override
    public void onDPAdPlayPause(Map<String, Object> map) {
        DebugLogUtil.debug(logTag, "onDPAdPlayPause");
    }

    @Override
    public void onDPAdPlayStart(Map<String, Object> map) {
        DebugLogUtil.debug(logTag, "onDPAdPlayStart");

        DataMap params = DataMap.create();
        params.putString("scene", scene);
        params.putString("videoType", videoType);
        EventReporter.onEvent(MyApplication.getInstance(), "tt_dp_video_ad_play", params);
    }

    @Override
    public void onDPAdRequest(Map<String, Object> map) {
        DebugLogUtil.debug(logTag, "onDPAdRequest");
    }

    /**
     * The SDK's error code and message are not recorded anywhere; only the callback name reaches
     * the log.
     */
    @Override
    public void onDPAdRequestFail(int code, String message, Map<String, Object> map) {
        DebugLogUtil.debug(logTag, "onDPAdRequestFail");
    }

    @Override
    public void onDPAdRequestSuccess(Map<String, Object> map) {
        DebugLogUtil.debug(logTag, "onDPAdRequestSuccess");
    }

    @Override
    public void onDPAdShow(Map<String, Object> map) {
        DebugLogUtil.debug(logTag, "onDPAdShow");

        DataMap params = DataMap.create();
        params.putString("scene", scene);
        params.putString("videoType", videoType);
        EventReporter.onEvent(MyApplication.getInstance(), "tt_dp_video_ad_show", params);
    }
}
