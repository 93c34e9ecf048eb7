/*
 * Clicks each entry of a hosted MineFragment and checks the Intent the host activity recorded.
 * Collect and watch history open HomePageActivity with page_type 2 and 3. The two policy entries
 * send an in-app browser action to this package with a policy page as data, and log a click event
 * tagged scene=setting.
 */
package com.smart.app.jijia.market.video.ui.main;

import static com.smart.app.jijia.market.video.ui.main.TTDrawFragmentTest.host;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.smart.app.jijia.market.video.R;
import com.smart.app.jijia.market.video.activity.HomePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private final MineFragment page = MineFragment.newInstance();

    /**
     * Returns the next started Intent in the host; each call consumes one, so the checks must
     * follow the click order.
     */
    private Intent click(int id) {
        page.getView().findViewById(id).performClick();
        return shadowOf((FragmentActivity) page.getActivity()).getNextStartedActivity();
    }

    /**
     * Requires the exact log line, so an extra or missing map entry fails; every logged line is
     * scanned.
     */
    private static void assertReported(String event) {
        String line = "onEvent " + event + " {scene=setting}";
        boolean found = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
            found |= item.msg.equals(line);
        }
        assertTrue(line, found);
    }

    @Test
    public void entriesOpenHomePageOrBrowserAndPolicyClicksAreReported() {
        host(page);
        Intent collect = click(R.id.tv_my_collect);
        assertEquals(HomePageActivity.class.getName(), collect.getComponent().getClassName());
        // 0 is the default when page_type is absent, so a missing extra fails the check.
        assertEquals(2, collect.getIntExtra("page_type", 0));
        assertEquals(3, click(R.id.layout_my_watch_history).getIntExtra("page_type", 0));

        Intent agreement = click(R.id.tv_user_agreement);
        assertEquals("com.smart.app.jijia.new.LookWorldSmallVideo.ACTION_START_BROWSER_ACTIVITY", agreement.getAction());
        // The Intent is limited to the app's own package, so only its own activity can receive it.
        assertEquals(page.getActivity().getPackageName(), agreement.getPackage());
        assertEquals("http://games.company.example/static/privacy/videoprotocol.html", agreement.getDataString());
        assertReported("click_user_agreement");

        // The privacy entry uses the same browser action with a different page as data.
        assertEquals("https://games.company.example/static/privacy/pubprivacy.html?app=zktxs",
                click(R.id.tv_privacy_policy).getDataString());
        assertReported("click_privacy_policy");
    }
}
