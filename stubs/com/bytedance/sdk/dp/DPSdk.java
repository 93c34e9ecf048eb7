/**
 * Stand-in for the ByteDance content SDK's DPSdk: init answers its InitListener on the main looper
 * (success for a named settings file), and factory() builds placeholder draw and grid widgets.
 */
package com.bytedance.sdk.dp;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

public class DPSdk {
    private static final IDPWidgetFactory FACTORY = new IDPWidgetFactory() {
        @Override
        public IDPWidget createDraw(DPWidgetDrawParams params) {
            return new DPWidgetFragment(params);
        }

        @Override
        public IDPWidget createGrid(DPWidgetGridParams params) {
            return new DPWidgetFragment(params);
        }
    };

    public static void init(Application application, String settingFile, DPSdkConfig config) {
        // The settings file is never opened here, so any non-empty name succeeds, whereas the real
        // SDK reads its configuration from that file.
        final boolean success = !TextUtils.isEmpty(settingFile);
        if (config.debug) {
            Log.d("DPSdk", "init " + application.getPackageName() + " settings:" + settingFile
                    + " appLog:" + config.needInitAppLog + " preloadDraw:" + config.preloadDraw + " success:" + success);
        }
        new Handler(Looper.getMainLooper()).post(() -> config.initListener.onInitComplete(success));
    }

    public static IDPWidgetFactory factory() {
        return FACTORY;
    }
}
