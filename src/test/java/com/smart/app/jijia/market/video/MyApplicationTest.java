/*
 * Tests MyApplication's start-up by counting UMConfigure log lines, to see whether user consent
 * gates the full init. Also tests the foreground tracking that SplashAdMonitor.isBackgroundTimeout
 * reads. Robolectric creates the application before each test, so its onCreate has already run
 * once when a test begins.
 */
package com.smart.app.jijia.market.video;

import static org.junit.Assert.*;
import static com.smart.app.jijia.market.video.activity.MainActivityTest.prefs;

import com.smart.app.jijia.market.video.activity.HomePageActivity;
import com.smart.app.jijia.market.video.activity.MainActivity;
import com.smart.app.jijia.market.video.l.SplashAdMonitor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    private static long logs(String start) {
        // Counts the lines under the UMConfigure tag that start with the given prefix.
        return ShadowLog.getLogsForTag("UMConfigure").stream().filter(l -> l.msg.startsWith(start)).count();
    }

    /** Job 18. */
    @Test
    public void consentGatesInitAppWhichRunsOnce() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // Without the user_auth preference, start-up only pre-inits.
        assertEquals(1, logs("preInit "));
        assertEquals(0, logs("init "));

        prefs().edit().putBoolean("user_auth", true).commit();
        // Running onCreate again after consent performs the full init once.
        app.onCreate();
        assertEquals(1, logs("init "));
        // A direct second initApp call must not init again.
        app.initApp();
        assertEquals(1, logs("init "));
    }

    /** Job 18. */
    @Test
    public void stopWithNoResumedActivityMarksBackground() {
        ActivityController<HomePageActivity> home = Robolectric.buildActivity(HomePageActivity.class).setup();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        home.pause().stop();
        // MainActivity is still resumed, so stopping HomePageActivity must not mark the app as
        // backgrounded.
        assertFalse(SplashAdMonitor.isBackgroundTimeout(0));
        main.pause().stop();
        // Once both have stopped, a limit of 0 ms counts as passed at once, while a 30-second
        // limit does not.
        assertTrue(SplashAdMonitor.isBackgroundTimeout(0));
        assertFalse(SplashAdMonitor.isBackgroundTimeout(30000));

        // A second page of the same class resumed before the first stops keeps the app in front.
        ActivityController<HomePageActivity> first = Robolectric.buildActivity(HomePageActivity.class).setup();
        first.pause();
        // This new page resumes while the first is only paused, so the first's stop finds a
        // resumed activity.
        Robolectric.buildActivity(HomePageActivity.class).setup();
        first.stop();
        assertFalse(SplashAdMonitor.isBackgroundTimeout(0));
    }
}
