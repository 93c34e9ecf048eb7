/** Stand-in for the ByteDance content SDK's author page; the app only compares its class name. */
package com.bytedance.sdk.dp.act;

import android.app.Activity;

public class DPAuthorActivity extends Activity {
}
