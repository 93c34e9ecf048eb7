/*
 * Runs the GroMore banner, feed and interstitial loaders in a Robolectric Activity and checks
 * three outputs: the callbacks Rec records, the placeholder views' texts and widest layout width,
 * and the report lines in the ad library's log. Loads answer through posted main-looper tasks, so
 * results appear only after idleMainLooper. The exception is feed reads served from the cache,
 * which answer during the call itself.
 */
package com.smart.system.advertisement.banner;

import static com.smart.system.advertisement.Rec.cfg;
import static com.smart.system.advertisement.Rec.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.TTMediationAdSdk;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.Rec;
import com.smart.system.advertisement.config.AdConfigData;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/**
 * The stand-in's mediation config, once loaded, stays loaded in the JVM, and only these tests load
 * it: the banner test runs first (name order) and sees it both before and after it loads. The
 * screen is dense, so a default ad width in pixels differs from one taken for dp.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GroMoreLoadersTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Rec rec = new Rec();
    /**
     * A zero width and height ask for the default size, which the width assertions compare with
     * the screen's shorter side in pixels.
     */
    private final AdPosition auto = new AdPosition(0, 0);

    private int shorterSide() {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    /** The widest layout width in a view tree. */
    private static int widest(View v) {
        // MATCH_PARENT and WRAP_CONTENT are negative constants, so under max any explicit pixel
        // width in the tree wins over them.
        int width = v.getLayoutParams() == null ? 0 : v.getLayoutParams().width;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            width = Math.max(width, widest(((ViewGroup) v).getChildAt(i)));
        }
        return width;
    }

    @Test
    public void bannerLoadsBeforeAndAfterTheMediationConfig() throws Exception {
        // This fails if another test ran a GroMore load first, since the config flag is static and
        // is never reset.
        assertFalse("no GroMore load may run before this test", TTMediationAdSdk.configLoadSuccess());
        new ExpressBannerAd(activity).loadExpressAd(activity, "S", cfg("P"), rec, auto, false);
        // One idle is enough for both the config load and the banner's answer, because idling also
        // runs tasks posted while it runs.
        ShadowLooper.idleMainLooper();
        assertTrue(TTMediationAdSdk.configLoadSuccess());
        new ExpressBannerAd(activity).loadExpressAd(activity, "S", cfg("P"), rec, new AdPosition(300, 50), false);
        new ExpressBannerAd(activity).loadExpressAd(activity, "S", cfg(""), rec, auto, false);
        ShadowLooper.idleMainLooper();
        // Events keep request order: the two loads with a placement id, then the empty placement
        // id failing with code 40001.
        assertEquals(Arrays.asList("onAdLoaded true", "onAdLoaded true", "onAdFailed 40001"), rec.events);
        // The 300x50 banner holds the ad word and a close mark, so the loader allows the close
        // button.
        assertEquals("广告|×|", texts(rec.views.get(1)));
        // An auto-size banner is exactly as wide as the shorter side in pixels; at this density of
        // 3, reading it as dp would triple it, e.g. 960 px to 2880.
        assertEquals(shorterSide(), widest(rec.views.get(0)));

        // A second load on one loader destroys the earlier banner ad, whose load is then dropped.
        ExpressBannerAd loader = new ExpressBannerAd(activity);
        loader.loadExpressAd(activity, "S", cfg("P"), rec, auto, false);
        loader.loadExpressAd(activity, "S", cfg("P"), rec, auto, false);
        ShadowLooper.idleMainLooper();
        // The three earlier events plus only the second load's answer make four.
        assertEquals(4, rec.events.size());
    }

    @Test
    public void feedListReadsCacheFirstAndFallsBackOnFailure() throws Exception {
        AdConfigData config = cfg("PF");
        ActivityController<Activity> gone = Robolectric.buildActivity(Activity.class).setup();
        // An ad that arrives after its Activity is gone goes to the cache.
        new FeedExpressAd(gone.get()).loadExpressListAd(gone.get(), "S", 1, config, false, rec, auto);
        // Destroying before idling makes the posted answer find its Activity gone.
        gone.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        // The cached ad makes no callback.
        assertTrue(rec.events.isEmpty());

        FeedExpressAd loader = new FeedExpressAd(activity);
        loader.loadExpressListAd(activity, "S", 1, config, false, rec, auto);
        // This is answered during the call, without idling, so the view comes from the cache
        // filled above.
        assertEquals(Arrays.asList("onAdLoaded 1"), rec.events);
        assertEquals("广告|×|", texts(rec.views.get(0)));
        assertEquals(shorterSide(), widest(rec.views.get(0)));
        ShadowLooper.idleMainLooper(); // refill
        loader.loadExpressListAd(activity, "S", 1, config, false, rec, auto);
        // Again there is no idle after the call, so the second view is served from the cache that
        // the refill put back.
        assertEquals(2, rec.views.size());

        rec.events.clear();
        new FeedExpressAd(activity).loadExpressListAd(activity, "S2", 1, cfg(""), false, rec, auto);
        ShadowLooper.idleMainLooper();
        // With an empty partner placement id the feed reports onAdError with 40001, and nothing
        // else reaches rec.
        assertEquals(Arrays.asList("onAdError 40001"), rec.events);
        // adLog(true) waits for the queued reports, so the request line for S2 is written before
        // the log is read.
        assertTrue(Rec.adLog(true).contains("event=request posId=S2 adId=A1 partnerAppId=APP partnerPosId= requestType=2"));
    }

    @Test
    public void interstitialAnswersAtOnceWhenAskedElseShows() throws Exception {
        AdConfigData immediate = cfg("P");
        // With immedidateReturn set to 1, the loader answers before any ad arrives: onAdFailed
        // 50000 is already recorded without idling.
        immediate.immedidateReturn = 1;
        InterstitialExpressAd loader = new InterstitialExpressAd(activity);
        loader.loadInterstitial(activity, "S", immediate, rec, auto);
        assertEquals(Arrays.asList("onAdFailed 50000"), rec.events);
        ShadowLooper.idleMainLooper();
        // Even after idling, the immediate-return load shows no dialog.
        assertNull(ShadowDialog.getLatestDialog());

        loader.loadInterstitial(activity, "S", cfg("P"), rec, auto);
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog content is 80% of the shorter side, truncated by the int cast, e.g. 1080 px
        // gives 864.
        assertEquals((int) (shorterSide() * 0.8), widest(dialog.findViewById(android.R.id.content)));
        dialog.dismiss();
        ShadowLooper.idleMainLooper();
        // The shown ad reaches rec as a load with no view (false), and dismissing the dialog adds
        // onAdClosed. The immediate-return load added nothing more.
        assertEquals(Arrays.asList("onAdFailed 50000", "onAdLoaded false", "onAdClosed"), rec.events);
        assertTrue(Rec.adLog(true).contains("event=show posId=S adId=A1"));

        // An ad that loads after onDestroy is neither reported nor shown.
        InterstitialExpressAd destroyed = new InterstitialExpressAd(activity);
        destroyed.loadInterstitial(activity, "S", cfg("P"), rec, auto);
        destroyed.onDestroy();
        ShadowLooper.idleMainLooper();
        // Calling onDestroy before the idle keeps the count at three.
        assertEquals(3, rec.events.size());
    }
}
