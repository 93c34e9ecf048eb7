/*
 * Wraps a banner SDK view in an AdBaseView so it can be handled like the other ad views. setAdView
 * fills the container and reset clears it.
 */
package com.smart.system.advertisement.banner.view;

import android.content.Context;
import android.view.View;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.config.AdConfigData;

/**
 * Holds the banner SDK's view; reset empties and hides it until the next banner is set.
 */
public class BannerContainerView extends AdBaseView {

    public BannerContainerView(Context context, AdConfigData adConfig, String codeId) {
        super(context, adConfig, codeId);
    }

    /**
     * The container is not cleared here, so call reset before setting a second banner or both
     * views stay as children.
     */
    public void setAdView(View bannerView, boolean fromCache) {
        setUseCache(fromCache);
        addView(bannerView);
    }

    public void reset() {
        removeAllViews();
        setVisibility(View.GONE);
    }
}
