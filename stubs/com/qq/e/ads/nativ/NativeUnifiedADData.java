/** Stand-in for the GDT (Tencent ad) SDK's NativeUnifiedADData: one placeholder self-rendered ad and its data. */
package com.qq.e.ads.nativ;

import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.GDTLogger;

public class NativeUnifiedADData extends AdData {
    private boolean destroyed;

    NativeUnifiedADData(String posId, int index) {
        super(posId, index);
    }

    /** A picture ad has no video to go on with; a destroyed ad is not resumed. */
    public void resume() {
        if (!destroyed) {
            GDTLogger.i("resume " + getTitle());
        }
    }

    public void destroy() {
        destroyed = true;
        GDTLogger.i("destroy " + getTitle());
    }
}
