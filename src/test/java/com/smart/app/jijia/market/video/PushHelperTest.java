/*
 * Tests PushHelper's Umeng push setup. The tests init push under a faked Build.MANUFACTURER and
 * feed UMessage objects to the registered message and click handlers. They then check the
 * notifications posted, the activity started and the lines logged under PushAgent, OppoRegister
 * and MobclickAgent. msg builds a notification message whose custom field carries a JSON type, and
 * logged scans ShadowLog for one line that holds every given part.
 */
package com.smart.app.jijia.market.video;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;

import com.smart.app.jijia.market.video.activity.HomePageActivity;
import com.smart.app.jijia.market.video.activity.MainActivity;
import com.smart.app.jijia.market.video.activity.TransferActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PushHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadow records posted notifications by id, so the tests can count and fetch them.
     */
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(NotificationManager.class));

    static UMessage msg(String id, String afterOpen, String custom) throws Exception {
        // The body carries after_open, custom and HomePageActivity as the target activity; the
        // extra k=v lets a click test see extras copied into the started intent.
        return new UMessage(new JSONObject().put("msg_id", id).put("display_type", "notification")
                .put("body", new JSONObject().put("after_open", afterOpen).put("custom", custom)
                        .put("activity", HomePageActivity.class.getName())).put("extra", new JSONObject().put("k", "v")));
    }

    public static boolean logged(String tag, String... parts) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> {
            // A line matches only if it contains every part; with no parts, any line under the tag
            // matches, which makes logged("OppoRegister") mean "anything logged there".
            for (String p : parts) if (!l.msg.contains(p)) return false;
            return true;
        });
    }

    private void initOn(String manufacturer) {
        String was = Build.MANUFACTURER;
        // Build.MANUFACTURER is a static final field, so it is set by reflection and restored in
        // finally, leaving later tests the real value even if init throws.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", manufacturer);
        try {
            PushHelper.initPush(app);
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", was);
        }
    }

    private void receive(UMessage m) {
        // Calls the message handler PushHelper installed, as the SDK would when a message arrives.
        PushAgent.getInstance(app).getMessageHandler().handleMessage(app, m);
    }

    private Intent click(UMessage m) {
        PushAgent.getInstance(app).getNotificationClickHandler().handleMessage(app, m);
        // Returns the next activity the app started, or null if the click started none.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void registersShowsType1OnlyRoutesItsClickAndUsesOppoChannelOnOppo() throws Exception {
        initOn("OPPO");
        // The register line must name the app's own resource package.
        assertTrue(logged("PushAgent", "register ", "resources:com.smart.app.jijia.market.video"));
        assertTrue(logged("OppoRegister", "registered "));

        receive(msg("m1", "go_custom", "{\"type\":1}"));
        receive(msg("m2", "go_custom", "{\"type\":2}"));
        // Only the type 1 message posts a notification; the go_custom message of type 2 is
        // dropped.
        assertEquals(1, notifications.size());
        // Notification ids are the message id's hashCode.
        assertNotNull(notifications.getNotification("m1".hashCode()));

        Intent transfer = click(msg("m1", "go_custom", "{\"type\":1}"));
        assertEquals(TransferActivity.class.getName(), transfer.getComponent().getClassName());
        // TransferActivity gets the real target as a URI string in its deeplinks array, and
        // parsing the first entry gives the MainActivity intent.
        Intent main = Intent.parseUri(transfer.getStringArrayExtra("deeplinks")[0], 0);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The default here is true, so false proves the extra was set to skip the splash ad.
        assertFalse(main.getBooleanExtra("showSplashAd", true));
    }

    @Test
    public void otherManufacturersSkipTheOppoChannel() {
        initOn("Xiaomi");
        assertTrue(logged("PushAgent", "register "));
        assertFalse(logged("OppoRegister"));
        // Lower-case "oppo" still registers the OPPO channel, so the manufacturer match ignores
        // case.
        initOn("oppo");
        assertTrue(logged("OppoRegister", "registered "));
    }

    @Test
    public void onlyParsableNonType1GoCustomIsDroppedAndEveryReceiptIsReported() throws Exception {
        PushHelper.initPush(app);
        receive(msg("m3", "go_app", "{\"type\":2}"));
        // Custom text that is not JSON is kept and posts a notification.
        receive(msg("m4", "go_custom", "oops"));
        // Empty JSON is not type 1, so this go_custom message is dropped and logged with
        // dealWith=false.
        receive(msg("m5", "go_custom", "{}"));
        assertNotNull(notifications.getNotification("m3".hashCode()));
        assertNotNull(notifications.getNotification("m4".hashCode()));
        assertEquals(2, notifications.size());
        assertTrue(logged("MobclickAgent", "push_notification_received", "msgId=m5", "dealWith=false"));
        assertTrue(logged("MobclickAgent", "push_notification_received", "msgId=m4", "dealWith=true"));
    }

    @Test
    public void otherClicksOpenMainOrTheMessageTargetAndAreReported() throws Exception {
        PushHelper.initPush(app);
        for (String custom : new String[]{"{\"type\":2}", "oops"}) {
            Intent main = click(msg("c1", "go_custom", custom));
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
            // The new-task flag lets the activity start from the application context.
            assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        }
        Intent page = click(msg("c2", "go_activity", ""));
        assertEquals(HomePageActivity.class.getName(), page.getComponent().getClassName());
        // Values from the message's extra object are copied into the target intent.
        assertEquals("v", page.getStringExtra("k"));
        assertTrue(logged("MobclickAgent", "click_push_notification", "msgId=c1", "push_channel=umeng"));
        assertTrue(logged("MobclickAgent", "click_push_notification", "msgId=c2", "after_open=go_activity"));
    }
}
