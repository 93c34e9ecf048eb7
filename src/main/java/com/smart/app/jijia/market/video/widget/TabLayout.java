/*
 * Builds a row of text tabs from a ViewPager's page count and keeps the selected tab and the pager
 * position in step. setViewPager inflates one tab per page, wires each tab's click to
 * setCurrentItem, and registers a page-change listener that calls select, which restyles every
 * child by index. The pager's adapter must be set before setViewPager.
 */
package com.smart.app.jijia.market.video.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.app.jijia.market.video.R;

/**
 * The home tab bar: one tab per pager page. A tap selects its page and a page change moves the
 * selection.
 */
public class TabLayout extends LinearLayout {
    /**
     * Indexed by page position, so the adapter may have at most three pages; a fourth would index
     * past the array.
     */
    private static final int[] TITLES = {R.string.tab_rec, R.string.tab_discover, R.string.tab_mine};
    private static final int COLOR_SELECTED = 0xffffffff;
    private static final int COLOR_NORMAL = 0xff8a8b90;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(0xff0c0e16);
    }

    public void setViewPager(final ViewPager viewPager) {
        // Clearing first lets a later call rebuild the tabs for another pager or page count.
        removeAllViews();
        int count = viewPager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.tab_item_view, this, false);
            tab.setText(TITLES[i]);
            // A final copy of i for the anonymous listener, which cannot capture the loop
            // variable.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            addView(tab);
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Syncs the first highlight with the pager's current page, since no page-change event
        // fires for a page that is already showing.
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            // Sets the selected state for any state-based drawables of the tab and colours the
            // text directly; a position outside the tab range leaves every tab unselected.
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }
}
