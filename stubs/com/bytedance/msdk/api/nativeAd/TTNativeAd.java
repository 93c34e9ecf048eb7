/**
 * Stand-in for the GroMore (ByteDance mediation) SDK's TTNativeAd: one placeholder ad. An express ad's
 * render() builds a plain placeholder view of the slot's size and reports render success on the main
 * looper; the view reports its show the first time it is on screen and a tap as a click. The
 * placeholders are pictures, so no video events happen.
 */
package com.bytedance.msdk.api.nativeAd;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.msdk.api.AdSlot;

public class TTNativeAd {
    /** The image mode of a large picture. */
    private static final int IMAGE_MODE_LARGE = 3;
    private final Context context;
    private final String adUnitId;
    private final AdSlot adSlot;
    private TTNativeExpressAdListener listener;
    private TTVideoListener videoListener;
    private View expressView;

    TTNativeAd(Context context, String adUnitId, AdSlot adSlot) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.adSlot = adSlot;
    }

    public boolean isExpressAd() {
        return adSlot.isExpress();
    }

    public int getAdImageMode() {
        // The mode is fixed at a large picture for every ad, whereas the real SDK reports the mode
        // of the ad it actually got.
        return IMAGE_MODE_LARGE;
    }

    public void setTTNativeAdListener(TTNativeExpressAdListener listener) {
        this.listener = listener;
    }

    public void setTTVideoListener(TTVideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public void render() {
        final int width = adSlot.getImgAcceptedWidth();
        // A slot without a height gets a 16:9 placeholder.
        final int height = adSlot.getImgAcceptedHeight() > 0 ? adSlot.getImgAcceptedHeight() : width * 9 / 16;
        TextView view = new TextView(context) {
            private boolean shown;

            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                if (!shown) {
                    shown = true;
                    listener.onAdShow();
                }
            }
        };
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick();
            }
        });
        expressView = view;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onRenderSuccess(width, height);
            }
        });
    }

    /** The rendered placeholder; null before render() and after destroy(). */
    public View getExpressView() {
        return expressView;
    }

    /** The placeholder comes from no ad network. */
    public int getAdNetworkPlatformId() {
        return 0;
    }

    public String getAdNetworkRitId() {
        return adUnitId;
    }

    /** No bidding happens for a placeholder, so it has no price. */
    public String getPreEcpm() {
        return "0";
    }

    public void destroy() {
        expressView = null;
    }
}
