/** Stand-in for the ByteDance content SDK's DPPageState: the widget page's resumed or paused state. */
package com.bytedance.sdk.dp;

public enum DPPageState {
    ON_RESUME,
    ON_PAUSE
}
