/*
 * Relays grid-feed callbacks from the SDK's IDPGridListener to debug logging and analytics,
 * following the same pattern as the draw-feed listener but for the grid view. Each callback logs
 * its name under logTag. Four of them send events through EventReporter tagged with the scene and
 * videoType given at construction: grid item clicks, video plays, and request success or failure.
 * Request outcomes share the event name tt_dp_video_req, with ret "1" or "0" separating them and
 * failCode added only on failure. The SDK's map and list arguments are never read.
 */
package com.smart.app.jijia.market.video.listener;

import android.support.annotation.Nullable;

import com.bytedance.sdk.dp.DPPageState;
import com.bytedance.sdk.dp.IDPGridListener;
import com.smart.app.jijia.market.video.DebugLogUtil;
import com.smart.app.jijia.market.video.MyApplication;
import com.smart.app.jijia.market.video.analysis.DataMap;
import com.smart.app.jijia.market.video.analysis.EventReporter;

import java.util.List;
import java.util.Map;

public class GridEventListener extends IDPGridListener {
    /**
     * These are per-instance tags: scene and videoType go into every event sent, and logTag goes
     * only into log output.
     */
    final String logTag;
    final String scene;
    final String videoType;

    public GridEventListener(String logTag, String scene, String videoType) {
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

    /**
     * A client show is only logged; unlike a grid item click it produces no analytics event.
     */
    @Override
    public void onDPClientShow(@Nullable Map<String, Object> map) {
        DebugLogUtil.debug(logTag, "onDPClientShow");
    }

    @Override
    public void onDPClose() {
        DebugLogUtil.debug(logTag, "onDPClose");
    }

    /**
     * Reports tt_dp_video_grid_item_click with only scene and videoType. Which item was clicked is
     * not recorded because the map is ignored.
     */
    @Override
    public void onDPGridItemClick(Map<String, Object> map) {
        DebugLogUtil.debug(logTag, "onDPGridItemClick");

        DataMap params = DataMap.create();
        params.putString("scene", scene);
        params.putString("videoType", videoType);
        EventReporter.onEvent(MyApplication.getInstance(), "tt_dp_video_grid_item_click", params);
    }

    @Override
    public void onDPPageChange(int position, Map<String, Object> map) {
        DebugLogUtil.debug(logTag, "onDPPageChange");
    }

    @Override
    public void onDPPageStateChanged(DPPageState dpPageState) {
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
     * The failure event carries ret "0" and a failCode set to the SDK's code, so code 5 gives
     * ret=0, failCode=5. The message string is not sent.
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
     * The success event carries ret "1" without failCode, whatever the size of the list, including
     * an empty one.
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
     * Reports tt_dp_video_play on each play callback; continuation after a pause is handled by
     * onDPVideoContinue, which only logs.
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
