/*
 * Wraps a GDT NativeExpressADView in an AdBaseView. setAdView puts the view in, render asks the
 * SDK to draw it, and onDestroy drops the reference.
 */
package com.smart.system.advertisement.gdt.view;

import android.content.Context;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.config.AdConfigData;

/**
 * Holds one GDT express ad's view.
 */
public class FeedAdItem extends AdBaseView {
    private NativeExpressADView adView;

    public FeedAdItem(Context context, AdConfigData adConfig, String posId) {
        super(context, adConfig, posId);
    }

    public void setAdView(NativeExpressADView adView) {
        this.adView = adView;
        // Removes a previous view, so the item holds one ad view at a time.
        removeAllViews();
        addView(adView);
    }

    /** The SDK draws the ad into its view and reports the render's result. */
    public void render() {
        // adView is null before setAdView and after onDestroy, so calling render then throws a
        // NullPointerException.
        adView.render();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adView = null;
    }
}
