/*
 * Sets up Umeng push: it names the resource package, installs one handler for arriving messages
 * and one for notification clicks, registers the device and, on OPPO devices, the OPPO vendor
 * channel. Arriving go_custom notifications go to the base handler only for payload type 1. Every
 * arrival and most click paths report an analytics event. Click routing opens the main activity,
 * skipping the splash ad for type 1.
 */
package com.smart.app.jijia.market.video;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import com.smart.app.jijia.market.video.activity.MainActivity;
import com.smart.app.jijia.market.video.activity.TransferActivity;
import com.smart.app.jijia.market.video.analysis.DataMap;
import com.smart.app.jijia.market.video.analysis.EventReporter;
import com.smart.app.jijia.market.video.ui.NotificationSettings;
import com.smart.app.jijia.market.video.utils.ClassUtil;
import com.smart.app.jijia.market.video.utils.ManufacturerUtil;
import com.smart.app.jijia.umenglib.CustomPayload;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.android.agoo.oppo.OppoRegister;

public class PushHelper {

    public static void initPush(Context context) {
        // initPush is called from MyApplication.initUmeng after UMConfigure.init.
        PushAgent pushAgent = PushAgent.getInstance(context);
        pushAgent.setResourcePackageName("com.smart.app.jijia.market.video");

        setupMessageHandlers(context);

        //注册推送服务
        DebugLogUtil.debug("PushHelper", "register");
        // The token and any failure are only logged; nothing here stores the token or retries.
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                DebugLogUtil.debug("PushHelper", "deviceToken --> " + deviceToken);
            }

            @Override
            public void onFailure(String code, String desc) {
                DebugLogUtil.debug("PushHelper", "register failure：--> code:" + code + ",desc:" + desc);
            }
        });

        registerOppoChannel(context);
    }

    private static void setupMessageHandlers(Context context) {
        final PushAgent pushAgent = PushAgent.getInstance(context);
        pushAgent.setDisplayNotificationNumber(0);
        //设置消息回调
        pushAgent.setMessageHandler(new UmengMessageHandler() {

            @Override
            public void dealWithCustomMessage(final Context context, UMessage msg) {
                super.dealWithCustomMessage(context, msg);
                DebugLogUtil.debug("PushHelper", "dealWithCustomMessage:" + msg.getRaw().toString());
            }

            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {
                // Defaults to true, so anything other than a go_custom message with a parsable
                // payload reaches the base handler. Example: go_custom with type 2 gives false and
                // the base handler is skipped; type 1, or a payload that parses to null, gives
                // true.
                boolean dealWith = true;
                final CustomPayload payload = CustomPayload.parse(msg.custom);
                if ("go_custom".equals(msg.after_open)) {
                    if(payload != null) {
                        final int type = payload.getType();
                        dealWith = isOpenMain(type);
                    }
                }
                if(dealWith) {
                    super.dealWithNotificationMessage(context, msg);
                }
                final boolean enabled = NotificationSettings.isNotificationEnabled();
                DebugLogUtil.debug("PushHelper", "dealWithNotificationMessage:" + msg.getRaw().toString() + ", dealWith:" + dealWith + ", areNotificationsEnabled:" + enabled);

                // The event is sent whether or not the message was passed on, and it carries that
                // decision and the system notification setting.
                final DataMap attrs = DataMap.create();
                attrs.putString("msgId", msg.msg_id);
                attrs.putString("after_open", msg.after_open);
                attrs.putBoolean("dealWith", dealWith);
                attrs.putBoolean("enabled", enabled);
                EventReporter.onEvent(context, "push_notification_received", attrs);
            }

            @Override
            public Notification getNotification(Context context, UMessage msg) {
                DebugLogUtil.debug("PushHelper", "getNotification:" + msg.getRaw().toString() + ", msg.builder_id:" + msg.builder_id);
                return super.getNotification(context, msg);
            }
        });

        pushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                DebugLogUtil.debug("PushHelper", "dealWithCustomAction: " + msg.getRaw().toString());
                // A type 1 payload reaches MainActivity through TransferActivity with showSplashAd
                // false; any other type, or a payload that parses to null, goes to
                // ClassUtil.openMain.
                final CustomPayload payload = CustomPayload.parse(msg.custom);
                if(payload != null) {
                    final int type = payload.getType();
                    if (type != 1) {
                        ClassUtil.openMain(context);
                    } else {
                        final Intent mainIntent = new Intent();
                        mainIntent.setClass(context, MainActivity.class);
                        mainIntent.putExtra("showSplashAd", false);
                        TransferActivity.startActivity(mainIntent.toUri(0), null);
                    }
                } else {
                    ClassUtil.openMain(context);
                }
                // launchApp and openActivity below report the same click event;
                // dismissNotification reports nothing.
                final DataMap attrs = DataMap.create();
                attrs.putString("push_channel", "umeng");
                attrs.putString("msgId", msg.msg_id);
                attrs.putString("after_open", msg.after_open);
                EventReporter.onEvent(context, "click_push_notification", attrs);
            }

            @Override
            public void launchApp(Context context, UMessage msg) {
                DebugLogUtil.debug("PushHelper", "click launchApp: " + msg.getRaw().toString());
                super.launchApp(context, msg);

                final DataMap attrs = DataMap.create();
                attrs.putString("push_channel", "umeng");
                attrs.putString("msgId", msg.msg_id);
                attrs.putString("after_open", msg.after_open);
                EventReporter.onEvent(context, "click_push_notification", attrs);
            }

            @Override
            public void openActivity(Context context, UMessage msg) {
                DebugLogUtil.debug("PushHelper", "click openActivity: " + msg.getRaw().toString());
                super.openActivity(context, msg);
                final DataMap attrs = DataMap.create();
                attrs.putString("push_channel", "umeng");
                attrs.putString("msgId", msg.msg_id);
                attrs.putString("after_open", msg.after_open);
                EventReporter.onEvent(context, "click_push_notification", attrs);
            }

            @Override
            public void dismissNotification(Context context, UMessage msg) {
                DebugLogUtil.debug("PushHelper", "click dismissNotification: " + msg.getRaw().toString());
                super.dismissNotification(context, msg);

            }
        });
    }

    private static void registerOppoChannel(Context context) {
        // OppoRegister is called only on OPPO hardware and only when its class is present at
        // runtime.
        if(ManufacturerUtil.isOppo() && ClassUtil.hasClass("org.android.agoo.oppo.OppoRegister")) {
            DebugLogUtil.debug("PushHelper", "registerDeviceChannel oppo");
            OppoRegister.register(context, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");
        }
    }

    /**
     * Type 1 is the only payload type that lets a go_custom notification through to the base
     * handler.
     */
    private static boolean isOpenMain(int type) {
        return type == 1;
    }
}
