/*
 * Hosts the app's home screen. Once the privacy-consent check reports success, it loads server
 * config, builds a three-page ViewPager of two video feeds plus a MineFragment page, and decides
 * whether to show a splash ad, request permissions, or go straight to content. The permission path
 * and the splash path meet through pendingPermissionCallback: onRequestPermissionsResult runs it,
 * so the ad starts only after the permission dialog closes. When the splash ends, onClosed reveals
 * the pager and, on a normal cold start, offers at most one follow-up prompt. The static
 * relaunching flag carries a recreate() across instances so the new instance skips the splash.
 */
package com.smart.app.jijia.market.video.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.smart.app.jijia.market.video.DebugLogUtil;
import com.smart.app.jijia.market.video.MyApplication;
import com.smart.app.jijia.market.video.PrefsUtil;
import com.smart.app.jijia.market.video.PrivacyAuthHelper;
import com.smart.app.jijia.market.video.R;
import com.smart.app.jijia.market.video.ServerConfigManager;
import com.smart.app.jijia.market.video.StatsHelper;
import com.smart.app.jijia.market.video.analysis.DataMap;
import com.smart.app.jijia.market.video.analysis.EventReporter;
import com.smart.app.jijia.market.video.network.c.AppConfig;
import com.smart.app.jijia.market.video.ui.BackPressHelper;
import com.smart.app.jijia.market.video.ui.CustomDialog;
import com.smart.app.jijia.market.video.ui.NotificationSettings;
import com.smart.app.jijia.market.video.ui.TabItem;
import com.smart.app.jijia.market.video.ui.main.BaiduVideoFragment;
import com.smart.app.jijia.market.video.ui.main.HomePagerAdapter;
import com.smart.app.jijia.market.video.ui.main.MineFragment;
import com.smart.app.jijia.market.video.ui.main.TTDrawFragment;
import com.smart.app.jijia.market.video.ui.main.TTGridFragment;
import com.smart.app.jijia.market.video.utils.AppUtils;
import com.smart.app.jijia.market.video.utils.ClassUtil;
import com.smart.app.jijia.market.video.utils.DateFormats;
import com.smart.app.jijia.market.video.utils.DisplayUtil;
import com.smart.app.jijia.market.video.utils.MarketUtils;
import com.smart.app.jijia.market.video.utils.NetWorkUtils;
import com.smart.app.jijia.market.video.widget.ErrorPageView;
import com.smart.app.jijia.market.video.widget.TabLayout;
import com.ssui.appupgrade.impl.MyUpgrade;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Relies on AbsSplashAdActivity for showSplashAd and receives its onClosed callback. It implements
 * OnClickListener so a tap on the view with id error can retry loading.
 */
public class MainActivity extends AbsSplashAdActivity implements View.OnClickListener {
    private static final String TAG = "MainActivity";

    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult does not compare
     * against it.
     */
    private static int permissionRequestCode = 1001;
    /**
     * All three are requested together, although checkPermission only tests phone state and
     * external write before asking.
     */
    private static String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    // 是否处于重新恢复状态
    private static boolean relaunching = false;

    private ViewGroup contentLayout;
    private ErrorPageView errorPageView;
    private ViewPager viewPager;
    private TabLayout tabLayout;

    /**
     * True during the 2000 ms window after the first back press; a second press inside that window
     * exits.
     */
    private boolean exitPending = false;
    /**
     * Main-thread handler used only for the exit-window reset; its callbacks are cleared on exit
     * and in onDestroy.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set once the privacy-auth callback succeeds; onNewIntent shows a splash only when this is
     * true.
     */
    private boolean authorized = false;
    /**
     * Copied from the auth callback's isFirstAuth; onClosed skips the upgrade check and the
     * dialogs on a first launch.
     */
    private boolean firstLaunch = false;
    /**
     * Deferred splash start. It is set when a permission dialog was just launched and is run from
     * onRequestPermissionsResult.
     */
    private Runnable pendingPermissionCallback;
    private IntentParams intentParams;

