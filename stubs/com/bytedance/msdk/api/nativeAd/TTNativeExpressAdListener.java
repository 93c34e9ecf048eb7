/** Stand-in for the GroMore (ByteDance mediation) SDK's TTNativeExpressAdListener: the events of an express native ad. */
package com.bytedance.msdk.api.nativeAd;

import android.view.View;

public interface TTNativeExpressAdListener {
    void onAdClick();

    void onAdShow();

    void onRenderFail(View view, String msg, int errCode);

    void onRenderSuccess(float width, float height);
}
