/*
 * Tests that TTDrawFragment waits for the content SDK. Its widget fragment appears in the
 * container only after MyApplication.initApp starts the SDK. Its loading view hides when the
 * widget first plays, which needs the page to be user-visible. The two static helpers host a
 * fragment in a fresh activity and advance the main looper; the other fragment tests import them.
 */
package com.smart.app.jijia.market.video.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bytedance.sdk.dp.IDPWidget;
import com.smart.app.jijia.market.video.MyApplication;
import com.smart.app.jijia.market.video.R;
import com.smart.app.jijia.market.video.n.PangrowthSdkHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TTDrawFragmentTest {
    private TTDrawFragment page = TTDrawFragment.newInstance("rec");

    @Before
    public void sdkNotYetUp() throws Exception {
        // The content SDK's flag is static and another test may have brought it up in this JVM.
        Field initialized = PangrowthSdkHelper.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.set(null, false);
    }

    /**
     * Builds a new set-up activity for each call and commits synchronously, so the fragment's view
     * exists when this returns.
     */
    static void host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    /**
     * Advances in 100 ms steps so that delayed tasks run near their due times; ms is rounded up to
     * a multiple of 100, so 150 runs two steps.
     */
    static void idle(long ms) {
        for (long i = 0; i < ms; i += 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private Fragment widget() {
        return page.getChildFragmentManager().findFragmentById(R.id.container);
    }

    private int loading() {
        return page.getView().findViewById(R.id.loading_view).getVisibility();
    }

    @Test
    public void widgetAttachesOnceSdkIsUpAndLoadingHidesOnFirstPlay() {
        host(page);
        idle(1000);
        // No widget while the SDK is down, even after a second.
        assertNull(widget());
        assertEquals(View.VISIBLE, loading());

        // Starting the SDK lets the waiting page attach its widget within the next second.
        MyApplication.getInstance().initApp();
        idle(1000);
        assertTrue(widget() instanceof IDPWidget);
        assertTrue(widget().isResumed());
        // Not the visible page yet (the hint is applied before attaching): nothing plays.
        assertEquals(View.VISIBLE, loading());

        page.setUserVisibleHint(true);
        // Becoming visible starts playback, which hides the loading view immediately.
        assertEquals(View.GONE, loading());
    }
}
