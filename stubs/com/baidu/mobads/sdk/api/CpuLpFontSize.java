/** Stand-in for the Baidu ad SDK's CpuLpFontSize: the text size of content pages. */
package com.baidu.mobads.sdk.api;

public enum CpuLpFontSize {
    /**
     * Only REGULAR exists here; the SDK's enum also offers other sizes.
     */
    REGULAR(18);

    final int sp;

    CpuLpFontSize(int sp) {
        this.sp = sp;
    }
}
