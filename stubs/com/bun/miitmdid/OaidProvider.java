/*
 * Reads the id at once; only the listener call waits for the main looper.
 */
package com.bun.miitmdid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * Stand-in for the MSA identifier SDK's OAID lookup: answers the device's ANDROID_ID as the OAID,
 * through the listener on the main looper; no id means not supported.
 */
public class OaidProvider {

    public static void request(Context context, final Listener listener) {
        final String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onIdResult(!TextUtils.isEmpty(id), id);
            }
        });
    }

    public interface Listener {
        void onIdResult(boolean supported, String oaid);
    }
}
