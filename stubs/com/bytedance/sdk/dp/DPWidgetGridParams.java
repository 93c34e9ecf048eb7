/** Stand-in for the ByteDance content SDK's DPWidgetGridParams: the listeners of a grid widget. */
package com.bytedance.sdk.dp;

public class DPWidgetGridParams {
    IDPGridListener listener;
    IDPAdListener adListener;

    public static DPWidgetGridParams obtain() {
        return new DPWidgetGridParams();
    }

    public DPWidgetGridParams listener(IDPGridListener listener) {
        this.listener = listener;
        return this;
    }

    public DPWidgetGridParams adListener(IDPAdListener adListener) {
        this.adListener = adListener;
        return this;
    }
}
