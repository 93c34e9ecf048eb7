/**
 * Stand-in for the Umeng push SDK's UmengMessageHandler: the push service hands each arrived
 * message to handleMessage; a notification message is posted through NotificationManager (on its
 * own channel from Android O), a custom message is only logged.
 */
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    private static final String TAG = "UmengMessageHandler";
    private static final String CHANNEL_ID = "umeng_push";

    /** Entry of the push service: display_type "custom" goes to dealWithCustomMessage, the rest is a notification. */
    public void handleMessage(Context context, UMessage msg) {
        if ("custom".equals(msg.display_type)) {
            dealWithCustomMessage(context, msg);
        } else {
            dealWithNotificationMessage(context, msg);
        }
    }

    public void dealWithCustomMessage(Context context, UMessage msg) {
        Log.i(TAG, "custom message " + msg.msg_id + ": " + msg.custom);
    }

    /** With a display number N set on PushAgent, the notifications take turns on N ids, so at most N show. */
    public void dealWithNotificationMessage(Context context, UMessage msg) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "推送消息", NotificationManager.IMPORTANCE_DEFAULT));
        }
        PushAgent agent = PushAgent.getInstance(context);
        int id = agent.displayNotificationNumber > 0
                ? agent.shownNotifications++ % agent.displayNotificationNumber : msg.msg_id.hashCode();
        manager.notify(id, getNotification(context, msg));
        Log.i(TAG, "notify " + id + " msg " + msg.msg_id);
    }

    public Notification getNotification(Context context, UMessage msg) {
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(msg.title)
                .setContentText(msg.text)
                .setTicker(msg.title)
                .setAutoCancel(true)
                .build();
    }
}
