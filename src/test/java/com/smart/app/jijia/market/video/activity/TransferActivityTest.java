/*
 * Checks TransferActivity, which starts a list of deeplinks and then finishes. The static
 * startActivity starts TransferActivity with the new-task flag and the given links as its
 * "deeplinks" array. Running it starts each link in array order. Entries that are empty, null or
 * cannot be parsed are skipped, and the activity also finishes when the array is missing entirely.
 * The app shadow returns started intents newest first, so assertions read them in reverse.
 */
package com.smart.app.jijia.market.video.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TransferActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private TransferActivity run(Intent intent) {
        return Robolectric.buildActivity(TransferActivity.class, intent).setup().get();
    }

    @Test
    public void opensEachDeeplinkInOrderAndFinishes() {
        Intent main = new Intent(app, MainActivity.class).putExtra("showSplashAd", false);
        // The links are a web URL followed by an intent URI for MainActivity with the splash
        // turned off.
        TransferActivity.startActivity("https://m.example/a", main.toUri(0));
        Intent transfer = shadowOf(app).getNextStartedActivity();
        assertEquals(TransferActivity.class.getName(), transfer.getComponent().getClassName());
        assertTrue((transfer.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        TransferActivity activity = run(transfer);
        // started intents come back last first
        Intent last = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), last.getComponent().getClassName());
        assertFalse(last.getBooleanExtra("showSplashAd", true));
        // Each started link also gets the new-task flag.
        assertTrue((last.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("https://m.example/a", shadowOf(app).getNextStartedActivity().getDataString());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void badDeeplinksAreSkippedAndAMissingListStillFinishes() {
        Intent intent = new Intent(app, TransferActivity.class).putExtra("deeplinks",
                new String[]{"", null, "x#Intent;X.k=v;end", "https://m.example/b"});
        run(intent);
        assertEquals("https://m.example/b", shadowOf(app).getNextStartedActivity().getDataString());
        assertNull(shadowOf(app).getNextStartedActivity());

        // With no deeplinks extra at all, the activity finishes without starting anything.
        assertTrue(run(new Intent(app, TransferActivity.class)).isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
