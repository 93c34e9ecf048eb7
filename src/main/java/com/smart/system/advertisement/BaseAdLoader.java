/*
 * Base for ad loaders of ad type T. It times each load from beforeLoad and routes built views
 * through deliverAds. It ties into AdCache: loadFromCache takes cached ads, renders them and
 * starts a refill through loadAd with fromCache true. The refill's views come back through
 * deliverAds, which clears cacheLoading instead of notifying anyone. retryFromCache reuses the
 * count of the last loadFromCache, which is 1 before any call. Lifecycle calls arrive from
 * JJAdManager per placement.
 */
package com.smart.system.advertisement;

import android.content.Context;
import android.os.SystemClock;

import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.log.AdLogger;

import java.util.List;

/**
 * What every ad loader shares: the load timer, handing built views to the listener, and the ad
 * cache for loaders of T that keep one (read first, refilled after it serves, fallen back on after
 * a failed load). A loader with a cache implements loadAd and renderAdViews.
 */
public abstract class BaseAdLoader<T> {
    private static final String TAG = "BaseAdLoader";
    /**
     * Thirty minutes, 1,800,000 ms: the lifetime of each ad put into AdCache through putCache,
     * unless a subclass overrides getCacheTimeout.
     */
    private static final long CACHE_TIMEOUT_MILLIS = 30 * 60 * 1000L;
    /** A refill of the cache is under way; set by the loader, cleared when the refill's ads arrive. */
    protected boolean cacheLoading;
    /**
     * Uses the elapsedRealtime clock, so load timing is not affected by wall-clock changes.
     */
    private long loadStart;
    /**
     * Remembered from the last loadFromCache, so retryFromCache asks for the same number; it
     * starts at 1.
     */
    private int cacheCount = 1;

    public abstract void onPause();

    public abstract void onResume();

    public abstract void onDestroy();

    public void markLoadStart() {
        loadStart = SystemClock.elapsedRealtime();
    }

    /** Milliseconds since the last markLoadStart. */
    public long getLoadCost() {
        // Before any markLoadStart this is the whole time since boot, because loadStart starts at
        // 0.
        return SystemClock.elapsedRealtime() - loadStart;
    }

    /**
     * getLoadDuration and getReportInfo both just return getLoadCost.
     */
    public long getLoadDuration() {
        return getLoadCost();
    }

    public long getReportInfo() {
        return getLoadCost();
    }

    /** Runs right before a load is sent: starts its timer. */
    public void beforeLoad() {
        AdLogger.d(TAG, getClass().getSimpleName() + " beforeLoad");
        markLoadStart();
    }

    /**
     * Hands a load's views to the listener: onAdLoaded, or onAdError when none was built. A cache
     * refill's ads go to the cache instead, and this ends the refill; a destroyed loader's views go
     * nowhere.
     */
    public void deliverAds(Context context, AdLoadResult adLoadInfo, boolean skipExpress, List<AdBaseView> adViews, boolean fromCache, boolean destroyed) {
        AdLogger.d(TAG, "deliverAds " + adLoadInfo.getSceneId() + ": " + adViews.size() + " views, fromCache=" + fromCache + ", destroyed=" + destroyed);
        if (fromCache) {
            // Returns before the listener check, so a refill ends even for a destroyed loader or a
            // request without a listener.
            cacheLoading = false;
            return;
        }
        JJAdManager.AdLoadListener listener = adLoadInfo.getAdListener();
        // A destroyed loader's views are dropped without an onAdError either.
        if (listener == null || destroyed) {
            return;
        }
        if (adViews.isEmpty()) {
            // An empty list becomes an error with code "0" and no view, so a live request with a
            // listener always hears back.
            listener.onAdError(null, adLoadInfo.getAdConfig(), "0", "no ad view");
        } else {
            listener.onAdLoaded(adViews);
        }
    }

    public void deliverAdViews(Context context, AdLoadResult adLoadInfo, boolean skipExpress, List<AdBaseView> adViews, boolean fromCache, boolean destroyed) {
        // Alias of deliverAds.
        deliverAds(context, adLoadInfo, skipExpress, adViews, fromCache, destroyed);
    }

    /**
     * Reads the cache first: when it holds ads of the placement, up to count of them are shown at
     * once and a refill tops the cache up again. Returns whether the cache served.
     */
    public boolean loadFromCache(Context context, int count, AdConfigData adConfig, AdLoadResult adLoadInfo) {
        cacheCount = count;
        // Keyed by partnerPosId, the same key putCache uses, so only ads cached for this partner
        // placement are taken.
        List<T> ads = AdCache.take(adConfig.partnerPosId, count);
        AdLogger.d(TAG, "loadFromCache " + adConfig.partnerPosId + ": " + ads.size() + " of " + count);
        if (ads.isEmpty()) {
            return false;
        }
        // With fromCache false the cached ads go on to the caller's listener through deliverAds,
        // not back into the cache; isFreshAd false marks them as not freshly loaded.
        renderAdViews(ads, context, adLoadInfo, false, false, false);
        // Only one refill runs at a time; cacheLoading is cleared when the refill's views reach
        // deliverAds.
        if (!cacheLoading) {
            // fromCache true makes this a refill whose results end in deliverAds without reaching
            // the listener; it asks for as many ads as were just requested.
            loadAd(adLoadInfo, context, count, true, true);
        }
        return true;
    }

    /**
     * The fallback after a failed load: cached ads are shown if there are any; if not, the cache is
     * refilled for the next request unless a refill is already under way.
     */
    public void retryFromCache(Context context, AdLoadResult adLoadInfo, boolean refilling) {
        // Example: after loadFromCache with count 3, an empty cache and refilling false start a
        // refill of 3; with refilling true nothing more happens, and the listener gets no ads from
        // here.
        if (!loadFromCache(context, cacheCount, adLoadInfo.getAdConfig(), adLoadInfo) && !refilling) {
            loadAd(adLoadInfo, context, cacheCount, true, true);
        }
    }

    public long getCacheTimeout() {
        return CACHE_TIMEOUT_MILLIS;
    }

    public void putCache(final AdConfigData adConfig, T ad) {
        // Each entry is keyed by the config's partnerPosId and times out after getCacheTimeout;
        // the expiry only logs.
        AdCache.put(new AdCache.CacheEntry<T>(ad, adConfig.partnerPosId, getCacheTimeout()) {
            @Override
            public void onTimeout() {
                AdLogger.d(TAG, "cached ad of " + adConfig.partnerPosId + " expired");
            }
        }, adConfig);
    }

    /**
     * Loads ads for the cache side: fromCache marks a refill, skipConfiguration skips waiting for an
     * SDK config that is not there yet.
     */
    public void loadAd(AdLoadResult adLoadInfo, Context context, int adCount, boolean fromCache, boolean skipConfiguration) {
        // The base version throws, so a loader must override loadAd and renderAdViews before any
        // cache path reaches them.
        throw new UnsupportedOperationException(getClass().getSimpleName() + " keeps no ad cache");
    }

    /** Builds views for loaded or cached ads and delivers them. */
    public void renderAdViews(List<T> data, Context context, AdLoadResult adLoadInfo, boolean isFreshAd, boolean skipExpress, boolean fromCache) {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " keeps no ad cache");
    }
}
