/**
 * Stand-in for the Umeng push SDK's UmengNotifyClickActivity: the page a vendor channel opens for a
 * tapped notification, with the message JSON in the extra "body"; it hands its intent to onMessage.
 */
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class UmengNotifyClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onMessage(getIntent());
    }

    public void onMessage(Intent intent) {
        Log.i("UmengNotifyClick", "vendor channel click: " + intent.getStringExtra("body"));
    }
}
