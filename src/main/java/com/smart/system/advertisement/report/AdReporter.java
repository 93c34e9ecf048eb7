/*
 * Turns each ad event into one space-separated key=value line and hands it to send. send queues a
 * task on ReportTaskManager's single thread, and that task logs the line at info level and adds it
 * to ReportCache. Every public method funnels into report, or straight into send for
 * reportPresent, so the line format lives in one place. Lines, including the OAID lookup, are
 * built on the caller's thread; only the logging and caching are deferred.
 */
package com.smart.system.advertisement.report;

import android.content.Context;

import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.log.AdLogger;
import com.smart.system.advertisement.report.cache.ReportCache;
import com.smart.system.advertisement.report.task.ReportTaskManager;

/**
 * Ad events. No stats server is to be had, so each report is one log line with every field it was
 * given (and the device's OAID), written off the main thread by ReportTaskManager and kept in
 * ReportCache.
 */
public class AdReporter {
    private static final String TAG = "AdReporter";

    /** @param requestType 3 for a fresh request, 2 for a cache refill */
    public static void reportRequest(Context context, AdConfigData adConfig, String posId, int requestType) {
        // For example, a fresh request for placement A469 gives "event=request posId=... adId=A469
        // ... requestType=3 oaid=...".
        report(context, "request", adConfig, posId, "requestType=" + requestType);
    }

    /**
     * @param toCache     the loaded ads go to the cache
     * @param requestType as in reportRequest
     */
    public static void reportLoadResultFrom(Context context, AdConfigData adConfig, String posId, boolean success,
                                            String code, String msg, long costMillis, boolean toCache, int requestType) {
        // The cost gets an ms suffix; for example, a 250-millisecond failure reads "success=false
        // code=... msg=... cost=250ms toCache=false requestType=3".
        report(context, "loadResult", adConfig, posId, "success=" + success + " code=" + code + " msg=" + msg
                + " cost=" + costMillis + "ms toCache=" + toCache + " requestType=" + requestType);
    }

    public static void reportLoadResult(Context context, AdConfigData adConfig, String posId, boolean success,
                                        String code, String msg, long costMillis) {
        // Fills in toCache false and requestType 3, the fresh-request value, so this overload fits
        // a direct load.
        reportLoadResultFrom(context, adConfig, posId, success, code, msg, costMillis, false, 3);
    }

    public static void reportLoadResult(Context context, AdConfigData adConfig, String posId, boolean success,
                                        int code, String msg, long costMillis) {
        // Converts the int code to a string and reports the load as a fresh request.
        reportLoadResult(context, adConfig, posId, success, String.valueOf(code), msg, costMillis);
    }

    public static void reportLoadResultWithCode(Context context, AdConfigData adConfig, String posId, boolean success,
                                                int code, String msg, long costMillis) {
        // Behaves exactly like the int overload of reportLoadResult above.
        reportLoadResult(context, adConfig, posId, success, String.valueOf(code), msg, costMillis);
    }

    public static void reportShow(Context context, AdConfigData adConfig, String posId) {
        // Empty extra fields add nothing after partnerPosId, so show lines carry only the common
        // keys and the OAID.
        report(context, "show", adConfig, posId, "");
    }

    public static void reportExposure(Context context, AdConfigData adConfig, String posId) {
        report(context, "exposure", adConfig, posId, "");
    }

    public static void reportClick(Context context, AdConfigData adConfig, String posId) {
        report(context, "click", adConfig, posId, "");
    }

    public static void reportClose(Context context, AdConfigData adConfig, String posId) {
        report(context, "close", adConfig, posId, "");
    }

    public static void reportDismiss(Context context, AdConfigData adConfig, String posId, int reason) {
        report(context, "dismiss", adConfig, posId, "reason=" + reason);
    }

    /** The splash ad is on screen; the caller gives no more. */
    public static void reportPresent() {
        // There is no config, so the line has no posId or ids. The null context is passed on, and
        // the shown getInstance methods ignore it.
        send(null, "event=present oaid=" + JJAdManager.getInstance().getOaid());
    }

    private static void report(Context context, String event, AdConfigData adConfig, String posId, String fields) {
        // adConfig must not be null because its fields are read here, while a null posId prints as
        // "null". The isEmpty check keeps a stray double space out of lines that have no extra
        // fields.
        send(context, "event=" + event + " posId=" + posId + " adId=" + adConfig.adId
                + " partnerAppId=" + adConfig.partnerAppId + " partnerPosId=" + adConfig.partnerPosId
                + (fields.isEmpty() ? "" : " " + fields) + " oaid=" + JJAdManager.getInstance().getOaid());
    }

    private static void send(final Context context, final String line) {
        // Tasks run in submit order because the executor has a single thread, so report lines
        // appear in the order the events were reported.
        ReportTaskManager.getInstance(context).execute(new Runnable() {
            @Override
            public void run() {
                AdLogger.info(TAG, line);
                // The line is added to the cache after logging, in the same task, so the cache
                // keeps the same order as the log.
                ReportCache.getInstance(context).add(line);
            }
        });
    }
}
