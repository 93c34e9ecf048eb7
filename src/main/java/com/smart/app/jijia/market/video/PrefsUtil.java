package com.smart.app.jijia.market.video;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * All keys live in one private "preferences" file reached through MyApplication.getInstance, so
 * calls need the application instance set first.
 */
public class PrefsUtil {
    public static boolean getBoolean2(String key, boolean defValue) {
        return getPrefs().getBoolean(key, defValue);
    }

    public static long getLong2(String key, long defValue) {
        return getPrefs().getLong(key, defValue);
    }

    public static SharedPreferences.Editor edit2() {
        return getPrefs().edit();
    }

    static SharedPreferences getPrefs() {
        return MyApplication.getInstance().getSharedPreferences("preferences", Context.MODE_PRIVATE);
    }

    public static String getString2(String key, String defValue) {
        return getPrefs().getString(key, defValue);
    }

    public static void putBoolean2(String key, boolean value) {
        // apply makes the value visible to readers at once and writes it to disk in the
        // background.
        edit2().putBoolean(key, value).apply();
    }

    public static void putLong2(String key, long value) {
        edit2().putLong(key, value).apply();
    }

    public static void putString2(String key, String value) {
        edit2().putString(key, value).apply();
    }
}
