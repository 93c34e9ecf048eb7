/*
 * Window and size helpers: they tint both system bars of an activity and convert dp to pixels with
 * the display density.
 */
package com.smart.app.jijia.market.video.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

public class DisplayUtil {

    /**
     * Colours the status bar and the navigation bar.
     */
    public static void setStatusBarColor(Activity activity, int statusBarColor, int navigationBarColor) {
        Window window = activity.getWindow();
        // setStatusBarColor and setNavigationBarColor only take effect while the window draws the
        // system bar backgrounds, so this flag is added first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
        window.setNavigationBarColor(navigationBarColor);
    }

    public static void setSystemBarColors(Activity activity, int statusBarColor, int navigationBarColor) {
        // Same as setStatusBarColor under another name.
        setStatusBarColor(activity, statusBarColor, navigationBarColor);
    }

    public static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, giving 5.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
