/*
 * Gathers every ad callback into one ordered list of strings, so a test can compare a whole
 * callback sequence with a single assertEquals. It also keeps the delivered views in the order
 * they arrive. The static helpers build a partner config, flatten a view tree's texts, and read
 * the JJAdSdk log lines, optionally after waiting for the pending reports.
 */
package com.smart.system.advertisement;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.report.task.ReportTaskManager;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Test helper: one listener for every ad callback, recording "event arg..." lines. */
public class Rec implements JJAdManager.LoadSplashListener, JJAdManager.AdLoadListener,
        JJAdManager.AdCallback, JJAdManager.InterstitialAdListener {
    /**
     * Each entry is the callback name plus, where the callback has one, its error code, its view
     * count or whether a view came, e.g. "onAdError 40001" or "onAdLoaded 2". Messages are
     * dropped, so assertions depend only on codes.
     */
    public final List<String> events = new ArrayList<>();
    public final List<AdBaseView> views = new ArrayList<>();
    public Intent closeIntent;

    /**
     * An empty posId gives a config with an empty partner placement id, which the loader tests use
     * to force load errors.
     */
    public static AdConfigData cfg(String posId) throws Exception {
        return new AdConfigData("A1", new JSONObject().put("partnerAppId", "APP").put("partnerPosId", posId));
    }

    /** All texts of a view tree, joined. */
    public static String texts(View v) {
        // A TextView contributes its text plus a bar, and a group adds its children's texts in
        // child order, so a word and a close mark give "广告|×|". Any other view adds nothing.
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /** The ad library's log lines, after the queued ad reports have run if flush. */
    public static String adLog(boolean flush) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // The latch task is queued even when flush is false; only the wait is skipped. A timed-out
        // await is ignored, so a stuck queue just yields the log written so far.
        ReportTaskManager.getInstance(null).execute(done::countDown);
        if (flush) done.await(5, TimeUnit.SECONDS);
        StringBuilder sb = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JJAdSdk")) sb.append(item.msg).append('\n');
        return sb.toString();
    }

    private void add(String e) { events.add(e); }

    @Override public Intent getSplashCloseIntent() { return closeIntent; }
    @Override public void onAdLoaded() { add("onAdLoaded"); }
    @Override public void onAdClick() { add("onAdClick"); }
    @Override public void onError(String code, String msg) { add("onError " + code); }
    @Override public void onTimeout() { add("onTimeout"); }
    @Override public void onGlobalTimeout() { add("onGlobalTimeout"); }
    @Override public void onADExposure() { add("onADExposure"); }
    @Override public void onAdClose() { add("onAdClose"); }
    @Override public void onADDismissed() { add("onADDismissed"); }
    @Override public void onTTAdClick() { add("onTTAdClick"); }
    @Override public void onAdSkip() { add("onAdSkip"); }
    @Override public void onAdLoaded(List<AdBaseView> adViews) { views.addAll(adViews); add("onAdLoaded " + adViews.size()); }
    @Override public void onAdError(AdBaseView v, AdConfigData c, String code, String msg) { add("onAdError " + code); }
    @Override public void onAdClosed(AdBaseView adView) { add("onAdClosed view"); }
    /**
     * A null view still logs "onAdLoaded false" but adds nothing to views.
     */
    @Override public void onAdLoaded(AdBaseView adView) { if (adView != null) views.add(adView); add("onAdLoaded " + (adView != null)); }
    @Override public void onAdFailed(AdConfigData c, String code, String msg) { add("onAdFailed " + code); }
    @Override public void onAdShow() { add("onAdShow"); }
    @Override public void onAdClosed() { add("onAdClosed"); }
}
