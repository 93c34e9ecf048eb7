/*
 * Keeps in-memory show counts keyed by placement id and partner placement id, in one process-wide
 * instance. The counts start over with each process and are only logged.
 */
package com.smart.system.advertisement.util.record;

import android.content.Context;

import com.smart.system.advertisement.log.AdLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts the shows of each ad placement and partner placement in this process.
 */
public class AdShowRecorder {
    private static final AdShowRecorder instance = new AdShowRecorder();
    private final Map<String, Integer> showCounts = new HashMap<>();

    /** One recorder for the process; the context is not needed. */
    public static AdShowRecorder getInstance(Context context) {
        return instance;
    }

    public synchronized void recordShow(String adId, String partnerPosId) {
        // For example, adId A469 and partnerPosId 123 give the key "A469/123"; a null part prints
        // as "null".
        String key = adId + "/" + partnerPosId;
        Integer count = showCounts.get(key);
        // A first show stores 1 and each later one adds 1. synchronized keeps concurrent shows
        // from losing counts.
        showCounts.put(key, count == null ? 1 : count + 1);
        AdLogger.d("AdShowRecorder", "show " + key + " #" + showCounts.get(key));
    }
}
