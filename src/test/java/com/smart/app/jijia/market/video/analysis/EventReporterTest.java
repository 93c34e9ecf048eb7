/*
 * Checks that EventReporter sends each event form to both the MobclickAgent and the TCAgent log
 * tags: a bare name, a name with a label, and a name with a DataMap. It also checks that DataMap
 * keeps a null string as the text "null" in its map and in its JSON form.
 */
package com.smart.app.jijia.market.video.analysis;

import static com.smart.app.jijia.market.video.PushHelperTest.logged;
import static org.junit.Assert.*;

import com.smart.app.jijia.market.video.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventReporterTest {

    @Test
    public void eventsReachUmengAndTalkingData() {
        MyApplication c = MyApplication.getInstance();
        c.initApp(); // what the consent starts: both analytics SDKs
        EventReporter.onEvent(c, "e1");
        EventReporter.onEvent(c, "e2", "lbl");
        EventReporter.onEvent(c, "e3", DataMap.create().putInt("n", 7).putBoolean("b", true));
        assertTrue(logged("MobclickAgent", "onEvent e1"));
        assertTrue(logged("TCAgent", "onEvent e1 label:null map:null"));
        assertTrue(logged("MobclickAgent", "onEvent e2 label:lbl"));
        assertTrue(logged("TCAgent", "onEvent e2 label:lbl map:null"));
        // For the DataMap form, the MobclickAgent line has no label part, while the TCAgent line
        // shows an empty label before the map.
        assertTrue(logged("MobclickAgent", "onEvent e3 ", "n=7", "b=true"));
        assertTrue(logged("TCAgent", "onEvent e3 label: map:{", "n=7", "b=true"));
    }

    @Test
    public void nullStringsAreKeptAsText() throws Exception {
        // putString with null stores the four-letter text "null". So get and toJsonObject both
        // return that text, not a missing value or a JSON null.
        DataMap map = DataMap.create().putString("s", null);
        assertEquals("null", map.get("s"));
        assertEquals("null", map.toJsonObject().get("s"));
    }
}
