/*
 * The process-wide entry point of the ad library, reached through getInstance. initConfigData
 * fills a map of AdConfigData by placement id. showSplashAd looks a config up, creates a
 * SplashAdProvider, records it under the placement and starts the fetch. onPause, onResume and
 * onDestroy fan out to every loader recorded under the given placement ids, and onDestroy then
 * forgets those ids. The OAID set by the host is kept here for reports.
 */
package com.smart.system.advertisement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.gdt.SplashAdProvider;
import com.smart.system.advertisement.log.AdLogger;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The ad library's entry: holds the placements' configs, shows splash ads through their provider
 * and keeps each placement's loaders, so the host's lifecycle calls reach them.
 */
public class JJAdManager {
    private static final String TAG = "JJAdManager";
    /**
     * Created lazily by getInstance and never reset.
     */
    private static JJAdManager instance;
    private final Map<String, AdConfigData> configs = new HashMap<>();
    /**
     * Grows by one provider for each showSplashAd on a placement, until onDestroy drops that id.
     */
    private final Map<String, List<BaseAdLoader>> loaders = new HashMap<>();
    /**
     * Lets the no-config error reach the listener on the main thread after showSplashAd has
     * returned.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String oaid;

    /**
     * synchronized on the class, so two threads cannot each create an instance.
     */
    public static synchronized JJAdManager getInstance() {
        if (instance == null) {
            instance = new JJAdManager();
        }
        return instance;
    }

    /** A finishing or destroyed Activity gets no more ads. */
    public static boolean isDestroy(Activity activity) {
        // isFinishing also covers an Activity that is closing but not yet destroyed.
        return activity.isFinishing() || activity.isDestroyed();
    }

    /** @param debug whether the library's debug lines are logged */
    public void init(Context context, boolean debug) {
        // Only sets the log switch and logs a line; placement configs arrive separately through
        // initConfigData.
        AdLogger.setDebug(debug);
        AdLogger.info(TAG, "init " + context.getPackageName() + ", debug=" + debug);
    }

    /**
     * Reads the placements' configs: a JSON object keyed by placement id, each value an
     * AdConfigData entry. Bad JSON leaves the configs as they were.
     */
    public void initConfigData(Context context, String json) {
        try {
            // Throws JSONException for text that is not a JSON object, which leaves configs
            // untouched.
            JSONObject spots = new JSONObject(json);
            Iterator<String> ids = spots.keys();
            while (ids.hasNext()) {
                String id = ids.next();
                // Entries are stored one by one: an existing id is replaced, and ids missing from
                // the JSON keep their old config. If a later value is not an object, getJSONObject
                // throws after the earlier ones are already stored.
                configs.put(id, new AdConfigData(id, spots.getJSONObject(id)));
            }
            AdLogger.d(TAG, "initConfigData placements: " + configs.keySet());
        } catch (JSONException e) {
            AdLogger.e(TAG, "initConfigData bad json: " + e.getMessage());
        }
    }

    /** The device's OAID; every ad report carries it. */
    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getOaid() {
        return oaid;
    }

    /**
     * Shows the placement's splash ad in container. A placement without a config answers onError on
     * the main looper, so the caller's splash still closes.
     */
    public void showSplashAd(Activity activity, String scene, ViewGroup container, final String placementId, final LoadSplashListener listener, boolean finishOnClose) {
        AdLogger.d(TAG, "showSplashAd scene=" + scene + ", placementId=" + placementId);
        AdConfigData config = configs.get(placementId);
        if (config == null) {
            // Posted rather than called directly, so the listener never runs inside showSplashAd.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError("0", "no config for " + placementId);
                }
            });
            return;
        }
        SplashAdProvider provider = new SplashAdProvider();
        List<BaseAdLoader> list = loaders.get(placementId);
        if (list == null) {
            list = new ArrayList<>();
            loaders.put(placementId, list);
        }
        // Recorded before fetchSplash, so lifecycle calls reach the provider while its fetch is
        // still running.
        list.add(provider);
        provider.fetchSplash(activity, placementId, container, config, listener, finishOnClose);
    }

    public void onPause(List<String> placementIds) {
        for (BaseAdLoader loader : loadersOf(placementIds)) {
            loader.onPause();
        }
    }

    public void onResume(List<String> placementIds) {
        for (BaseAdLoader loader : loadersOf(placementIds)) {
            loader.onResume();
        }
    }

    /** Destroys the placements' loaders and lets go of them. */
    public void onDestroy(List<String> placementIds) {
        for (BaseAdLoader loader : loadersOf(placementIds)) {
            loader.onDestroy();
        }
        // Forgets the ids after their loaders are destroyed; ids with no loaders are ignored.
        loaders.keySet().removeAll(placementIds);
    }

    private List<BaseAdLoader> loadersOf(List<String> placementIds) {
        List<BaseAdLoader> result = new ArrayList<>();
        // A duplicated id adds its loaders twice, so they get the lifecycle call twice.
        for (String id : placementIds) {
            List<BaseAdLoader> list = loaders.get(id);
            if (list != null) {
                result.addAll(list);
            }
        }
        return result;
    }

    /** The splash ad's events. */
    public interface LoadSplashListener {
        /** An Intent started when the splash finishes, or null. */
        Intent getSplashCloseIntent();

        void onAdLoaded();

        void onAdClick();

        void onError(String code, String msg);

        void onTimeout();

        void onGlobalTimeout();

        void onADExposure();

        void onAdClose();

        void onADDismissed();

        void onTTAdClick();

        void onAdSkip();
    }

    /** A feed load's outcome. */
    public interface AdLoadListener {
        void onAdLoaded(List<AdBaseView> adViews);

        void onAdError(AdBaseView adView, AdConfigData adConfig, String code, String msg);

        /** Another name of onAdError. */
        default void onAdLoadFailed(AdBaseView adView, AdConfigData adConfig, String code, String msg) {
            onAdError(adView, adConfig, code, msg);
        }

        void onAdClosed(AdBaseView adView);
    }

    /** A banner's events. */
    public interface AdCallback {
        void onAdLoaded(AdBaseView adView);

        void onAdFailed(AdConfigData adConfig, String code, String msg);

        void onAdShow();

        void onAdClick();

        void onAdClose();
    }

    /** An interstitial's events; it shows itself once loaded, so onAdLoaded gets no view. */
    public interface InterstitialAdListener {
        void onAdLoaded(AdBaseView adView);

        void onAdFailed(AdConfigData adConfig, String code, String msg);

        void onAdClosed();
    }
}
