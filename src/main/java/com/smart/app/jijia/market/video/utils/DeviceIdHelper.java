/*
 * Asks OaidProvider for the device's OAID and forwards it to a one-method callback; an unsupported
 * result ends the request silently.
 */
package com.smart.app.jijia.market.video.utils;

import android.content.Context;

import com.bun.miitmdid.OaidProvider;
import com.smart.app.jijia.market.video.DebugLogUtil;

/**
 * Reads the device's OAID through the MSA identifier SDK.
 */
public class DeviceIdHelper {

    /**
     * The callback gets the OAID only when the SDK supplies one.
     */
    public static void getDeviceIds(Context context, final OaidCallback callback) {
        OaidProvider.request(context, new OaidProvider.Listener() {
            @Override
            public void onIdResult(boolean supported, String oaid) {
                DebugLogUtil.debug("DeviceIdHelper", "onIdResult supported:" + supported);
                // When supported is false the callback is never invoked, so callers must not wait
                // on it.
                if (supported) {
                    callback.call(oaid);
                }
            }
        });
    }

    public interface OaidCallback {
        void call(String oaid);
    }
}
