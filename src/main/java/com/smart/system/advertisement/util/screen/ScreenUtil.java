/*
 * Reads the screen size in pixels from the context's display metrics.
 */
package com.smart.system.advertisement.util.screen;

import android.content.Context;

public class ScreenUtil {

    /** The screen's width in pixels, in the current orientation. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        // Like the width, this follows the current orientation: a 720x1280 portrait screen gives
        // 1280 here.
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
