/** Stand-in for the GDT (Tencent ad) SDK's NativeADEventListener: the events of a bound self-rendered ad. */
package com.qq.e.ads.nativ;

public interface NativeADEventListener {
    void onADExposed();

    void onADClicked();
}
