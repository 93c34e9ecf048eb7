/*
 * Tells whether the device maker string reads oppo, ignoring case.
 */
package com.smart.app.jijia.market.video.utils;

import android.os.Build;

public class ManufacturerUtil {

    public static boolean isOppo() {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
