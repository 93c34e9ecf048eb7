/**
 * Stand-in for the Umeng push SDK's PushAgent: register answers a device token computed from the
 * device's ANDROID_ID and the package name, on the main looper; the message and click handlers it
 * holds can be read back, so a message can be handed to them as the push service would.
 */
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class PushAgent {
    private static final String TAG = "PushAgent";
    private static PushAgent instance;

    private final Context context;
    private String resourcePackageName;
    /** At most this many notifications show at once; 0 means no limit. Read by UmengMessageHandler. */
    int displayNotificationNumber;
    int shownNotifications;
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler();

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void setResourcePackageName(String packageName) {
        resourcePackageName = packageName;
    }

    public void setDisplayNotificationNumber(int number) {
        displayNotificationNumber = number;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    public void register(final IUmengRegisterCallback callback) {
        final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        final String token = UUID.nameUUIDFromBytes((androidId + "|" + context.getPackageName())
                .getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        Log.i(TAG, "register " + context.getPackageName() + ", resources:" + resourcePackageName + " -> " + token);
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(token));
    }

    /**
     * Only writes a log line here, whereas the Umeng SDK reports the app start for its push
     * statistics.
     */
    public void onAppStart() {
        Log.i(TAG, "onAppStart " + context.getPackageName());
    }
}
