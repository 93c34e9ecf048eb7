/*
 * Static logging wrapper that prefixes each message with its caller's tag and sends it to Logcat
 * under TAG. One static flag gates debug output. It starts true, so debug lines print until
 * setDebug(false) is called.
 */
package com.smart.system.advertisement.log;

import android.util.Log;

/**
 * The ad library's log, on Logcat under one tag with messages as "caller --> msg". Debug lines
 * (d, and its other names log and debug) print only while debug is on, which JJAdManager.init
 * sets; info and error lines always print.
 */
public class AdLogger {
    private static final String TAG = "JJAdSdk";
    private static boolean debug = true;

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static void d(String tag, String msg) {
        if (debug) {
            // For example, d("Home", "ready") logs "Home --> ready" at debug level under JJAdSdk.
            Log.d(TAG, tag + " --> " + msg);
        }
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void info(String tag, String msg) {
        // Not gated by the flag, so AdReporter's lines, which use info, print even with debug off.
        Log.i(TAG, tag + " --> " + msg);
    }

    public static void e(String tag, String msg) {
        Log.e(TAG, tag + " --> " + msg);
    }
}
