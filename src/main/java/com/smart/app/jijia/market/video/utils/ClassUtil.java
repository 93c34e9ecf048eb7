/*
 * Static helpers shared across the app: local-day comparison, null-tolerant collection and close
 * checks, starting the main page, opening deeplinks and notification settings, and class lookup by
 * name. The starting helpers add FLAG_ACTIVITY_NEW_TASK where a non-Activity context may be
 * passed. The settings helper takes an Activity and adds no flag.
 */
package com.smart.app.jijia.market.video.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.smart.app.jijia.market.video.DebugLogUtil;
import com.smart.app.jijia.market.video.activity.MainActivity;

import java.io.Closeable;
import java.io.IOException;
import java.util.Collection;

public class ClassUtil {
    private static final String TAG = "ClassUtil";

    /**
     * True when the two times fall on different local days.
     */
    public static boolean isDiffDay(long time1, long time2) {
        // Compares local midnights from AppUtils.startOfDay rather than the gap between the times:
        // 23:59 and 00:01 the next day are two minutes apart yet give true.
        return AppUtils.startOfDay(time1) != AppUtils.startOfDay(time2);
    }

    public static boolean isEmpty(Collection<?> collection) {
        // Null counts as empty, so callers need no separate null check.
        return collection == null || collection.isEmpty();
    }

    /**
     * Closes without throwing; null is skipped.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                // Only IOException is caught and logged; runtime exceptions from close still
                // propagate.
                closeable.close();
            } catch (IOException e) {
                DebugLogUtil.debug(TAG, "closeQuietly " + e);
            }
        }
    }

    /**
     * Starts the main page in a new task, so an application context works too.
     */
    public static void openMain(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // Starting an activity from a context that is not an Activity requires this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens a deeplink: a plain URI or an Intent.toUri(0) string. Returns false for an empty link
     * or when it cannot be parsed or started.
     */
    public static boolean openDeeplink(Context context, String deeplink) {
        if (TextUtils.isEmpty(deeplink)) {
            return false;
        }
        try {
            // parseUri with flags 0 accepts both a plain URI, which becomes an ACTION_VIEW intent
            // with that data, and an intent: string carrying its own action and extras.
            Intent intent = Intent.parseUri(deeplink, 0);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            DebugLogUtil.debug(TAG, "openDeeplink " + deeplink + " " + e);
            return false;
        }
    }

    /**
     * Opens this app's page in the system notification settings (the app details page before O).
     */
    public static void openNotificationSettings(Activity activity) {
        Intent intent;
        // The notification-settings action and its package extra exist from API 26; older devices
        // get the app details page, addressed by a package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        }
        // No NEW_TASK flag here, since the caller passes an Activity.
        activity.startActivity(intent);
    }

    public static boolean isClassExist(String className) {
        try {
            // When the class is found, Class.forName also initialises it, running its static
            // initialisers.
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Delegates to isClassExist, so both give the same answer.
     */
    public static boolean hasClass(String className) {
        return isClassExist(className);
    }
}
