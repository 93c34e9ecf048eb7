/**
 * Stand-in for the ssui app-upgrade SDK's MyUpgrade: the version check shows a "checking" dialog, asks
 * for an update source, finds none to be had here, and reports that there is no new version.
 */
package com.ssui.appupgrade.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

public class MyUpgrade {
    private static final MyUpgrade INSTANCE = new MyUpgrade();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Activity activity;
    private Dialog dialog;
    private boolean incUpgrade;
    private String channel;
    private String abi;

    public static MyUpgrade getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
        this.activity = activity;
    }

    public void setIsIncUpgrade(boolean incUpgrade) {
        this.incUpgrade = incUpgrade;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setAbi(String abi) {
        this.abi = abi;
    }

    public void checVersion() {
        final String query = activity.getPackageName() + " channel:" + channel + " abi:" + abi + " inc:" + incUpgrade;
        dialog = new AlertDialog.Builder(activity).setMessage("正在检查更新…").setCancelable(false).show();
        handler.post(() -> {
            dialog.dismiss();
            dialog = null;
            // No update source is to be had here, so there is never a newer version.
            Log.d("MyUpgrade", "check " + query + ": no update source, 已是最新版本");
            Toast.makeText(activity, "已是最新版本", Toast.LENGTH_SHORT).show();
        });
    }

    /** Consumes keys only while its own dialog shows. */
    public boolean dispatchKeyEvent(KeyEvent event) {
        return dialog != null && dialog.isShowing();
    }

    /** Lets go of the activity; keepSettings false also forgets channel, abi and the incremental flag. */
    public void unInit(boolean keepSettings) {
        handler.removeCallbacksAndMessages(null);
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        activity = null;
        if (!keepSettings) {
            incUpgrade = false;
            channel = null;
            abi = null;
        }
    }
}
