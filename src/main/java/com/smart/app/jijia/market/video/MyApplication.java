/*
 * Runs process-wide startup: it stores the singleton, installs the leak analyzer and
 * pre-initializes Umeng. It fully initializes the ad, analytics and push SDKs only when the saved
 * "user_auth" flag is true at launch, or when initApp is called. The ad config and stats parts
 * start only in the main process, while Umeng and TalkingData start in any process that runs
 * initApp. As lifecycle callbacks, it keeps the live and resumed activities and tells
 * SplashAdMonitor whether the app has gone to the background.
 */
package com.smart.app.jijia.market.video;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.multidex.MultiDexApplication;
import android.util.Log;
import android.webkit.WebView;

import com.bytedance.sdk.dp.act.DPAuthorActivity;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;
import com.smart.app.jijia.market.video.m.BaiduAdHelper;
import com.smart.app.jijia.market.video.n.PangrowthSdkHelper;
import com.smart.app.jijia.market.video.l.SplashAdMonitor;
import com.smart.app.jijia.market.video.utils.DeviceIdHelper;
import com.smart.app.jijia.market.video.utils.DisplayUtil;
import com.smart.system.advertisement.JJAdManager;
import com.squareup.leakcanary.LeakCanary;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Tracks created activities and the resumed ones, so it can tell when no page is in
 * the foreground.
 */
public class MyApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {
    /**
     * Set at the start of onCreate and read by PrefsUtil and other static helpers, so it is null
     * before then.
     */
    private static MyApplication instance;
    private static Boolean isMainProcess;
    private ArrayList<Activity> activities = new ArrayList<>();
    private HashSet<Activity> foregroundActivities = new HashSet<>();
    /**
     * Guards initApp, so the SDKs are set up at most once per process even if it is called again
     * after onCreate.
     */
    private boolean initialized = false;
    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * Finds this process's name by matching its pid among the running app processes; returns null
     * for a null context or when nothing matches.
     */
    private String getProcessName(Context context) {
        if (context == null) {
            return null;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    private void initTalkingData() {
        TCAgent.LOG_ON = true;

        TCAgent.init(this, "YOUR_TALKINGDATA_APP_ID", "oppo");

        TCAgent.setReportUncaughtExceptions(true);
    }

    private void initUmeng() {
        DebugLogUtil.debug("MyApplication", "initUmeng --> BuildConfig.UMENG_CHANNEL:oppo");
        UMConfigure.init(MyApplication.this, "YOUR_UMENG_APP_KEY", "oppo", UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setLogEnabled(DebugLogUtil.isEnabled());//开启日志
        PushHelper.initPush(getApplicationContext());
    }

    /**
     * Asks UMUtils only on the first call and caches the answer in the static Boolean; later calls
     * return the cached value.
     */
    public static boolean isMainProgress(Context context) {
        if (isMainProcess == null) {
            isMainProcess = UMUtils.isMainProgress(context);
        }
        return isMainProcess;
    }

    private void preInitUmeng() {
        UMConfigure.preInit(MyApplication.this, "YOUR_UMENG_APP_KEY", "oppo");
    }

    /**
     * Ad config and stats need the main process, while Umeng with its push setup and TalkingData
     * run in any process; Pangrowth's content SDK starts only after its ad SDK reports back
     * through the callback, and again only in the main process.
     */
    public void initApp() {
        DebugLogUtil.debug("MyApplication", "init --> mIsInit：" + initialized);
        if(initialized) {
            return;
        }
        initialized = true;
        boolean isMainProgress = isMainProgress(this);
        if (isMainProgress) {
            BaiduAdHelper.initSdk(this);
            JJAdManager.getInstance().init(this, false);
            // Passes the ad manager the JSON for this app key and channel, which matches the one
            // entry AdSpotConfig holds.
            JJAdManager.getInstance().initConfigData(this, AdSpotConfig.getAdSpotList("JJ_LookWorldSmallVideo", "channelOPPO"));
            StatsHelper.init(this);
        }
        initUmeng();
        initTalkingData();

        PangrowthSdkHelper.initAdSdk(this, new ValueCallback() {
            @Override
            public void onValue(@Nullable Object result) {
                if (isMainProgress) {
                    PangrowthSdkHelper.init(MyApplication.this);
                }
            }
        });
    }

    @Override
    public Context getApplicationContext() {
        return super.getApplicationContext();
    }

    @Override
    public void onCreate() {
        // Assigned before anything else, so PrefsUtil.getPrefs, which the user_auth check below
        // relies on, finds the instance.
        instance = this;
        super.onCreate();

        // The leak analyzer's own process stops here, with no lifecycle callbacks, analytics or
        // WebView directory setup.
        if(LeakCanary.isInAnalyzerProcess(this)) {
            return;
        }
        LeakCanary.install(this);
        registerActivityLifecycleCallbacks(this);
        Log.d("MyApplication", "MyApplication.onCreate getBaseContext:" + getBaseContext());

        // Pre-init runs on every start; the full initApp waits for the "user_auth" preference,
        // which defaults to false.
        preInitUmeng();
        if (PrefsUtil.getBoolean("user_auth", false)) {
            initApp();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The OAID arrives asynchronously and goes to the ad manager whenever the callback
            // fires.
            DeviceIdHelper.getDeviceIds(this, new DeviceIdHelper.OaidCallback() {
                @Override
                public void call(String oaid) {
                    Log.d("MyApplication", "getDeviceIds oaid:" + oaid);
                    JJAdManager.getInstance().setOaid(oaid);
                }
            });
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String procName = getProcessName(this);
            // The process with this literal name keeps the default WebView data directory.
            if ("com.smart.app.jijia.new.LookWorldSmallVideo".equals(procName)) {
                return;
            }
            // 非主进程的 WebView 使用以进程名为后缀的数据目录
            WebView.setDataDirectorySuffix(procName);
        }

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        final String name = activity.getClass().getName();
        DebugLogUtil.debug("MyApplication", "onActivityCreated " + name);
        // Kept in the list until onActivityDestroyed removes it.
        activities.add(activity);
        // Both player activity classes get the same status bar color values.
        if(DPDrawPlayActivity.class.getName().equals(name)) {
            DisplayUtil.setStatusBarColor(activity, 0xff0c0e16, 0xff0c0e16);
        } else if(DPAuthorActivity.class.getName().equals(name)) {
            DisplayUtil.setStatusBarColor(activity, 0xff0c0e16, 0xff0c0e16);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Keyed by instance, so two live instances of one class keep an entry each.
        foregroundActivities.add(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        foregroundActivities.remove(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Pause has already removed this activity, so at stop the set holds only activities
        // resumed since then. If A opens B, A stops with B still in the set and the app stays in
        // the foreground; pressing Home stops A with the set empty, so background is true.
        foregroundActivities.remove(activity);
        // Background means no resumed activity remains; the result goes to the splash ad
        // monitor.
        final boolean isBackground = foregroundActivities.isEmpty();
        DebugLogUtil.debug("MyApplication", "isBackground:" + isBackground);
        SplashAdMonitor.setBackground(isBackground);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Drops the activity from both collections, so neither keeps a destroyed activity.
        activities.remove(activity);
        foregroundActivities.remove(activity);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DebugLogUtil.debug("MyApplication", "onConfigurationChanged " + newConfig);
    }
}
