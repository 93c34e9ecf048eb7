/** Stand-in for the ByteDance content SDK's video play page; the app only compares its class name. */
package com.bytedance.sdk.dp.act;

import android.app.Activity;

public class DPDrawPlayActivity extends Activity {
}
