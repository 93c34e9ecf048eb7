/*
 * Wraps a GroMore TTNativeAd's express view in an AdBaseView and lays a close mark over it. The ad
 * is kept in a field so onDestroy can release it. bindAd must run before any close click. The
 * close path runs onDestroy first, then the listener, then the host's remove-view listener.
 */
package com.smart.system.advertisement.banner.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bytedance.msdk.api.nativeAd.TTNativeAd;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;

/**
 * Holds one rendered GroMore express ad's view, with a close mark in its corner; destroying the
 * view destroys the ad.
 */
public class ExpressAdView extends AdBaseView {
    /**
     * Set by bindAd and cleared by onDestroy, so a second destroy leaves the ad alone.
     */
    private TTNativeAd ad;

    public ExpressAdView(Context context, AdConfigData adConfig, String sceneId) {
        super(context, adConfig, sceneId);
    }

    /**
     * Puts the rendered ad's view in. Closing it tells the listener (when there is one) and the
     * host's remove-view listener, as the SDK's own close does for GDT feed ads.
     */
    public void bindAd(TTNativeAd ad, final JJAdManager.AdLoadListener listener) {
        this.ad = ad;
        // Clears the views of any earlier ad, so a rebind shows only the new ad and a single close
        // mark.
        removeAllViews();
        addView(ad.getExpressView());
        TextView close = new TextView(getContext());
        close.setText("×");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad is destroyed before either listener hears of the close, so listeners
                // receive a view whose ad is already released.
                onDestroy();
                if (listener != null) {
                    listener.onAdClosed(ExpressAdView.this);
                }
                if (getFeedViewOperateListener() != null) {
                    getFeedViewOperateListener().onRemoveView();
                }
            }
        });
        // Added after the ad view, so it draws on top of it, pinned to the top end corner.
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check makes a repeated onDestroy, or one before bindAd, skip the SDK call.
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
    }
}
