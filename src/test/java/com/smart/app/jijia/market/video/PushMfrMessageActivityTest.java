/*
 * Drives the vendor-channel push-click activity under Robolectric and checks which activity each
 * JSON body starts. `click` attaches the body as the "body" extra and runs the activity through
 * setup. It asserts the activity is already finishing, then pops the next intent started on the
 * application shadow, which is null when nothing was started. `body` builds a message whose msg_id
 * is the action joined directly to the target value. Its inner body carries after_open plus one
 * key, and its extra object is {"k":"v"}, which some actions must pass on as intent extras.
 * Reporting is checked through PushHelperTest.logged against the analytics log.
 */
package com.smart.app.jijia.market.video;

import static com.smart.app.jijia.market.video.PushHelperTest.logged;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.smart.app.jijia.market.video.activity.HomePageActivity;
import com.smart.app.jijia.market.video.activity.MainActivity;
import com.smart.app.jijia.market.video.activity.TransferActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushMfrMessageActivityTest {
    /**
     * Started activities are recorded on this application's shadow, so every click is read back
     * from the same object.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the page for a vendor-channel click, checks that it finishes, returns what it started. */
    private Intent click(String body) {
        Intent intent = new Intent(app, PushMfrMessageActivity.class).putExtra("body", body);
        // Asserted for every body, including unparsable ones, so the page finishes whatever it
        // does with the payload.
        assertTrue(Robolectric.buildActivity(PushMfrMessageActivity.class, intent).setup().get().isFinishing());
        return shadowOf(app).getNextStartedActivity();
    }

    private static String body(String afterOpen, String key, String value) throws Exception {
        // For example, body("go_activity", "activity", " ") yields msg_id "go_activity " with a
        // trailing space, which is what the second test matches as "msgId=go_activity ".
        return new JSONObject().put("msg_id", afterOpen + value).put("body", new JSONObject()
                .put("after_open", afterOpen).put(key, value)).put("extra", new JSONObject().put("k", "v")).toString();
    }

    @Test
    public void eachActionOpensItsTargetAndUnparsableBodiesOnlyFinish() throws Exception {
        // A custom payload of type 1 goes through TransferActivity, whose first deeplink is an
        // intent URI for MainActivity that turns the splash ad off.
        Intent transfer = click(body("go_custom", "custom", "{\"type\":1}"));
        Intent main = Intent.parseUri(transfer.getStringArrayExtra("deeplinks")[0], 0);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertFalse(main.getBooleanExtra("showSplashAd", true));

        Intent page = click(body("go_activity", "activity", HomePageActivity.class.getName()));
        assertEquals(HomePageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("v", page.getStringExtra("k"));

        Intent launch = click(body("go_app", "x", ""));
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals("v", launch.getStringExtra("k"));
        // The plain launch action must add the new-task flag as well as copying the extras.
        assertTrue((launch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        Intent url = click(body("go_url", "url", "https://m.example/p"));
        assertEquals(Intent.ACTION_VIEW, url.getAction());
        assertEquals("https://m.example/p", url.getDataString());
        // Only this URL click's report is checked, by channel and action.
        assertTrue(logged("MobclickAgent", "click_push_notification", "push_channel=thirdpush", "after_open=go_url"));

        // Neither non-JSON text nor JSON without an inner body starts anything, and the second
        // case logs no event for its msg_id.
        assertNull(click("not json"));
        assertNull(click("{\"msg_id\":\"x\"}"));
        assertFalse(logged("MobclickAgent", "msgId=x"));
    }

    @Test
    public void otherGoCustomTypesOpenMainAndBlankTargetsOpenNothingButAreReported() throws Exception {
        // A custom type other than 1, and custom text that is not JSON, both fall back to opening
        // MainActivity directly.
        for (String custom : new String[]{"{\"type\":2}", "oops"}) {
            Intent main = click(body("go_custom", "custom", custom));
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        }
        // Blank activity and URL targets, and an unknown action, start nothing, yet the clicks are
        // still reported.
        assertNull(click(body("go_activity", "activity", " ")));
        assertNull(click(body("go_url", "url", " ")));
        assertNull(click(body("go_none", "x", "")));
        assertTrue(logged("MobclickAgent", "click_push_notification", "msgId=go_activity ", "thirdpush"));
        assertTrue(logged("MobclickAgent", "click_push_notification", "msgId=go_none", "thirdpush"));
    }
}
