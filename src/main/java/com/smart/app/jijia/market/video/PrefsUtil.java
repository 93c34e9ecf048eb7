/*
 * Reads and writes simple values in the app's private "preferences" SharedPreferences file, opened
 * through the MyApplication singleton on each call.
 */
package com.smart.app.jijia.market.video;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtil {
    public static boolean getBoolean(String key, boolean defValue) {
        return getPrefs().getBoolean(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return getPrefs().getLong(key, defValue);
    }

    public static SharedPreferences.Editor edit() {
        return getPrefs().edit();
    }

    /**
     * Needs MyApplication.onCreate to have set the instance; before that getInstance returns null
     * and this call throws NullPointerException.
     */
    static SharedPreferences getPrefs() {
        return MyApplication.getInstance().getSharedPreferences("preferences", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return getPrefs().getString(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, so callers do not
        // wait on I/O.
        edit().putBoolean(key, value).apply();
    }

    public static void putLong(String key, long value) {
        edit().putLong(key, value).apply();
    }

    public static void putString(String key, String value) {
        edit().putString(key, value).apply();
    }
}
