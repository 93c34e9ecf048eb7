/**
 * Stand-in for the GroMore (ByteDance mediation) SDK's TTMediationAdSdk: the mediation config is not
 * loaded until a callback is first registered; it then loads on the main looper and tells every
 * registered callback.
 */
package com.bytedance.msdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class TTMediationAdSdk {
    private static final List<TTSettingConfigCallback> configCallbacks = new ArrayList<>();
    private static boolean configLoaded;

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    /**
     * Registering a callback is what starts the config load here; in the SDK the config loads
     * after initialization, whether or not a callback is registered.
     */
    public static void registerConfigCallback(TTSettingConfigCallback callback) {
        configCallbacks.add(callback);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (configLoaded) {
                    return;
                }
                configLoaded = true;
                for (TTSettingConfigCallback c : new ArrayList<>(configCallbacks)) {
                    c.configLoad();
                }
            }
        });
    }

    public static void unregisterConfigCallback(TTSettingConfigCallback callback) {
        configCallbacks.remove(callback);
    }
}
