/** Stand-in for the ByteDance content SDK's IDPAdListener: callbacks about the ads inside a content widget. */
package com.bytedance.sdk.dp;

import java.util.Map;

public abstract class IDPAdListener {
    public abstract void onDPAdClicked(Map<String, Object> map);

    public abstract void onDPAdFillFail(Map<String, Object> map);

    public abstract void onDPAdPlayComplete(Map<String, Object> map);

    public abstract void onDPAdPlayContinue(Map<String, Object> map);

    public abstract void onDPAdPlayPause(Map<String, Object> map);

    public abstract void onDPAdPlayStart(Map<String, Object> map);

    public abstract void onDPAdRequest(Map<String, Object> map);

    public abstract void onDPAdRequestFail(int code, String message, Map<String, Object> map);

    public abstract void onDPAdRequestSuccess(Map<String, Object> map);

    public abstract void onDPAdShow(Map<String, Object> map);
}
