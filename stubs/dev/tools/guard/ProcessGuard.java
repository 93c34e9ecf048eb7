/**
 * Stand-in for the dev.tools.guard ProcessGuard: tells the app's main process from its other ones,
 * and logs the process it is attached in.
 */
package dev.tools.guard;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;
import android.util.Log;

public class ProcessGuard {
    /** True when the running process is not the one named by the app's process name. */
    public static boolean isSecondaryProcess(Context context) {
        return !context.getApplicationInfo().processName.equals(currentProcessName(context));
    }

    public static void attach(Application app) {
        Log.d("ProcessGuard", "attached to " + app.getPackageName() + " in process " + currentProcessName(app));
    }

    private static String currentProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                return info.processName;
            }
        }
        return null;
    }
}
