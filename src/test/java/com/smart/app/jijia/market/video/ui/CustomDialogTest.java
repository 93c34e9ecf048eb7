/*
 * Checks how CustomDialog.Builder lays out and connects its parts. It covers button weights,
 * widths and margins in the shared row, the arguments passed to button listeners, and the
 * bottom-anchored full-width window. It also checks which views are hidden when a title, a button
 * or a message is missing. The record listener appends each click's dialog and button constant to
 * clicks, so two clicks leave four entries in click order.
 */
package com.smart.app.jijia.market.video.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.app.jijia.market.video.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomDialogTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Object> clicks = new ArrayList<>();
    private final DialogInterface.OnClickListener record = (d, which) -> {
        clicks.add(d);
        clicks.add(which);
    };

    /**
     * Casts to LinearLayout params because the buttons sit in a LinearLayout row; a different
     * parent type would throw ClassCastException here.
     */
    private static LinearLayout.LayoutParams params(CustomDialog dialog, int id) {
        return (LinearLayout.LayoutParams) dialog.findViewById(id).getLayoutParams();
    }

    private static int visibility(CustomDialog dialog, int id) {
        return dialog.findViewById(id).getVisibility();
    }

    @Test
    public void twoButtonsShareTheRowByWeightAndCallTheirListeners() {
        // setNegativeButton takes no weight and gets 1, and the positive button is given 2. With
        // width 0, the positive button gets two thirds of the row's width.
        CustomDialog dialog = new CustomDialog.Builder(activity).setTitle("标题").setMessage("内容")
                .setNegativeButton("取消", record).setPositiveButton("同意", 2f, record).build();
        dialog.show();
        assertEquals(1f, params(dialog, R.id.btn_negative).weight, 0f);
        assertEquals(2f, params(dialog, R.id.btn_positive).weight, 0f);
        assertEquals(0, params(dialog, R.id.btn_positive).width);
        // The gap between the buttons is 10 dp, kept as the negative button's right margin and
        // rounded to pixels; at density 1.5 that is 15.
        assertEquals(Math.round(10 * activity.getResources().getDisplayMetrics().density),
                params(dialog, R.id.btn_negative).rightMargin);
        // The last button has no right margin, so the row has no trailing gap.
        assertEquals(0, params(dialog, R.id.btn_positive).rightMargin);
        assertEquals("同意", ((TextView) dialog.findViewById(R.id.btn_positive)).getText().toString());
        assertEquals("内容", ((TextView) dialog.findViewById(R.id.message)).getText().toString());

        // Positive is clicked first, so its entries are at indices 0 and 1 and the negative's at 2
        // and 3.
        dialog.findViewById(R.id.btn_positive).performClick();
        dialog.findViewById(R.id.btn_negative).performClick();
        assertEquals(4, clicks.size());
        assertSame(dialog, clicks.get(0));
        assertEquals(DialogInterface.BUTTON_POSITIVE, clicks.get(1));
        assertEquals(DialogInterface.BUTTON_NEGATIVE, clicks.get(3));
        // Clicks leave closing to the listener.
        assertTrue(dialog.isShowing());

        WindowManager.LayoutParams window = dialog.getWindow().getAttributes();
        assertEquals(Gravity.BOTTOM, window.gravity);
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, window.width);
    }

    @Test
    public void missingTextsHideTheirViewsAndContentViewStandsInForMessage() {
        View custom = new View(activity);
        // Content view only, with no title or message and just a positive button whose listener is
        // null.
        CustomDialog one = new CustomDialog.Builder(activity).setContentView(custom)
                .setPositiveButton("好", null).build();
        assertEquals(View.GONE, visibility(one, R.id.title));
        assertEquals(View.GONE, visibility(one, R.id.btn_negative));
        // The button row stays visible as long as at least one button has text.
        assertEquals(View.VISIBLE, visibility(one, R.id.ll_buttons));
        ViewGroup content = one.findViewById(R.id.content);
        assertEquals(1, content.getChildCount());
        assertSame(custom, content.getChildAt(0));
        // Clicking a button whose listener is null must not throw.
        one.findViewById(R.id.btn_positive).performClick();
        // This dialog cannot be cancelled with back or an outside touch.
        assertFalse(shadowOf(one).isCancelable());

        // With no buttons at all the row is gone. When both a message and a content view are
        // given, the message view stays the content's first child.
        CustomDialog none = new CustomDialog.Builder(activity).setMessage("内容")
                .setContentView(new View(activity)).build();
        assertEquals(View.GONE, visibility(none, R.id.ll_buttons));
        assertSame(none.findViewById(R.id.message), ((ViewGroup) none.findViewById(R.id.content)).getChildAt(0));
    }
}