    /**
     * Never returns null. A null intent, or one without data, still yields defaults, with
     * showSplashAd true unless the extra says false.
     */
    private IntentParams parseIntent(@Nullable Intent intent) {
        IntentParams params = new IntentParams();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                params.queryFrom = uri.getQueryParameter("from");
                params.uriPath = uri.getPath();
                params.uriAuthority = uri.getAuthority();
            }
            params.showSplashAd = intent.getBooleanExtra("showSplashAd", true);
        }
        return params;
    }

    // 显示提升好评的对话框
    private boolean showCommentDialogIfNeeded() {

        // Returns true only when the rating dialog is shown. That needs at least 10 alive days and
        // no stored last_guide_jump_market_time. Both buttons store the current time, so after
        // either choice the dialog is not offered again, and setCancelable(false) forces one of
        // the two buttons.
        boolean supportMarketVersion = false;

        int aliveDays = AppUtils.getAliveDays();
        long lastTime = -1;
        // The assignment sits after &&, so lastTime is read only when aliveDays >= 10; with 9 days
        // the log still prints -1.
        if (aliveDays >= 10 && (lastTime = PrefsUtil.getLong("last_guide_jump_market_time", -1)) == -1) {
            supportMarketVersion = MarketUtils.isMarketAvailable(this);
            if (supportMarketVersion && MarketUtils.isSupportRating()) {
                CustomDialog.Builder builder = new CustomDialog.Builder(this);
                builder.setMessage("如果觉得我还不错，给个好评吧^_^");
                builder.setPositiveButton("5星好评", (dialog, which) -> goToMarketRate(dialog, which));
                builder.setNegativeButton("以后再说", (dialog, which) -> {
                    dialog.dismiss();
                    PrefsUtil.putLong("last_guide_jump_market_time", System.currentTimeMillis());

                });
                builder.setCancelable(false);
                builder.build().show();
                return true;
            }
        }

        DebugLogUtil.debug(TAG, "showPositiveCommentDialogIfNeed aliveDays:" + aliveDays + ", lastTime:" + lastTime + ", supportMarketVersion:" + supportMarketVersion);

        return false;
    }

    /**
     * Returns true only when a permission request was actually launched, which makes onCreate
     * defer the splash until the result arrives.
     */
    private boolean checkPermission() {
        boolean ret = false;
        DebugLogUtil.debug(TAG, "checkPermission start VERSION.SDK_INT:" + Build.VERSION.SDK_INT);
        // 是否需要检查权限
        boolean needCheckPermission = true;
        String date = DateFormats.dateFormat.get().format(new Date());
        DebugLogUtil.debug(TAG, "checkPermission dateStr:" + date);
        if ("2022-06-07".equals(date) || "2022-06-08".equals(date)) {
            needCheckPermission = false;
        }

        // Asks only if phone state or external write is missing; when both are granted, the
        // two-day throttle is never consulted.
        if (needCheckPermission && (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            // The limit is 2*24*3600*1000 = 172,800,000 ms, which fits in int. With no stored
            // time, preTime is 0, so the first check always asks. Math.abs also lets a clock moved
            // backwards by more than two days trigger a new request.
            long curTime = System.currentTimeMillis();
            long preTime = PrefsUtil.getLong("last_req_permissions_time", 0L);
            // 时间间隔大于2天
            if (Math.abs(curTime - preTime) > (2 * 24 * 3600 * 1000)) {
                DebugLogUtil.debug(TAG, "checkPermission requestPermissions");
                ActivityCompat.requestPermissions(this, permissions, permissionRequestCode);
                // Stamped when the request is launched, not when it is answered, so a denial is
                // not asked again for two days.
                PrefsUtil.putLong("last_req_permissions_time", curTime);
                DebugLogUtil.debug(TAG, "checkPermission end");
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Returns true only when an upgrade check was started; onClosed then skips the notification
     * and rating dialogs for this launch.
     */
    private boolean checkUpgrade() {
        boolean ret = false;
        long lastTime = PrefsUtil.getLong("last_check_upgrade_time", 0L);
        long curTime = System.currentTimeMillis();

        DebugLogUtil.debug(TAG, "checkUpgrade lastTime:" + lastTime + ", curTime:" + curTime);
        // 24小时检查一次
        if (Math.abs(curTime - lastTime) > (24 * 3600 * 1000)) {
            Context context = getApplicationContext();
            // The window is 24*3600*1000 = 86,400,000 ms. The timestamp is written only when the
            // network is up, so an offline launch leaves it unchanged and the next launch tries
            // again.
            boolean isNetworkAvailable = NetWorkUtils.isNetworkAvailable(context);
            DebugLogUtil.debug(TAG, "checkUpgrade isNetworkAvailable:" + isNetworkAvailable);
            if (isNetworkAvailable) {
                // init is called first on the shared instance, before the setters and checVersion;
                // onDestroy calls unInit on the same instance.
                MyUpgrade.getInstance().init(this);
                MyUpgrade.getInstance().setIsIncUpgrade(true);
                MyUpgrade.getInstance().setChannel("oppo");
                MyUpgrade.getInstance().setAbi("arm64-v8a");
                MyUpgrade.getInstance().checVersion();
                PrefsUtil.putLong("last_check_upgrade_time", curTime);
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Builds the pager from server tabs keyed by tabId. Only ids 1 and 2 are used, for the first
     * two pages, and any other id is ignored. A later entry with a repeated tabId replaces an
     * earlier one. Missing ids fall back to a draw page for 1 and a grid page for 2, so an empty
     * or null list still yields three pages.
     */
    private void fillViews(@Nullable List<TabItem> tabs) {
        DebugLogUtil.debug(TAG, "fillViews " + tabs);

        Map<Integer, TabItem> sourceTabConfig = new HashMap<>();
        if (!ClassUtil.isEmpty(tabs)) {
            for (int i = 0; i < tabs.size(); i++) {
                TabItem tab = tabs.get(i);
                sourceTabConfig.put(tab.tabId, tab);
            }
        }

        if (!sourceTabConfig.containsKey(1)) {
            sourceTabConfig.put(1, new TabItem(1, "toutiao", "draw"));
        }
        if (!sourceTabConfig.containsKey(2)) {
            sourceTabConfig.put(2, new TabItem(2, "toutiao", "grid"));
        }

        ArrayList<Fragment> fragmentList = new ArrayList<>();

        TabItem recConfig = sourceTabConfig.get(1);
        TabItem discoverConfig = sourceTabConfig.get(2);

        Fragment recFragment;
        recFragment = createFragment(recConfig, "rec");
        // createFragment returns null for an unknown provider and type pair; the same fixed
        // defaults then take its place.
        if (recFragment == null) {
            recFragment = TTDrawFragment.newInstance("rec");
        }

        Fragment discoverFragment;

        discoverFragment = createFragment(discoverConfig, "discover");
        if (discoverFragment == null) {
            discoverFragment = TTGridFragment.newInstance("discover");
        }

        // Page order is fixed: index 0 for tab 1, index 1 for tab 2, index 2 for MineFragment.
        fragmentList.add(recFragment);
        fragmentList.add(discoverFragment);
        fragmentList.add(MineFragment.newInstance());

        if ((discoverFragment instanceof TTGridFragment) && (recFragment instanceof TTDrawFragment)) {
            // 推荐页为抖音式列表时，发现页延迟加载
            ((TTGridFragment) discoverFragment).setLazyLoad(true);
        }
        // Each successful load, including a retry from onClick, calls this again and replaces the
        // adapter with a new fragment list.
        viewPager.setAdapter(new HomePagerAdapter(getSupportFragmentManager(), fragmentList));
        // A limit equal to the page count, here 3, keeps every page alive once created, so
        // switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        tabLayout.setViewPager(viewPager);
    }

    /**
     * Fetches base config and drives errorPageView through its loading, hidden and error states.
     * Action 1 shows the error page. Any other action builds the pager, using the built-in
     * defaults if no config came back.
     */
    private void loadData() {
        ServerConfigManager.getInstance().loadBaseData(new ServerConfigManager.ServerConfigCallback() {
            @Override
            public void showLoading() {
                errorPageView.showLoading();
            }

            @Override
            public void hideLoading() {
                errorPageView.hide();
            }

            @Override
            public void deliver(AppConfig appConfig, int action) {
                if (action == 1) {
                    errorPageView.showError(MainActivity.this);
                } else {
                    fillViews(appConfig != null ? appConfig.getTabs() : null);
                }
            }
        });
    }

    /**
     * Maps a provider string and a view-type string to a fragment. Both must match exactly, and
     * any other pair yields null. A null tabConfig would throw here, which fillViews avoids by
     * filling ids 1 and 2 first.
     */
    @Nullable
    private Fragment createFragment(TabItem tabConfig, String scene) {
        if ("toutiao".equals(tabConfig.videoCp)) {
            if ("draw".equals(tabConfig.videoType)) {
                return TTDrawFragment.newInstance(scene);
            } else if ("grid".equals(tabConfig.videoType)) {
                return TTGridFragment.newInstance(scene);
            }
        } else if ("baidu".equals(tabConfig.videoCp)) {
            if ("draw".equals(tabConfig.videoType)) {
                return BaiduVideoFragment.newInstance(scene, "draw");
            } else if ("grid".equals(tabConfig.videoType)) {
                return BaiduVideoFragment.newInstance(scene, "grid");
            }
        }

        return null;
    }

    /**
     * Saves the prompt time before opening the store, so the rating dialog is not offered again.
     */
    private void goToMarketRate(DialogInterface dialog, int which) {
        dialog.dismiss();
        PrefsUtil.putLong("last_guide_jump_market_time", System.currentTimeMillis());
        MarketUtils.goToMarket(this);
    }

    /**
     * Called when the splash ends. Only an onCreate splash on a non-first launch goes on to
     * prompts, and at most one runs, in this priority: upgrade check, then notification settings
     * dialog, then rating dialog. Each helper returns true when it took action, which stops the
     * chain.
     */
    @Override
    public void onClosed(String scene) {
        viewPager.setVisibility(View.VISIBLE);
        if ("onCreate".equals(scene) && !firstLaunch) {
            if (checkUpgrade()) {
                DebugLogUtil.debug(TAG, "onSplashAdDismiss checkUpgrade");
            } else if (NotificationSettings.checkAndShowDialog(this)) {
                DebugLogUtil.debug(TAG, "onSplashAdDismiss NotificationSettings.check");
            } else {
                if (showCommentDialogIfNeeded()) {
                    DebugLogUtil.debug(TAG, "onSplashAdDismiss showPositiveCommentDialog");
                }
            }
        }
    }

    /**
     * The upgrade component sees each key first; if it consumes the event, the activity does not
     * process it.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (MyUpgrade.getInstance().dispatchKeyEvent(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * BackPressHelper can consume the press for the pager first. Otherwise the first press shows a
     * toast and opens a 2000 ms window, and a second press in that window finishes the activity.
     * Example: presses at 0 ms and 1500 ms exit, while presses at 0 ms and 2500 ms only show the
     * toast twice.
     */
    @Override
    public void onBackPressed() {
        if (BackPressHelper.handlePagerBackPressed(viewPager)) {
            return;
        }
        if (exitPending) {
            // Drops the pending reset so it does not fire after finish.
            handler.removeCallbacksAndMessages(null);
            finish();
        } else {
            Toast.makeText(this, "再次按返回键退出应用", Toast.LENGTH_SHORT).show();
            exitPending = true;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        }
    }

    /**
     * Retry hook for the error page; clicks on any other view are ignored.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.error) {
            loadData();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DebugLogUtil.debug(TAG, "MainActivity.onConfigurationChanged newConfig:" + newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayUtil.setStatusBarColor(this, Color.parseColor("#0c0e16"), Color.parseColor("#0c0e16"));

        intentParams = parseIntent(getIntent());
        // Read and cleared in one step, so only the instance created right after recreate() is
        // treated as a relaunch.
        boolean relaunchNow = relaunching;
        relaunching = false;
        DebugLogUtil.debugFormat(TAG, "MainActivity.onCreate {%s, Relaunch:%s} %s", Integer.toHexString(System.identityHashCode(this)), relaunchNow, intentParams);

        setContentView(R.layout.activity_main);

        contentLayout = findViewById(R.id.content);

        viewPager = findViewById(R.id.viewpager);

        tabLayout = findViewById(R.id.tab_layout);

        errorPageView = findViewById(R.id.error);

        // All startup work waits for this callback, and on error the activity just finishes.
        PrivacyAuthHelper.checkUserAuth(this, new PrivacyAuthHelper.AuthListener() {
            @Override
            public void onAuthResult(boolean isFirstAuth) {

                DebugLogUtil.debug(TAG, "onAuthSuccess");
                authorized = true;
                firstLaunch = isFirstAuth;
                // Runs on every successful auth, relaunches included, so the pager is always
                // rebuilt from fresh config.
                loadData();

                MyApplication.getInstance().initApp();

                AppUtils.initOnAuthorized();

                PushAgent.getInstance(MainActivity.this).onAppStart();


                // A relaunch shows content right away, with no splash and no permission prompt.
                if (relaunchNow) {
                    contentLayout.setVisibility(View.VISIBLE);
                    viewPager.setVisibility(View.VISIBLE);

                } else {
                    boolean checkPermission = false;
                    // Before Android M the check is skipped on the first authorization; from M on
                    // it always runs.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M || !isFirstAuth) {
                        checkPermission = checkPermission();
                    }
                    DebugLogUtil.debug(TAG, "MainActivity.onCreate checkPermission:" + checkPermission + ", first:" + isFirstAuth + ", Build.VERSION.SDK_INT:" + Build.VERSION.SDK_INT);
                    // A splash needs a non-first launch and an intent that did not disable it. If
                    // a permission dialog was launched, the splash waits in
                    // pendingPermissionCallback. On a first launch, or with the splash disabled,
                    // content and pager show at once. In the splash path the pager is made visible
                    // only later, in onClosed.
                    if (!isFirstAuth && intentParams.showSplashAd) {
                        if (!checkPermission) {
                            contentLayout.setVisibility(View.VISIBLE);
                            showSplashAd("onCreate", contentLayout);
                        } else {
                            pendingPermissionCallback = new Runnable() {
                                @Override
                                public void run() {
                                    contentLayout.setVisibility(View.VISIBLE);
                                    showSplashAd("onCreate", contentLayout);
                                }
                            };
                        }
                    } else {
                        contentLayout.setVisibility(View.VISIBLE);
                        viewPager.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onAuthError(String error) {
                finish();
            }
        });

        // 打点
        Context context = getApplicationContext();
        // The launch event is sent on every onCreate, relaunches included, whatever the auth
        // outcome, with the relaunch flag and the parsed link fields.
        DataMap eventParam = DataMap.create();
        eventParam.putString("from", intentParams.queryFrom);
        eventParam.putString("scene", "onCreate");
        eventParam.putString("uriHost", intentParams.uriAuthority);
        eventParam.putString("uriPath", intentParams.uriPath);
        eventParam.putBoolean("relaunch", relaunchNow);

        EventReporter.onEvent(context, "launch_home", eventParam);
        StatsHelper.onEvent("launch_home", eventParam.toJsonObject());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DebugLogUtil.debug(TAG, "MainActivity.onDestroy");
        // Clears any pending exit-window reset and releases the upgrade component set up in
        // checkUpgrade.
        handler.removeCallbacksAndMessages(null);
        MyUpgrade.getInstance().unInit(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces intentParams. A splash is shown only after authorization has succeeded and only
        // if the new intent allows it, and the launch event is sent with relaunch always false.
        intentParams = parseIntent(intent);
        DebugLogUtil.debug(TAG, "MainActivity.onNewIntent " + intentParams);
        if (authorized && intentParams.showSplashAd) {
            showSplashAd("onNewIntent", contentLayout);
        }

        // 打点
        Context context = getApplicationContext();
        DataMap eventParam = DataMap.create();
        eventParam.putString("from", intentParams.queryFrom);
        eventParam.putString("scene", "onNewIntent");
        eventParam.putString("uriAuthority", intentParams.uriAuthority);
        eventParam.putString("uriPath", intentParams.uriPath);
        eventParam.putBoolean("relaunch", false);

        EventReporter.onEvent(context, "launch_home", eventParam);
        StatsHelper.onEvent("launch_home", eventParam.toJsonObject());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        DebugLogUtil.debug(TAG, "onRequestPermissionsResult requestCode:" + requestCode + ", permissions:" + permissions + ", grantResults:" + grantResults);
        // Runs the deferred splash whatever the request code or grant results, so a denied
        // permission still leads on to the splash.
        if (pendingPermissionCallback != null) {
            pendingPermissionCallback.run();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        DebugLogUtil.debug(TAG, "MainActivity.onSaveInstanceState outState:" + outState);
        // Overwrites the support library's saved fragment state with null, so a restored activity
        // does not bring back old fragments and fillViews creates fresh ones instead.
        outState.putParcelable("android:support:fragments", null);
    }

    @Override
    public void recreate() {
        super.recreate();
        DebugLogUtil.debug(TAG, "MainActivity.recreate");
        // Set after super.recreate() and read by the next onCreate, which then skips the splash
        // and permission flow.
        relaunching = true;
    }

    /**
     * Parsed launch parameters; the defaults match what parseIntent leaves when the intent has no
     * data or extra.
     */
    private static class IntentParams {
        String uriAuthority;
        String queryFrom;
        String uriPath;
        boolean showSplashAd = true;

        @Override
        public String toString() {
            return "IntentParams{" +
                    "uriAuthority='" + uriAuthority + '\'' +
                    ", queryFrom='" + queryFrom + '\'' +
                    ", uriPath='" + uriPath + '\'' +
                    ", showSplashAd=" + showSplashAd +
                    '}';
        }
    }
}
