/*
 * Opens a batch of deep links from outside any activity. The static startActivity packs them into
 * an intent, and onCreate opens them one by one, then finishes without setting any layout of its
 * own.
 */
package com.smart.app.jijia.market.video.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.smart.app.jijia.market.video.DebugLogUtil;
import com.smart.app.jijia.market.video.MyApplication;
import com.smart.app.jijia.market.video.utils.ClassUtil;

public class TransferActivity extends Activity {
    private static final String TAG = "TransferActivity";

    /**
     * Starts from the application context, so FLAG_ACTIVITY_NEW_TASK is added, as Android requires
     * when starting an activity from a non-activity context.
     */
    public static void startActivity(String... deeplinks) {
        Context context = MyApplication.getInstance();
        DebugLogUtil.debug(TAG, "startActivity");

        Intent intent = new Intent();
        intent.setClass(context, TransferActivity.class);
        intent.putExtra("deeplinks", deeplinks);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        DebugLogUtil.debug(TAG, "onCreate intent:" + intent);
        if (intent != null) {
            String[] deeplinks = intent.getStringArrayExtra("deeplinks");
            DebugLogUtil.debug(TAG, "deeplinks:" + deeplinks);
            if (deeplinks != null) {
                // Links are opened in array order; a failed open is only logged and does not stop
                // the rest.
                for (int i = 0; i < deeplinks.length; i++) {
                    String deeplink = deeplinks[i];

                    boolean ret = ClassUtil.openDeeplink(this, deeplink);
                    DebugLogUtil.debug(TAG, "ret:" + ret + ", deeplink:" + deeplink);
                }
            }

        }

        // Finishes whether or not any links arrived, so the activity does not stay on screen.
        finish();
    }
}
