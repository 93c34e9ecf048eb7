/*
 * Tests BaiduVideoFragment's error page and its content-impression event. The page starts with its
 * error page showing a progress spinner. With no network this turns into a no-network message with
 * a retry; otherwise the error page hides once content loads or after a 2 s timeout. The
 * impression event reaches the MobclickAgent tag only when the page is user-visible. host and idle
 * come from TTDrawFragmentTest.
 */
package com.smart.app.jijia.market.video.ui.main;

import static com.smart.app.jijia.market.video.ui.main.TTDrawFragmentTest.host;
import static com.smart.app.jijia.market.video.ui.main.TTDrawFragmentTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.CpuAdView;
import com.smart.app.jijia.market.video.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BaiduVideoFragmentTest {
    private final BaiduVideoFragment page = BaiduVideoFragment.newInstance("rec", "draw");

    private View errorPage() {
        return page.getView().findViewById(R.id.error_page);
    }

    /**
     * Loading means the error page and its progress spinner are both visible.
     */
    private boolean loading() {
        return errorPage().getVisibility() == View.VISIBLE
                && errorPage().findViewById(R.id.error_progress).getVisibility() == View.VISIBLE;
    }

    /**
     * Matches by prefix because the logged line may carry more text after the event name.
     */
    private static boolean logged(String event) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
            if (item.msg.startsWith("onEvent " + event)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void loadingThenNoNetworkPageWhoseRetryLoadsContent() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so that the retry can bring the original network back.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // The hint is set before hosting, so the page is already the visible one when it is
        // created.
        page.setUserVisibleHint(true);
        host(page);
        assertTrue(loading());

        // The error cancels the 2 s timeout, so the page stays.
        idle(3000);
        TextView message = errorPage().findViewById(R.id.error_message);
        assertEquals(View.VISIBLE, errorPage().getVisibility());
        assertEquals(page.getString(R.string.no_net), message.getText().toString());
        assertEquals(View.VISIBLE, errorPage().findViewById(R.id.error_retry).getVisibility());

        shadowOf(cm).setActiveNetworkInfo(network);
        // The whole error page serves as the retry target.
        errorPage().performClick();
        assertTrue(loading());
        // Content arrives within 100 ms of the retry: the error page goes and a CpuAdView becomes
        // the container's first child.
        idle(100);
        assertEquals(View.GONE, errorPage().getVisibility());
        assertTrue(((ViewGroup) page.getView().findViewById(R.id.container)).getChildAt(0) instanceof CpuAdView);
        // The page is already visible, so the impression is logged as soon as content shows.
        assertTrue(logged("baidu_video_content_impression"));
    }

    @Test
    public void hiddenPageEndsLoadingAfterTwoSecondsAndReportsContentWhenShown() {
        host(page);
        // At 1.9 s loading still shows; 200 ms later the 2 s timeout has hidden it.
        idle(1900);
        assertTrue(loading());
        idle(200);
        assertEquals(View.GONE, errorPage().getVisibility());
        // Content alone reports nothing while the page is not user-visible.
        assertFalse(logged("baidu_video_content_impression"));

        page.setUserVisibleHint(true);
        assertTrue(logged("baidu_video_content_impression"));
        // A view made again (pager detach and attach) keeps the one ad view.
        page.getFragmentManager().beginTransaction().detach(page).commitNow();
        page.getFragmentManager().beginTransaction().attach(page).commitNow();
        assertEquals(1, ((ViewGroup) page.getView().findViewById(R.id.container)).getChildCount());
    }
}
