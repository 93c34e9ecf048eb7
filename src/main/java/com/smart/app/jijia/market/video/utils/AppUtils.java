/*
 * Keeps a first-run timestamp in preferences and derives day counts from it. initOnAuthorized must
 * run before getAliveDays can return anything but 0. startOfDay gives the local-midnight
 * boundaries that day comparisons elsewhere rely on.
 */
package com.smart.app.jijia.market.video.utils;

import com.smart.app.jijia.market.video.PrefsUtil;

import java.util.Calendar;

/**
 * App-wide state that starts with the user's consent: the first-run time and the alive days
 * counted from it.
 */
public class AppUtils {
    private static final String KEY_FIRST_RUN_TIME = "first_run_time";
    /**
     * 86,400,000 ms; the L on the last factor makes the product a long.
     */
    private static final long DAY_MILLIS = 24 * 3600 * 1000L;

    /**
     * Records the first-run time once; later calls keep the first value.
     */
    public static void initOnAuthorized() {
        // 0 doubles as the not-yet-recorded marker, so only the first call writes.
        if (PrefsUtil.getLong(KEY_FIRST_RUN_TIME, 0L) == 0L) {
            PrefsUtil.putLong(KEY_FIRST_RUN_TIME, System.currentTimeMillis());
        }
    }

    /**
     * Whole days (24 h each) since the first run; 0 before it is recorded.
     */
    public static int getAliveDays() {
        long firstRunTime = PrefsUtil.getLong(KEY_FIRST_RUN_TIME, 0L);
        if (firstRunTime == 0L) {
            return 0;
        }
        // Plain elapsed time, not calendar days: a first run 36 hours ago gives 129,600,000 /
        // 86,400,000 = 1.
        return (int) ((System.currentTimeMillis() - firstRunTime) / DAY_MILLIS);
    }

    /**
     * Local midnight of the day that holds timeMillis.
     */
    public static long startOfDay(long timeMillis) {
        // Calendar.getInstance uses the default time zone, so the midnight found depends on the
        // device's zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
