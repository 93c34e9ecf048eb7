/**
 * Stand-in for the Umeng push SDK's UmengNotificationClickHandler: the push service hands a tapped
 * notification's message to handleMessage, which acts on its after_open: launch the app, open the
 * message's activity or url (the message's extras go along), or leave it to dealWithCustomAction.
 */
package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.message.entity.UMessage;

import java.util.Map;

public class UmengNotificationClickHandler {
    private static final String TAG = "UmengNotificationClick";

    public void handleMessage(Context context, UMessage msg) {
        if ("go_app".equals(msg.after_open)) {
            launchApp(context, msg);
        } else if ("go_activity".equals(msg.after_open)) {
            openActivity(context, msg);
        } else if ("go_url".equals(msg.after_open)) {
            openUrl(context, msg);
        } else if ("go_custom".equals(msg.after_open)) {
            dealWithCustomAction(context, msg);
        }
    }

    public void launchApp(Context context, UMessage msg) {
        start(context, context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()), msg);
    }

    public void openActivity(Context context, UMessage msg) {
        if (!TextUtils.isEmpty(msg.activity)) {
            start(context, new Intent().setClassName(context, msg.activity), msg);
        }
    }

    public void openUrl(Context context, UMessage msg) {
        if (!TextUtils.isEmpty(msg.url)) {
            start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(msg.url)), msg);
        }
    }

    public void dealWithCustomAction(Context context, UMessage msg) {
        Log.i(TAG, "custom action " + msg.msg_id + ": " + msg.custom);
    }

    public void dismissNotification(Context context, UMessage msg) {
        Log.i(TAG, "dismissed " + msg.msg_id);
    }

    private void start(Context context, Intent intent, UMessage msg) {
        if (intent == null) {
            Log.i(TAG, "nothing to open for " + msg.msg_id);
            return;
        }
        for (Map.Entry<String, String> entry : msg.extra.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Log.i(TAG, "open " + msg.after_open + " failed: " + e);
        }
    }
}
