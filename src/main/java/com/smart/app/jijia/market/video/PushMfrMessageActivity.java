/*
 * Handles a notification click delivered through a phone maker's push channel. The message JSON
 * comes in the intent's "body" extra and is parsed into a UMessage. On the UI thread it is routed
 * by its after_open action, and then the activity finishes. Custom actions follow the same type
 * rule as the Umeng click handler, while activity, app and URL actions build their own intents
 * carrying the message extras. Each parsed click reports one analytics event tagged thirdpush.
 */
package com.smart.app.jijia.market.video;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.smart.app.jijia.market.video.activity.MainActivity;
import com.smart.app.jijia.market.video.activity.TransferActivity;
import com.smart.app.jijia.market.video.analysis.DataMap;
import com.smart.app.jijia.market.video.analysis.EventReporter;
import com.smart.app.jijia.market.video.utils.ClassUtil;
import com.smart.app.jijia.umenglib.CustomPayload;
import com.umeng.message.UmengNotifyClickActivity;
import com.umeng.message.entity.UMessage;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMfrMessageActivity extends UmengNotifyClickActivity {

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        final String body = intent.getStringExtra("body");
        DebugLogUtil.debug("PushMfrMessageActivity", "onMessage body: " + body);
        // A body that is not valid JSON gives null, and the activity then just finishes.
        final UMessage msg = parseMessage(body);
        runOnUiThread(() -> {
            handleClickAndFinish(msg);
        });
    }

    private void handleClickAndFinish(UMessage msg) {
        if(msg != null) {
            handleClick(msg);
        }
        // Finishes whether or not a message was handled.
        finish();
    }

    private void handleClick(@NonNull UMessage msg) {
        final String action = msg.after_open;
        // Example: go_custom with type 1 opens MainActivity without the splash ad; type 3, or no
        // parsable payload, opens the main page through ClassUtil; an unknown action opens nothing
        // but is still reported below.
        if ("go_custom".equals(action)) {
            final CustomPayload payload = CustomPayload.parse(msg.custom);
            if(payload != null) {
                final int type = payload.getType();
                if (type != 1) {
                    ClassUtil.openMain(PushMfrMessageActivity.this);
                } else {
                    final Intent mainIntent = new Intent();
                    mainIntent.setClass(PushMfrMessageActivity.this, MainActivity.class);
                    mainIntent.putExtra("showSplashAd", false);
                    TransferActivity.startActivity(mainIntent.toUri(0), null);
                }
            } else {
                ClassUtil.openMain(PushMfrMessageActivity.this);
            }
        } else if ("go_activity".equals(action)) {
            openActivity(PushMfrMessageActivity.this, msg);
        } else if ("go_app".equals(action)) {
            launchApp(PushMfrMessageActivity.this,  msg);
        } else if ("go_url".equals(action)) {
            openUrl(PushMfrMessageActivity.this,  msg);
        }

        final DataMap attrs = DataMap.create();
        attrs.putString("push_channel", "thirdpush");
        attrs.putString("msgId", msg.msg_id);
        attrs.putString("after_open", msg.after_open);
        EventReporter.onEvent(this, "click_push_notification", attrs);
    }

    /**
     * 打开app指定页面
     */
    private void launchApp(Context context, UMessage msg) {
        // Returns null when the package has no launcher activity, and then nothing is started.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.setPackage(null);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            putMessageExtras(intent, msg);
            // Any start failure is caught and only logged.
            try {
                context.startActivity(intent);
            } catch (Exception x) {
                DebugLogUtil.debug("PushMfrMessageActivity", "launchApp err " + x);
            }
        }
    }

    /**
     * 打开指定页面
     */
    private void openActivity(Context context, UMessage msg) {
        String activity = msg.activity;
        // A null or blank class name gives no target, so nothing opens.
        if (activity == null || TextUtils.isEmpty(activity.trim())) {
            return;
        }
        Intent intent = new Intent();
        putMessageExtras(intent, msg);
        // The class name is resolved inside this app's own package, taken from the context.
        intent.setClassName(context, msg.activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception x) {
            DebugLogUtil.debug("PushMfrMessageActivity", "openActivity err " + x);
        }
    }

    /**
     * 打开指定链接
     */
    private void openUrl(Context context,  UMessage msg) {
        String url = msg.url;
        // Same blank check as openActivity; otherwise the URL goes out as an ACTION_VIEW intent
        // for any app that handles it.
        if (url == null || TextUtils.isEmpty(url.trim())) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(msg.url));
        putMessageExtras(intent, msg);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception x) {
            DebugLogUtil.debug("PushMfrMessageActivity", "openUrl err " + msg.url);
        }
    }

    @Nullable
    private UMessage parseMessage(String body) {
        try {
            // Only JSONException is caught; that parse failure yields null.
            return new UMessage(new JSONObject(body));
        } catch (JSONException e) {
            return null;
        }
    }


    private Intent putMessageExtras(Intent intent, UMessage msg) {
        // Returns the intent unchanged when there is nothing to copy.
        if(intent == null || msg == null || msg.extra == null) return intent;

        for (Map.Entry<String, String> entry : msg.extra.entrySet()) {
            final String name = entry.getKey();
            final String value = entry.getValue();
            // Entries with a null key are skipped; a null value is still put as a null string
            // extra.
            if(name != null) {
                intent.putExtra(name, value);
            }
        }

        return intent;
    }
}
