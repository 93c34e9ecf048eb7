/** Stand-in for the Pangle ad SDK's TTAdSdk: init answers on the main looper, failing for an empty app id. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.Arrays;

public class TTAdSdk {

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        if (config.debug) {
            Log.d("TTAdSdk", "init " + context.getPackageName() + " appId:" + config.appId + " appName:" + config.appName
                    + " multiProcess:" + config.supportMultiProcess
                    + " directDownload:" + Arrays.toString(config.directDownloadNetworkTypes));
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            // Only an empty app id fails here; the real SDK has other ways to fail.
            if (TextUtils.isEmpty(config.appId)) {
                callback.fail(4000, "app id is empty");
            } else {
                callback.success();
            }
        });
    }
}
