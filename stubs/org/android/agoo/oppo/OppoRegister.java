/**
 * Stand-in for the Umeng push SDK's OPPO channel, OppoRegister: registering logs a register id
 * computed from the app key and package, or a failure for an empty key.
 */
package org.android.agoo.oppo;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class OppoRegister {

    public static void register(Context context, String appKey, String appSecret) {
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            Log.i("OppoRegister", "register failed: empty app key or secret");
            return;
        }
        // Only logs a locally hashed id; the real SDK registers with OPPO's push service.
        Log.i("OppoRegister", "registered " + context.getPackageName() + " regId:"
                + Integer.toHexString((appKey + context.getPackageName()).hashCode()));
    }
}
