/*
 * Covers three parts of the advertisement core. AdCache hands out cached ads oldest first and
 * calls onTimeout on entries that expire. JJAdManager answers a placement without config with an
 * error and passes resume, pause and destroy only to the named placements. ReportTaskManager logs
 * reports on a worker thread, and cancelAll drops the ones still queued.
 */
package com.smart.system.advertisement;

import static com.smart.system.advertisement.Rec.cfg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import com.smart.system.advertisement.report.AdReporter;
import com.smart.system.advertisement.report.task.ReportTaskManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdCoreTest {

    @Test
    public void cacheHandsOutOldestFirstAndDropsExpiredEntries() throws Exception {
        final List<String> expired = new ArrayList<>();
        for (String ad : Arrays.asList("a", "b")) {
            // Each entry lives 1000 ms from the time it is put; onTimeout records which ad
            // expired.
            AdCache.put(new AdCache.CacheEntry<String>(ad, "PC", 1000) {
                @Override
                public void onTimeout() {
                    expired.add(getAd());
                }
            }, cfg("PC"));
        }
        // Taking one returns a, the first put; b stays cached.
        assertEquals(Arrays.asList("a"), AdCache.take("PC", 1));
        // Nothing expires at 999 ms; the next millisecond expires only b, so a's timer no longer
        // fires once a has been taken.
        ShadowLooper.idleMainLooper(999, TimeUnit.MILLISECONDS);
        assertTrue(expired.isEmpty());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(Arrays.asList("b"), expired);
        // The expired entry is gone, so even asking for five returns an empty list.
        assertTrue(AdCache.take("PC", 5).isEmpty());
    }

    /** T1 is resumed then paused, T2 resumed, T3 resumed then destroyed; T4 has no config. */
    @Test
    public void managerAnswersUnknownPlacementsAndPassesLifecycleToTheirLoaders() throws Exception {
        JJAdManager manager = JJAdManager.getInstance();
        String spot = "{\"partnerPosId\":\"P\"}";
        // Only T1 to T3 get a config; T4 is the unknown placement.
        manager.initConfigData(null, "{\"T1\":" + spot + ",\"T2\":" + spot + ",\"T3\":" + spot + "}");
        Activity[] hosts = new Activity[4];
        Rec[] recs = new Rec[4];
        for (int i = 0; i < 4; i++) {
            hosts[i] = Robolectric.buildActivity(Activity.class).setup().get();
            recs[i] = new Rec();
            recs[i].closeIntent = new Intent("close" + i);
            manager.showSplashAd(hosts[i], "s", new FrameLayout(hosts[i]), "T" + (i + 1), recs[i], true);
        }
        // The unknown placement reports nothing yet; its error only arrives when the looper runs.
        assertTrue(recs[3].events.isEmpty());
        manager.onResume(Arrays.asList("T1", "T3"));
        manager.onPause(Collections.singletonList("T1"));
        manager.onResume(Collections.singletonList("T2"));
        manager.onDestroy(Collections.singletonList("T3"));
        // Runs six seconds of queued main-looper work before the outcomes are read.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);

        assertEquals(Arrays.asList("onError 0"), recs[3].events);
        // The paused T1 host stays open, while the resumed T2 and destroyed T3 hosts have
        // finished.
        assertFalse(hosts[0].isFinishing());
        assertTrue(hosts[1].isFinishing());
        assertTrue(hosts[2].isFinishing());
        // Started activities are kept app-wide: only T2's close Intent was started.
        assertEquals("close1", shadowOf(hosts[1]).getNextStartedActivity().getAction());
        assertNull(shadowOf(hosts[1]).getNextStartedActivity());
    }

    @Test
    public void reportsAreLoggedOffTheCallersThreadAndCancelDropsQueuedOnes() throws Exception {
        ReportTaskManager reports = ReportTaskManager.getInstance(null);
        final CountDownLatch started = new CountDownLatch(1);
        final CountDownLatch gate = new CountDownLatch(1);
        // Occupies the worker with a task blocked on gate, so the next report has to queue behind
        // it.
        reports.execute(() -> {
            started.countDown();
            try {
                gate.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
        });
        // Waits until the blocker is running, so it is not a queued task that cancelAll could
        // drop.
        started.await(5, TimeUnit.SECONDS);
        AdReporter.reportClick(null, cfg("P"), "dropped");
        // Drops the queued "dropped" report; the running blocker is not affected.
        reports.cancelAll();
        AdReporter.reportClick(null, cfg("P"), "S");
        // Report S is queued but not yet logged while the worker is blocked, which shows the
        // caller's thread does not log it.
        assertFalse(Rec.adLog(false).contains("posId=S "));
        gate.countDown();
        String log = Rec.adLog(true);
        // The logged line joins the event, posId and ad id with the app and partner ids.
        assertTrue(log.contains("AdReporter --> event=click posId=S adId=A1 partnerAppId=APP partnerPosId=P oaid="));
        assertFalse(log.contains("dropped"));
    }
}
