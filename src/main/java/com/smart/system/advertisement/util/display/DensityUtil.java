package com.smart.system.advertisement.util.display;

import android.content.Context;

public class DensityUtil {

    /** dp to whole pixels at the screen's density, rounded. */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
