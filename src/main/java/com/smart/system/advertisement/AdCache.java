/*
 * A static store of loaded ads, held in FIFO lists keyed by partner placement id, each entry with
 * its own expiry timer on the main looper. put appends an entry and posts its expiry runnable
 * after the entry's timeout. take pops entries from the front and cancels each popped entry's
 * timer so it cannot fire later. When a timer does fire, its entry removes itself from its list
 * and then runs onTimeout.
 */
package com.smart.system.advertisement;

import android.os.Handler;
import android.os.Looper;

import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.log.AdLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Loaded ads kept for later, oldest first, per partner placement id. An entry that is not taken
 * within its timeout is dropped on the main looper and told so through onTimeout.
 */
public class AdCache {
    private static final String TAG = "AdCache";
    /**
     * A list is created on the first put for its id and is kept even once empty.
     */
    private static final Map<String, LinkedList<CacheEntry<?>>> entries = new HashMap<>();
    /**
     * Bound to the main looper, so every expiry and onTimeout runs on the main thread whichever
     * thread called put.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void put(CacheEntry<?> entry, AdConfigData adConfig) {
        LinkedList<CacheEntry<?>> list = entries.get(entry.posId);
        if (list == null) {
            list = new LinkedList<>();
            entries.put(entry.posId, list);
        }
        list.add(entry);
        // Each entry owns its own Runnable, so removeCallbacks in take cancels exactly this
        // entry's timer.
        handler.postDelayed(entry.expiry, entry.timeout);
        AdLogger.d(TAG, "put " + adConfig.adId + "/" + entry.posId + ", cached " + list.size());
    }

    /**
     * Takes up to count ads of the placement out of the cache, oldest first; their timeouts stop.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> take(String posId, int count) {
        List<T> ads = new ArrayList<>();
        LinkedList<CacheEntry<?>> list = entries.get(posId);
        // Stops at count, when the list runs out, or at once for an unknown id; a count of 0 or
        // less returns an empty list.
        while (list != null && !list.isEmpty() && ads.size() < count) {
            CacheEntry<?> entry = list.removeFirst();
            handler.removeCallbacks(entry.expiry);
            // Unchecked cast: the caller's T must match what was put under this id, or a
            // ClassCastException comes where an element is used.
            ads.add((T) entry.getAd());
        }
        return ads;
    }

    public abstract static class CacheEntry<T> {
        private final T ad;
        private final String posId;
        private final long timeout;
        private final Runnable expiry = new Runnable() {
            @Override
            public void run() {
                // The list must still exist here; put always creates it before posting, and lists
                // are never removed from the map.
                entries.get(posId).remove(CacheEntry.this);
                onTimeout();
            }
        };

        /**
         * @param timeout milliseconds the ad may stay in the cache
         */
        public CacheEntry(T ad, String posId, long timeout) {
            this.ad = ad;
            this.posId = posId;
            this.timeout = timeout;
        }

        public T getAd() {
            return ad;
        }

        /** Called on the main looper once the entry has expired and left the cache. */
        public abstract void onTimeout();
    }
}
