/** Stand-in for the Umeng common SDK's UMConfigure: pre-init, init and the log switch are logged. */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    private static final String TAG = "UMConfigure";
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void preInit(Context context, String appKey, String channel) {
        Log.i(TAG, "preInit " + context.getPackageName() + " appKey:" + appKey + ", channel:" + channel);
    }

    /**
     * This stub only logs its arguments, unlike Umeng's init, which starts the SDK.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.i(TAG, "init " + context.getPackageName() + " appKey:" + appKey + ", channel:" + channel
                + ", deviceType:" + deviceType + ", pushSecret:" + pushSecret);
    }

    public static void setLogEnabled(boolean enabled) {
        Log.i(TAG, "setLogEnabled " + enabled);
    }
}
