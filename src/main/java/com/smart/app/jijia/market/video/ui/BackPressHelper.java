/*
 * Sends a back press to the fragment shown in a ViewPager, or to a given fragment, and returns
 * whether that fragment handled it. Fragments opt in by implementing BackPressable.
 */
package com.smart.app.jijia.market.video.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

public class BackPressHelper {
	public static boolean handlePagerBackPressed(ViewPager vp) {
		if (vp == null) {
			return false;
		}
		PagerAdapter pa = vp.getAdapter();
		if (pa == null) {
			return false;
		}
		int idx = vp.getCurrentItem();
		Fragment f = null;
		// getItem is called on the adapter for the current index. For any other PagerAdapter type,
		// f stays null and the result is false.
		if (pa instanceof FragmentPagerAdapter) {
			f = ((FragmentPagerAdapter) pa).getItem(idx);
		} else if (pa instanceof FragmentStatePagerAdapter) {
			f = ((FragmentStatePagerAdapter) pa).getItem(idx);
		}
		return handleFragmentBackPressed(f);
	}

	public static boolean handleFragmentBackPressed(Fragment f) {
		// The fragment must be visible, hinted visible to the user and BackPressable; otherwise
		// false is returned without calling it.
		if (f != null &&
				f.isVisible() &&
				f.getUserVisibleHint() &&
				(f instanceof BackPressable)) {
			return ((BackPressable) f).onBackPressed();
		}
		return false;
	}
}
