/*
 * Runs SplashAdActivity on its own after application init and checks its hand-back. After 100 ms
 * the ad text is shown and the activity is still open. Six one-second idles later it has finished,
 * setting AbsSplashAdActivity.splashResultCode and a result intent that carries back the "scene"
 * extra it was started with, so the caller can tell which entry point asked for the splash.
 */
package com.smart.app.jijia.market.video.activity;

import static com.smart.system.advertisement.Rec.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.smart.app.jijia.market.video.MyApplication;
import com.smart.app.jijia.market.video.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashAdActivityTest {
    @Test
    public void returnsItsSceneWhenTheSplashCloses() {
        ShadowChoreographer.setPaused(true); // else frames of the endless loading animation run the clock
        MyApplication.getInstance().initApp(); // as after consent: loads placement A469's config
        Intent intent = new Intent(MyApplication.getInstance(), SplashAdActivity.class).putExtra("scene", "onNewIntent");
        SplashAdActivity splash = Robolectric.buildActivity(SplashAdActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals("广告|", texts(splash.findViewById(R.id.capital_adContainer)));
        assertFalse(splash.isFinishing());
        MainActivitySplashAdTest.idle(6);
        assertTrue(splash.isFinishing());
        assertEquals(AbsSplashAdActivity.splashResultCode, shadowOf(splash).getResultCode());
        assertEquals("onNewIntent", shadowOf(splash).getResultIntent().getStringExtra("scene"));
    }
}
