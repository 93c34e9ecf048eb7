/*
 * Relays draw-feed callbacks from the SDK's IDPDrawListener to debug logging and analytics. Every
 * callback logs its own name under logTag, and request outcomes and video plays also send events
 * through EventReporter with the scene and videoType fixed at construction. Success and failure
 * share the event name tt_dp_video_req and are told apart by the ret parameter, "1" or "0";
 * failures also carry the SDK's integer code as failCode. Other callbacks, such as likes,
 * comments, page changes and video pause or completion, only log.
 */
package com.smart.app.jijia.market.video.listener;

import android.support.annotation.Nullable;

import com.bytedance.sdk.dp.DPPageState;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.smart.app.jijia.market.video.DebugLogUtil;
import com.smart.app.jijia.market.video.MyApplication;
import com.smart.app.jijia.market.video.analysis.DataMap;
import com.smart.app.jijia.market.video.analysis.EventReporter;

import java.util.List;
import java.util.Map;

public class DrawEventListener extends IDPDrawListener {
    /**
     * scene and videoType are attached to every event sent, while logTag only labels log lines.
     */
    final String logTag;
    final String scene;
    final String videoType;

    public DrawEventListener(String logTag, String scene, String videoType) {
        this.logTag = logTag;
        this.scene = scene;
        this.videoType = videoType;
    }

    @Override
    public void onDPClickAuthorName(Map<String, Object> map) {
        DebugLogUtil.debug(logTag, "onDPClickAuthorName");
    }

    @Override
    public void onDPClickAvatar(Map<String, Object> map) {
        DebugLogUtil.debug(logTag, "onDPClickAvatar");
    }

    @Override
    public void onDPClickComment(Map<String, Object> map) {
        DebugLogUtil.debug(logTag, "onDPClickComment");
    }

    @Override
    public void onDPClickLike(boolean liked, Map<String, Object> map) {
        DebugLogUtil.debug(logTag, "onDPClickLike");
    }

    @Override
    public void onDPClose() {
        DebugLogUtil.debug(logTag, "onDPClose");
    }

    @Override
    public void onDPPageChange(int position, Map<String, Object> map) {
        DebugLogUtil.debug(logTag, "onDPPageChange");
    }

    @Override
    public void onDPPageStateChanged(DPPageState state) {
        DebugLogUtil.debug(logTag, "onDPPageStateChanged");
    }

    @Override
    public void onDPRefreshFinish() {
        DebugLogUtil.debug(logTag, "onDPRefreshFinish");
    }

    @Override
    public void onDPReportResult(boolean success, Map<String, Object> map) {
        DebugLogUtil.debug(logTag, "onDPReportResult");
    }

    /**
     * The failure event sends ret "0" plus failCode, so code 5 yields scene, videoType, ret=0,
     * failCode=5. The message text and the nullable map are not sent, so a null map is never
     * dereferenced here.
     */
    @Override
    public void onDPRequestFail(int code, String message, @Nullable Map<String, Object> map) {
        DebugLogUtil.debug(logTag, "onDPRequestFail");

        DataMap params = DataMap.create();
        params.putString("scene", scene);
        params.putString("videoType", videoType);
        params.putString("ret", "0");
        params.putInt("failCode", code);
        EventReporter.onEvent(MyApplication.getInstance(), "tt_dp_video_req", params);
    }

    @Override
    public void onDPRequestStart(@Nullable Map<String, Object> map) {
        DebugLogUtil.debug(logTag, "onDPRequestStart");
    }

    /**
     * The success event sends ret "1" and no failCode. The returned item list is not inspected, so
     * an empty list still counts as a success.
     */
    @Override
    public void onDPRequestSuccess(List<Map<String, Object>> list) {
        DebugLogUtil.debug(logTag, "onDPRequestSuccess");

        DataMap params = DataMap.create();
        params.putString("scene", scene);
        params.putString("videoType", videoType);
        params.putString("ret", "1");
        EventReporter.onEvent(MyApplication.getInstance(), "tt_dp_video_req", params);
    }

    @Override
    public void onDPVideoCompletion(Map<String, Object> map) {
        DebugLogUtil.debug(logTag, "onDPVideoCompletion");
    }

    @Override
    public void onDPVideoContinue(Map<String, Object> map) {
        DebugLogUtil.debug(logTag, "onDPVideoContinue");
    }

    @Override
    public void onDPVideoOver(Map<String, Object> map) {
        DebugLogUtil.debug(logTag, "onDPVideoOver");
    }

    @Override
    public void onDPVideoPause(Map<String, Object> map) {
        DebugLogUtil.debug(logTag, "onDPVideoPause");
    }

    /**
     * Reports tt_dp_video_play once per play callback; resuming after a pause arrives in
     * onDPVideoContinue instead and is not counted.
     */
    @Override
    public void onDPVideoPlay(Map<String, Object> map) {
        DebugLogUtil.debug(logTag, "onDPVideoPlay");

        DataMap params = DataMap.create();
        params.putString("scene", scene);
        params.putString("videoType", videoType);
        EventReporter.onEvent(MyApplication.getInstance(), "tt_dp_video_play", params);
    }
}
