/*
 * Launches HomePageActivity with an optional page_type extra and reads its title view. `open`
 * omits the extra for null so the default title is exercised. Page types 2 and 3 and the missing
 * extra each give a different title.
 */
package com.smart.app.jijia.market.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.smart.app.jijia.market.video.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomePageActivityTest {
    private static HomePageActivity open(Integer pageType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class);
        if (pageType != null) {
            intent.putExtra("page_type", pageType);
        }
        return Robolectric.buildActivity(HomePageActivity.class, intent).setup().get();
    }

    private static String title(HomePageActivity activity) {
        return ((TextView) activity.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void titleFollowsPageTypeAndFinishButtonCloses() {
        assertEquals("我喜欢的", title(open(2)));
        assertEquals("我关注的", title(open(3)));
        assertEquals("个人主页", title(open(null)));

        HomePageActivity activity = open(2);
        // A click routed to the shared handler for a view other than the finish button leaves the
        // activity open.
        activity.onClick(activity.findViewById(R.id.title));
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.finish).performClick();
        assertTrue(activity.isFinishing());
    }
}
