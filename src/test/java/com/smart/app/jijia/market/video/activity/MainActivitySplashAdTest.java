/*
 * Checks that MainActivity shows the splash ad on a cold start and again only after a long enough
 * stay in the background. The looper is advanced by hand as the test's clock. `showsAdThenCloses`
 * works on the content and pager fields set in the test. It expects the ad text in the ad
 * container 100 ms after showing, and after six more seconds the container removed from content
 * and the pager visible. The same idle helper is reused by SplashAdActivityTest.
 */
package com.smart.app.jijia.market.video.activity;

import static com.smart.system.advertisement.Rec.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.smart.app.jijia.market.video.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** SplashAdMonitor is instrumented so its System.currentTimeMillis follows the test's clock. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.smart.app.jijia.market.video.l")
public class MainActivitySplashAdTest {
    private ViewGroup content;
    private View pager;

    /** Idles in one-second steps, so the ad's countdown runs beside the loading animation. */
    static void idle(int seconds) {
        // Advancing one second per call lets tasks the ad's countdown posts for each second run in
        // turn.
        for (int i = 0; i < seconds; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }

    private void showsAdThenCloses() {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals("广告|", texts(content.findViewById(R.id.capital_adContainer)));
        idle(6);
        assertNull(content.findViewById(R.id.capital_adContainer));
        assertEquals(View.VISIBLE, pager.getVisibility());
    }

    @Test
    public void laterLaunchAndReturnAfter30sInBackgroundShowTheSplashAd() {
        ShadowChoreographer.setPaused(true); // else frames of the endless loading animation run the clock
        Application app = RuntimeEnvironment.getApplication();
        // Consent given before; today's tabs cached, so no config request; permissions granted.
        app.getSharedPreferences("preferences", 0).edit().putBoolean("user_auth", true)
                .putString("crystal_ball_from_ser", "{}")
                .putLong("last_req_crystal_ball_time", System.currentTimeMillis()).commit();
        // With permissions already granted, the start requests none; MainActivityTest shows a
        // pending request holds the splash back.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        content = main.get().findViewById(R.id.content);
        pager = main.get().findViewById(R.id.viewpager);
        // The pager stays invisible while the splash covers it.
        assertEquals(View.INVISIBLE, pager.getVisibility());
        showsAdThenCloses();

        // After ten seconds in the background, coming back shows no ad.
        main.pause().stop();
        idle(10);
        // Restart, new intent and resume reproduce the task being brought back to the front.
        main.restart().newIntent(new Intent(app, MainActivity.class)).resume();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertNull(content.findViewById(R.id.capital_adContainer));

        // After thirty seconds in the background, the same return path shows the ad again.
        main.pause().stop();
        idle(30);
        main.restart().newIntent(new Intent(app, MainActivity.class)).resume();
        showsAdThenCloses();
    }
}
