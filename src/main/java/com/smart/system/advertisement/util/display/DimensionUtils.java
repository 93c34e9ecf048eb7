package com.smart.system.advertisement.util.display;

import android.content.Context;

/**
 * DensityUtil under its other name.
 */
public class DimensionUtils extends DensityUtil {

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }
}
