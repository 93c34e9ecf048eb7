/** Stand-in for the ByteDance content SDK's IDPWidget: a content page hosted as a support Fragment. */
package com.bytedance.sdk.dp;

import android.support.v4.app.Fragment;

public interface IDPWidget {
    Fragment getFragment();

    /** True when the host may handle back; false when the widget went back inside itself. */
    boolean canBackPress();

    void destroy();
}
