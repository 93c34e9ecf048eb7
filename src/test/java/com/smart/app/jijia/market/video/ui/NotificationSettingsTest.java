/*
 * Tests when NotificationSettings.checkAndShowDialog shows its prompt and what each close of the
 * prompt stores. The decision reads a JSON record under KEY (times shown, last time, whether
 * settings were opened), the app's first_run_time, and whether notifications are enabled. check
 * writes both preference values and clears the cached record first, so each call reads fresh
 * preferences. close shows the dialog directly, clicks one button and returns the record that was
 * saved.
 */
package com.smart.app.jijia.market.video.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;

import com.smart.app.jijia.market.video.R;
import com.smart.app.jijia.market.video.utils.AppUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static com.smart.app.jijia.market.video.activity.MainActivityTest.DAY;
import static com.smart.app.jijia.market.video.activity.MainActivityTest.prefs;

@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsTest {
    /**
     * Preference key of the JSON record; times builds such a record with lastTimeMills set the
     * given number of milliseconds in the past.
     */
    private static final String KEY = "notification_settings_dialog_times";
    private Activity activity;

    /** Drops the copy NotificationSettings keeps for the whole process (Robolectric keeps statics between tests). */
    public static void forget() throws Exception {
        Field f = NotificationSettings.class.getDeclaredField("dialogTimes");
        f.setAccessible(true);
        f.set(null, null);
    }

    @Before
    public void setUp() throws Exception {
        forget();
        activity = Robolectric.setupActivity(FragmentActivity.class);
        // Notifications start disabled so that the prompt can be shown; one case enables them.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
    }

    private boolean check(String stored, int aliveDays) throws Exception {
        forget();
        // first_run_time is set aliveDays days back, so 4 makes the app four days old.
        prefs().edit().putString(KEY, stored).putLong("first_run_time", System.currentTimeMillis() - aliveDays * DAY).commit();
        return NotificationSettings.checkAndShowDialog(activity);
    }

    private static String times(int times, long ago, boolean settings) {
        return "{\"times\":" + times + ",\"lastTimeMills\":" + (System.currentTimeMillis() - ago) + ",\"clickGoToSettings\":" + settings + "}";
    }

    /** Rule: notification prompt schedule. */
    @Test
    public void scheduleIsFourAliveDaysThenThreeDaysThenSeven() throws Exception {
        long hour = 3600000L;
        // No record and only three days alive: too early for the first prompt.
        assertFalse(check(null, 3));
        // A record that is not valid JSON counts as no record, and four alive days are enough.
        assertTrue(check("{broken", 4));
        // After one showing the next one waits three days: an hour short gives false, an hour past
        // gives true even on a brand-new install.
        assertFalse(check(times(1, 3 * DAY - hour, false), 30));
        assertTrue(check(times(1, 3 * DAY + hour, false), 0));
        // After two showings the wait is seven days.
        assertFalse(check(times(2, 7 * DAY - hour, false), 30));
        assertTrue(check(times(2, 7 * DAY + hour, false), 0));
        // A third showing ends the prompts, and so does a record saying that settings were opened.
        assertFalse(check(times(3, 30 * DAY, false), 30));
        assertFalse(check(times(1, 30 * DAY, true), 30));
        // Enabled notifications stop the prompt even when nothing else does.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).setNotificationsEnabled(true);
        assertFalse(check(null, 30));
    }

    private JSONObject close(int button) throws Exception {
        NotificationSettings.showDialog(activity);
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(button).performClick();
        // Either button closes the dialog before the saved record is read.
        assertFalse(d.isShowing());
        return new JSONObject(prefs().getString(KEY, null));
    }

    /** Rule: notification prompt closes. */
    @Test
    public void eachCloseCountsAndASettingsClickStays() throws Exception {
        JSONObject j = close(R.id.btn_negative);
        assertEquals(1, j.getInt("times"));
        // lastTimeMills is stored as the start of today rather than the click time.
        assertEquals(AppUtils.startOfDay(System.currentTimeMillis()), j.getLong("lastTimeMills"));
        assertFalse(j.getBoolean("clickGoToSettings"));

        // The record carries over from the first close, so times reaches 2.
        j = close(R.id.btn_positive);
        // The positive button opens the notification settings screen for this app's package.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(activity.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        assertEquals(2, j.getInt("times"));
        assertTrue(j.getBoolean("clickGoToSettings"));

        // A later negative close keeps clickGoToSettings true, so once set the flag stays set and
        // no further prompt appears.
        assertTrue(close(R.id.btn_negative).getBoolean("clickGoToSettings"));
        assertFalse(NotificationSettings.checkAndShowDialog(activity));
    }
}
