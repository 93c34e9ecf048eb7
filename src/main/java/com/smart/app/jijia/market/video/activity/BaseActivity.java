/*
 * A support FragmentActivity base that gives subclasses a log tag taken from their runtime class
 * and a switch for the shade of the status-bar icons.
 */
package com.smart.app.jijia.market.video.activity;

import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * Base of the app's activities: a support FragmentActivity with a log tag and status-bar icon mode.
 */
public class BaseActivity extends FragmentActivity {

    protected String getLogTag() {
        // Uses the runtime class, so each subclass logs under its own simple name without
        // overriding this.
        return getClass().getSimpleName();
    }

    /**
     * true gives dark status-bar icons, for a light bar; false gives light icons.
     */
    protected void setStatusBarMode(boolean darkIcons) {
        View decor = getWindow().getDecorView();
        // Reads the current flags and changes only the light-status-bar bit, so any other system
        // UI flags already set on the decor view survive the call.
        int flags = decor.getSystemUiVisibility();
        if (darkIcons) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
