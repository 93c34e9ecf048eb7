/*
 * A GradientDrawable preset with one fill colour and per-corner radii.
 */
package com.smart.app.jijia.market.video.widget;

import android.graphics.drawable.GradientDrawable;

/**
 * A solid fill with the given corner radii: four x/y pairs from top-left, clockwise.
 */
public class RoundBackgroundDrawable extends GradientDrawable {

    public RoundBackgroundDrawable(int color, float[] radii) {
        setColor(color);
        setCornerRadii(radii);
    }
}
