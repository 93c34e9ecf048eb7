/** Stand-in for the ByteDance content SDK's IDPDrawListener: callbacks of a draw (full-screen video) widget. */
package com.bytedance.sdk.dp;

import java.util.List;
import java.util.Map;

public abstract class IDPDrawListener {
    public abstract void onDPClickAuthorName(Map<String, Object> map);

    public abstract void onDPClickAvatar(Map<String, Object> map);

    public abstract void onDPClickComment(Map<String, Object> map);

    public abstract void onDPClickLike(boolean liked, Map<String, Object> map);

    public abstract void onDPClose();

    public abstract void onDPPageChange(int position, Map<String, Object> map);

    public abstract void onDPPageStateChanged(DPPageState state);

    public abstract void onDPRefreshFinish();

    public abstract void onDPReportResult(boolean success, Map<String, Object> map);

    public abstract void onDPRequestFail(int code, String message, Map<String, Object> map);

    public abstract void onDPRequestStart(Map<String, Object> map);

    public abstract void onDPRequestSuccess(List<Map<String, Object>> list);

    public abstract void onDPVideoCompletion(Map<String, Object> map);

    public abstract void onDPVideoContinue(Map<String, Object> map);

    public abstract void onDPVideoOver(Map<String, Object> map);

    public abstract void onDPVideoPause(Map<String, Object> map);

    public abstract void onDPVideoPlay(Map<String, Object> map);
}
