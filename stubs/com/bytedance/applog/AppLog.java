/** Stand-in for ByteDance's AppLog analytics: start() opens the log session once. */
package com.bytedance.applog;

import android.util.Log;

public class AppLog {
    private static boolean started;

    public static void start() {
        if (!started) {
            started = true;
            Log.d("AppLog", "session started");
        }
    }
}
