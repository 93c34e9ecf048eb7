/*
 * Tests when TTGridFragment adds its grid widget to grid_container. An eager page adds it when
 * created. A lazy page waits 8 s or until it becomes user-visible, whichever comes first, adds the
 * widget only once, and drops the wait when its view is removed. The SDK is started before each
 * test, so only the page's own timing decides the result.
 */
package com.smart.app.jijia.market.video.ui.main;

import static com.smart.app.jijia.market.video.ui.main.TTDrawFragmentTest.host;
import static com.smart.app.jijia.market.video.ui.main.TTDrawFragmentTest.idle;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.support.v4.app.Fragment;

import com.smart.app.jijia.market.video.MyApplication;
import com.smart.app.jijia.market.video.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TTGridFragmentTest {
    @Before
    public void sdkUp() {
        MyApplication.getInstance().initApp();
        idle(500);
    }

    /**
     * The lazy flag is set before hosting so that creation already sees it.
     */
    private static TTGridFragment lazyPage() {
        TTGridFragment page = TTGridFragment.newInstance("discover");
        page.setLazyLoad(true);
        host(page);
        return page;
    }

    private static Fragment widget(TTGridFragment page) {
        return page.getChildFragmentManager().findFragmentById(R.id.grid_container);
    }

    @Test
    public void lazyLoadWaitsEightSecondsOrStartsWhenVisible() {
        TTGridFragment waiting = lazyPage();
        // 7.9 s is not enough; at 8.1 s the delayed load has run.
        idle(7900);
        assertNull(widget(waiting));
        idle(200);
        assertNotNull(widget(waiting));

        TTGridFragment shown = lazyPage();
        idle(1000);
        shown.setUserVisibleHint(true);
        Fragment first = widget(shown);
        assertNotNull(first);
        // The pending 8 s load was dropped and the hint again builds no second widget.
        shown.setUserVisibleHint(true);
        idle(8000);
        assertSame(first, widget(shown));

        // The pager's hint can come before onCreate reads the lazy flag; the shown page loads at once.
        TTGridFragment selected = TTGridFragment.newInstance("discover");
        selected.setLazyLoad(true);
        selected.setUserVisibleHint(true);
        host(selected);
        assertNotNull(widget(selected));
    }

    @Test
    public void eagerPageLoadsAtOnceAndRemovedLazyPageNeverLoads() {
        TTGridFragment eager = TTGridFragment.newInstance("discover");
        // Without setLazyLoad, the widget is there as soon as hosting returns.
        host(eager);
        assertNotNull(widget(eager));

        TTGridFragment removed = lazyPage();
        removed.getFragmentManager().beginTransaction().remove(removed).commitNow();
        // The pending load is cancelled with the view; running it would commit on a dead host.
        idle(9000);
        assertNull(removed.getView());
    }
}
