/*
 * Process-wide, bounded list of report lines filled by AdReporter's background task. add and clear
 * are synchronized, so calls from different threads do not race.
 */
package com.smart.system.advertisement.report.cache;

import android.content.Context;

import java.util.LinkedList;

/**
 * The latest ad reports sent, newest last, at most MAX_REPORTS of them.
 */
public class ReportCache {
    private static final int MAX_REPORTS = 100;
    private static final ReportCache instance = new ReportCache();
    private final LinkedList<String> reports = new LinkedList<>();

    /** One cache for the process; the context is not needed. */
    public static ReportCache getInstance(Context context) {
        return instance;
    }

    public synchronized void add(String report) {
        reports.add(report);
        // At most one entry is trimmed per add, which holds the size at MAX_REPORTS; the 101st add
        // drops the oldest line.
        if (reports.size() > MAX_REPORTS) {
            reports.removeFirst();
        }
    }

    public synchronized void clear() {
        reports.clear();
    }
}
