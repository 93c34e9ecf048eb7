/*
 * Covers MainActivity's startup rules and publishes helpers that other tests import statically.
 * All state lives in the "preferences" shared preferences: the consent flag, the cached tab config
 * and its fetch time, the last permission-request time and the first-run time. `launch` and
 * `later` seed these before the activity is built. `pages` renders the ViewPager's fragments with
 * their argument markers into one string for comparison. The tests cover the consent dialog, the
 * single prompt after a splash, the permission-request interval, back handling and tab-config
 * fallbacks.
 */
package com.smart.app.jijia.market.video.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.smart.app.jijia.market.video.R;
import com.smart.app.jijia.market.video.ui.NotificationSettingsTest;
import com.smart.app.jijia.market.video.ui.main.HomePagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000.
     */
    public static final long DAY = 86400000L;

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("preferences", 0);
    }

    public static String tab(int id, String cp, String type) {
        // For example, tab(1, "x", "grid") gives {"tabId":1,"videoCp":"x","videoType":"grid"}.
        return String.format("{\"tabId\":%d,\"videoCp\":\"%s\",\"videoType\":\"%s\"}", id, cp, type);
    }

    /** Consent given and permissions asked just now; tabs (if not null) cached today. */
    public static MainActivity launch(boolean splash, String... tabs) {
        // An age of 0 marks permissions as just asked, so this launch requests none.
        later(0, tabs);
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("showSplashAd", splash)).setup().get();
    }

    static void later(long askedAgo, String... tabs) {
        long now = System.currentTimeMillis();
        SharedPreferences.Editor e = prefs().edit().putBoolean("user_auth", true).putLong("last_req_permissions_time", now - askedAgo);
        // A null array leaves the cached config alone, which lets ServerConfigTest control it. An
        // empty array caches an empty tabPos as fresh, so the launch makes no request.
        if (tabs != null) {
            e.putString("crystal_ball_from_ser", "{\"tabPos\":[" + String.join(",", tabs) + "]}").putLong("last_req_crystal_ball_time", now);
        }
        e.commit();
    }

    static Fragment page(Activity a, int i) {
        return ((HomePagerAdapter) ((ViewPager) a.findViewById(R.id.viewpager)).getAdapter()).getItem(i);
    }

    /** The home pages, e.g. "TTDrawFragment TTGridFragment(lazy) MineFragment". */
    public static String pages(Activity a) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < ((ViewPager) a.findViewById(R.id.viewpager)).getAdapter().getCount(); i++) {
            Bundle b = page(a, i).getArguments();
            // The marker is "(lazy)" when lazyLoad is true, otherwise the videoType in parentheses
            // if present, otherwise nothing. Every page must carry arguments or this throws.
            s.append(i > 0 ? " " : "").append(page(a, i).getClass().getSimpleName())
                    .append(b.getBoolean("lazyLoad") ? "(lazy)" : b.containsKey("videoType") ? "(" + b.getString("videoType") + ")" : "");
        }
        return s.toString();
    }

    static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** Job 1. */
    @Test
    public void firstLaunchAsksConsent() {
        // A fresh empty config is cached so that startup sends no request.
        prefs().edit().putString("crystal_ball_from_ser", "{}").putLong("last_req_crystal_ball_time", System.currentTimeMillis()).commit();
        MainActivity refused = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Refusing finishes the activity without storing consent, so the next build shows the
        // dialog again.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_negative).performClick();
        assertTrue(refused.isFinishing());

        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog d = ShadowDialog.getLatestDialog();
        TextView tv = d.findViewById(R.id.tv_content);
        Spanned text = (Spanned) tv.getText();
        String[] titles = {"《用户协议》", "《隐私政策》"};
        String[] urls = {"http://docs.example/static/privacy/videoprotocol.html", "https://docs.example/static/privacy/pubprivacy.html?app=zktxs"};
        // Each title is six characters long; the first starts at 31 and the second at 31 + 7 = 38.
        // Each span covers exactly its title and opens a URL that resolves to BrowserActivity.
        for (int i = 0, at = 31; i < 2; i++, at += 7) {
            assertEquals(titles[i], text.subSequence(at, at + 6).toString());
            ClickableSpan link = text.getSpans(at, at + 6, ClickableSpan.class)[0];
            assertEquals(at + "-" + (at + 6), text.getSpanStart(link) + "-" + text.getSpanEnd(link));
            link.onClick(tv);
            Intent started = shadowOf(a).getNextStartedActivity();
            assertEquals(urls[i], started.getDataString());
            assertEquals(BrowserActivity.class.getName(), a.getPackageManager()
                    .resolveActivity(started, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
        }
        // Opening the links does not count as consent; only the positive button stores it.
        assertFalse(prefs().getBoolean("user_auth", false));
        d.findViewById(R.id.btn_positive).performClick();
        assertFalse(d.isShowing());
        assertTrue(prefs().getBoolean("user_auth", false));
        // An empty cached config leaves the default pages.
        assertEquals("TTDrawFragment TTGridFragment(lazy) MineFragment", pages(a));
    }

    /** Shown dialogs after a later cold start and its splash ad. */
    private String promptsAfterSplash() {
        // The reset limits the count to dialogs from this launch, and seven seconds of idling
        // carries it past the splash.
        ShadowDialog.reset();
        launch(true, new String[0]);
        idle(7000);
        StringBuilder s = new StringBuilder();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            s.append(d.getClass().getSimpleName()).append(' ');
        }
        return s.toString().trim();
    }

    /** Job 9. */
    @Test
    public void atMostOnePromptAfterColdSplash() throws Exception {
        // Sets up the conditions for every prompt: stored notification state cleared, first run
        // eleven days ago, notifications off and a store package installed.
        NotificationSettingsTest.forget();
        prefs().edit().putLong("first_run_time", System.currentTimeMillis() - 11 * DAY).commit();
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        shadowOf(nm).setNotificationsEnabled(false);
        PackageInfo market = new PackageInfo();
        market.packageName = "com.heytap.market";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(market);

        // Each cold start shows at most one dialog. The first shows the upgrade dialog and records
        // and logs the check, the second shows a different prompt, the third shows the rating
        // dialog once notifications are on, and the fourth shows none.
        assertEquals("AlertDialog", promptsAfterSplash());
        assertTrue(prefs().getLong("last_check_upgrade_time", 0) > 0);
        assertFalse(ShadowLog.getLogsForTag("MyUpgrade").isEmpty());

        assertEquals("SimpleDialog", promptsAfterSplash());

        shadowOf(nm).setNotificationsEnabled(true);
        assertEquals("CustomDialog", promptsAfterSplash());
        Dialog rating = ShadowDialog.getLatestDialog();
        rating.findViewById(R.id.btn_positive).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.smart.app.jijia.new.LookWorldSmallVideo", started.getDataString());
        // Rating opens the app's store page, aimed at the installed store package.
        assertEquals("com.heytap.market", started.getPackage());
        assertEquals("", promptsAfterSplash());
    }

    private static long splashes() {
        // Counts splash events in the analytics log. ShadowLog is not reset between the two
        // launches, so the count is cumulative.
        return ShadowLog.getLogsForTag("MobclickAgent").stream().filter(l -> l.msg.contains("event=showSplashAd")).count();
    }

    /** Job 10. */
    @Test
    public void permissionsAskedAtMostEveryTwoDaysAndSplashWaits() {
        // Asked one hour short of two days ago, nothing is requested and the splash shows at once.
        later(2 * DAY - 3600000, new String[0]);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(a).getLastRequestedPermission());
        assertEquals(1, splashes());

        // Asked two days and a minute ago, three permissions are requested and the time is
        // refreshed. The splash count stays at 1 until the result arrives, even when every
        // permission is denied.
        later(2 * DAY + 60000, new String[0]);
        MainActivity b = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest req = shadowOf(b).getLastRequestedPermission();
        assertEquals(1001, req.requestCode);
        assertEquals(3, req.requestedPermissions.length);
        assertTrue(prefs().getLong("last_req_permissions_time", 0) > System.currentTimeMillis() - 60000);
        assertEquals(1, splashes());
        b.onRequestPermissionsResult(1001, req.requestedPermissions, new int[]{-1, -1, -1});
        assertEquals(2, splashes());
    }

    /** Job 11. */
    @Test
    public void backGoesToPageFirstThenTwiceWithinTwoSecondsExits() {
        MainActivity a = launch(false, tab(1, "toutiao", "grid"));
        // Idling lets the grid page fill so its first item can be tapped.
        idle(1000);
        ((ViewGroup) page(a, 0).getView().findViewById(R.id.grid_container)).getChildAt(0).performClick();
        // The first back returns from the opened item without a toast; the next one only shows the
        // exit toast.
        a.onBackPressed();
        assertNull(ShadowToast.getLatestToast());
        a.onBackPressed();
        assertEquals("再次按返回键退出应用", ShadowToast.getTextOfLatestToast());
        // After 2.1 s the earlier press has expired, so that back press only arms the exit again,
        // and a second press within two seconds finishes.
        idle(2100);
        a.onBackPressed();
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    /** Rule: fillViews (missing ids, unknown cp/type, later duplicate wins). */
    @Test
    public void fillViewsFallsBackToToutiaoDefaults() {
        // A tab id outside the layout, an unknown provider and an unknown video type all leave the
        // defaults. With two entries for id 1, the later one is applied.
        assertEquals("TTDrawFragment TTGridFragment(lazy) MineFragment", pages(launch(false, tab(3, "baidu", "draw"))));
        assertEquals("TTDrawFragment TTGridFragment(lazy) MineFragment",
                pages(launch(false, tab(1, "youku", "draw"), tab(2, "toutiao", "list"))));
        assertEquals("BaiduVideoFragment(grid) TTGridFragment MineFragment",
                pages(launch(false, tab(1, "toutiao", "draw"), tab(1, "baidu", "grid"))));
    }
}
