/*
 * A FrameLayout base for ad views that carries the placement config and position id it was built
 * for. Loaders mark whether the ad came from the cache and may attach a listener the host uses to
 * drop the view. onDestroy empties the view, and subclasses fill in the ad content.
 */
package com.smart.system.advertisement;

import android.content.Context;
import android.widget.FrameLayout;

import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.log.AdLogger;

/**
 * The view a loader hands out for one ad of a placement.
 */
public abstract class AdBaseView extends FrameLayout {
    /**
     * Must be non-null, because onDestroy reads its partnerPosId.
     */
    protected final AdConfigData adConfig;
    protected final String posId;
    /**
     * Only read by onDestroy's log line.
     */
    private boolean useCache;
    private FeedViewOperateListener feedViewOperateListener;

    public AdBaseView(Context context, AdConfigData adConfig, String posId) {
        super(context);
        this.adConfig = adConfig;
        this.posId = posId;
    }

    /** Whether the ad came out of the ad cache. */
    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    /** Told when the ad is closed, so the host can take the view out of its list. */
    public void setFeedViewOperateListener(FeedViewOperateListener listener) {
        feedViewOperateListener = listener;
    }

    public FeedViewOperateListener getFeedViewOperateListener() {
        return feedViewOperateListener;
    }

    /** Lets go of the ad's view. */
    public void onDestroy() {
        AdLogger.d("AdBaseView", "onDestroy " + posId + ", partnerPosId=" + adConfig.partnerPosId + ", useCache=" + useCache);
        // Removes the children only; the listener and config are kept.
        removeAllViews();
    }

    public interface FeedViewOperateListener {
        void onRemoveView();
    }
}
