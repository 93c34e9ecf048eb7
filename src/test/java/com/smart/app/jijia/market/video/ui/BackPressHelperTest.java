/*
 * Exercises BackPressHelper's two entry points: handlePagerBackPressed for a ViewPager and
 * handleFragmentBackPressed for a single fragment. The pager holds Page, a BackPressable fragment
 * that always claims back, next to a plain Fragment. A true result can therefore come only from
 * Page being the current, visible and shown item. The test then steps through null, no adapter,
 * empty adapter, false hint, hidden fragment and a current page that is not BackPressable, and
 * each of these must give false.
 */
package com.smart.app.jijia.market.video.ui;

import static org.junit.Assert.*;
import static com.smart.app.jijia.market.video.ui.BackPressHelper.handleFragmentBackPressed;
import static com.smart.app.jijia.market.video.ui.BackPressHelper.handlePagerBackPressed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BackPressHelperTest {
    /**
     * Always consumes back, so any false result in the test comes from the helper's checks and not
     * from the page.
     */
    public static class Page extends Fragment implements BackPressable {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            return new View(getContext());
        }

        @Override
        public boolean onBackPressed() {
            return true;
        }
    }

    /** Rule: BackPressHelper branches. */
    @Test
    public void onlyTheShownBackPressablePageGetsBack() {
        FragmentActivity a = Robolectric.setupActivity(FragmentActivity.class);
        ViewPager vp = new ViewPager(a);
        // FragmentPagerAdapter adds its pages to the container by the container's id, so the pager
        // needs an id before that adapter is set.
        vp.setId(View.generateViewId());
        a.setContentView(vp);
        assertFalse(handlePagerBackPressed(null));
        assertFalse(handlePagerBackPressed(vp));
        vp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 0;
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return false;
            }
        });
        // A plain PagerAdapter with zero pages still gives false.
        assertFalse(handlePagerBackPressed(vp));

        final Fragment[] pages = {new Page(), new Fragment()};
        vp.setAdapter(new FragmentPagerAdapter(a.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return pages[i];
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        // Runs the main looper's pending work so the pager populates and adds item 0's fragment as
        // the current one.
        ShadowLooper.idleMainLooper();
        assertTrue(handlePagerBackPressed(vp));
        // A false user-visible hint alone makes the helper refuse, even though the page is
        // current.
        pages[0].setUserVisibleHint(false);
        assertFalse(handleFragmentBackPressed(pages[0]));
        // The hint is restored first so that the next check tests only the hidden state.
        pages[0].setUserVisibleHint(true);
        a.getSupportFragmentManager().beginTransaction().hide(pages[0]).commitNow();
        assertFalse(handleFragmentBackPressed(pages[0]));
        // Item 1 is the plain Fragment, so after this there is no BackPressable current page.
        vp.setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        assertFalse(handlePagerBackPressed(vp));
        assertFalse(handleFragmentBackPressed(null));
    }
}
