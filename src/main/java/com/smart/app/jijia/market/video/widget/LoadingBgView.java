/*
 * A full cover in a fixed opaque colour with a centred indeterminate spinner; it is shown and
 * hidden only through its visibility.
 */
package com.smart.app.jijia.market.video.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A dark cover with a spinner, shown until the content is ready.
 */
public class LoadingBgView extends FrameLayout {

    public LoadingBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xff0c0e16);
        // The spinner is built in code rather than inflated; it wraps its content and is centred
        // by the FrameLayout gravity.
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void showLoading() {
        setVisibility(VISIBLE);
    }

    public void hideLoading() {
        // GONE rather than INVISIBLE, so the cover takes no layout space once hidden.
        setVisibility(GONE);
    }
}
