/** Stand-in for TalkingData's TCAgent analytics: init and events are written to the log (android.util.Log). */
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class TCAgent {
    private static final String TAG = "TCAgent";
    public static boolean LOG_ON = false;
    private static String channel;
    private static boolean reportCrashes;
    private static boolean crashHandlerSet;

    public static void init(Context context, String appId, String channelId) {
        channel = channelId;
        if (LOG_ON) {
            Log.d(TAG, "init appId:" + appId + " channel:" + channelId + " package:" + context.getPackageName());
        }
    }

    /** Uncaught exceptions are logged as an event, then passed to the handler that was there before. */
    public static void setReportUncaughtExceptions(boolean report) {
        reportCrashes = report;
        if (report && !crashHandlerSet) {
            crashHandlerSet = true;
            final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
                if (reportCrashes) {
                    Log.e(TAG, "uncaught exception in " + thread.getName() + " channel:" + channel, e);
                }
                if (previous != null) {
                    previous.uncaughtException(thread, e);
                }
            });
        }
    }

    public static void onEvent(Context context, String id) {
        onEvent(context, id, null, null);
    }

    public static void onEvent(Context context, String id, String label) {
        onEvent(context, id, label, null);
    }

    /**
     * This stub only writes the event to the log, and nothing at all while LOG_ON is false, unlike
     * TalkingData, which records it for its analytics.
     */
    public static void onEvent(Context context, String id, String label, Map<String, Object> map) {
        if (LOG_ON) {
            Log.d(TAG, "onEvent " + id + " label:" + label + " map:" + map + " channel:" + channel);
        }
    }
}
