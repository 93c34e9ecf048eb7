/*
 * Runs the GDT express feed, unified feed and splash loaders in a Robolectric Activity. It checks
 * what reaches Rec, the texts of the delivered views, and the exposure and click lines in the ad
 * library's log. Loader answers are posted, so each check follows idle, which moves the main
 * looper's clock forward. The splash test depends on this for its timed steps.
 */
package com.smart.system.advertisement.gdt;

import static com.smart.system.advertisement.Rec.cfg;
import static com.smart.system.advertisement.Rec.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.Rec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GdtLoadersTest {
    /**
     * The controller is kept so a test can destroy the host Activity partway through.
     */
    private final ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
    private final Activity activity = host.get();
    private final Rec rec = new Rec();

    /**
     * Advances the main looper's clock by millis and runs every task due by then, including tasks
     * posted while it runs.
     */
    private static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    @Test
    public void expressFeedDeliversRenderedAdsOrErrors() throws Exception {
        NativeExpressFeedAd loader = new NativeExpressFeedAd();
        loader.loadAd(activity, "S", 2, cfg("P"), false, rec, new AdPosition(0, 0));
        loader.loadAd(activity, "S", 1, cfg(""), false, rec, new AdPosition(0, 0));
        loader.loadAd(activity, "S", 0, cfg("P"), false, rec, new AdPosition(0, 0)); // no ad: no view
        idle(100);
        // There is one event per load, in call order: two views, code 4001 for the empty placement
        // id, and code 0 with no view when no ad is asked for.
        assertEquals(Arrays.asList("onAdLoaded 2", "onAdError 4001", "onAdError 0"), rec.events);
        assertEquals("广告\nP 广告 2|", texts(rec.views.get(1)));
        host.pause().stop().destroy();
        loader.loadAd(activity, "S", 1, cfg("P"), false, rec, null);
        // This is recorded without idling: after the host is destroyed, the load fails at once
        // with code 0.
        assertEquals("onAdError 0", rec.events.get(3));
    }

    @Test
    public void unifiedFeedShowsEachAdsTitleAndReportsItsTapsOrErrors() throws Exception {
        NativeUnifiedFeedAd loader = new NativeUnifiedFeedAd();
        loader.loadAd(activity, "S", 2, cfg("P"), true, rec, null);
        loader.loadAd(activity, "S", 1, cfg(""), true, rec, null);
        idle(100);
        assertEquals(Arrays.asList("onAdLoaded 2", "onAdError 4001"), rec.events);
        assertEquals("P 广告 2|", texts(rec.views.get(1)));

        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        page.addView(rec.views.get(0));
        page.addView(rec.views.get(1));
        activity.setContentView(page);
        // Idling after attaching lets both views report their exposure before the tap.
        idle(100);
        View ad = rec.views.get(1);
        ad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // A DOWN then an UP at (5, 5), 10 ms apart, make a tap on the second ad only.
        ad.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        idle(100);
        String log = Rec.adLog(true);
        // Splitting with limit -1 keeps trailing empty pieces, so pieces minus one counts matches
        // even at the very end; two exposures give three pieces.
        assertEquals(2, log.split("event=exposure posId=S adId=A1", -1).length - 1);
        assertEquals(1, log.split("event=click posId=S adId=A1", -1).length - 1);
    }

    @Test
    public void splashErrorIsHeldTwoSecondsAndCloseNeedsTwoSteps() throws Exception {
        FrameLayout container = new FrameLayout(activity);
        new SplashAdProvider().fetchSplash(activity, "S", container, cfg(""), rec, true);
        idle(1000); // the hold is timed by the wall clock, the delivery by the looper's
        // One second in, the error is still held back.
        assertTrue(rec.events.isEmpty());
        idle(1000);
        // After two seconds in total, the held error arrives.
        assertEquals(Arrays.asList("onError 4001"), rec.events);

        rec.events.clear();
        rec.closeIntent = new Intent("close");
        SplashAdProvider provider = new SplashAdProvider();
        provider.fetchSplash(activity, "S", container, cfg("P"), rec, true);
        idle(6000);
        // Six seconds let the splash load, show and dismiss itself.
        assertEquals(Arrays.asList("onAdLoaded", "onADExposure", "onADDismissed"), rec.events);
        assertEquals("广告|", texts(container));
        // onADDismissed alone does not finish the Activity. The provider's onResume does that, and
        // it then starts Rec's close intent.
        assertFalse(activity.isFinishing());
        provider.onResume();
        assertTrue(activity.isFinishing());
        assertEquals("close", shadowOf(activity).getNextStartedActivity().getAction());
    }
}
