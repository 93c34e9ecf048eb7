/*
 * Base activity that decides when to show a splash ad and routes its closing to onClosed.
 * showSplashAd shows an ad on every onCreate call, but on onNewIntent only after a long enough
 * stay in the background. It either launches SplashAdActivity for a result when a given SDK class
 * is on the classpath, or draws the ad into the passed root view through SplashAdWrapper. Both
 * routes, and the no-ad route, end in onClosed(scene), which subclasses override to continue.
 * Pause, resume and destroy are forwarded to JJAdManager for the single placement id.
 */
package com.smart.app.jijia.market.video.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.smart.app.jijia.market.video.DebugLogUtil;
import com.smart.app.jijia.market.video.l.SplashAdMonitor;
import com.smart.app.jijia.market.video.l.SplashAdWrapper;
import com.smart.app.jijia.market.video.utils.ClassUtil;
import com.smart.system.advertisement.JJAdManager;

import java.util.Arrays;
import java.util.List;

public abstract class AbsSplashAdActivity extends BaseActivity implements SplashAdWrapper.SplashCloseCallback {
    /**
     * The request and result codes share the value 1001. onActivityResult needs both to match and
     * a non-null data intent before it calls onClosed.
     */
    public static int splashRequestCode = 1001;
    public static int splashResultCode = 1001;
    private static String splashPlacementId = "A469";
    /**
     * Static Boolean, so the class lookup runs at most once per process; null means it has not
     * been checked yet.
     */
    private static Boolean mobAdAvailable;
    private SplashAdWrapper splashAdLoader = new SplashAdWrapper();
    private List<String> placementIds = Arrays.asList(splashPlacementId);

    protected boolean isMobAdAvailable() {
        if (mobAdAvailable == null) {
            mobAdAvailable = ClassUtil.isClassExist("com.heytap.msp.mobad.api.MobAdManager");
        }
        return mobAdAvailable;
    }

    /**
     * Returns true when a splash was started, in which case onClosed comes later. Otherwise it
     * calls onClosed(from) right away and returns false. For example, from="onNewIntent" after 10
     * s in the background skips the ad, as does any call with a null rootView.
     */
    protected boolean showSplashAd(String from, ViewGroup rootView) {
        if (rootView != null) {
            // Whether the app stayed in the background for at least 30 seconds
            boolean isBackgroundTimeOut = SplashAdMonitor.isBackgroundTimeout(30000L);
            DebugLogUtil.debug("SplashAd", getLogTag() + ".showSplashAd isBackgroundTimeOut:" + isBackgroundTimeOut);
            if ("onCreate".equals(from) || (isBackgroundTimeOut && "onNewIntent".equals(from))) {
                if (isMobAdAvailable()) {
                    Intent intent = new Intent(this, SplashAdActivity.class);
                    intent.putExtra("scene", from);
                    startActivityForResult(intent, splashRequestCode);
                    // Zero animation resources turn off the transition into the splash screen.
                    overridePendingTransition(0, 0);
                } else {
                    splashAdLoader.show(this, rootView, from, splashPlacementId, this);
                }
                return true;
            }
        } else {
            DebugLogUtil.debug("SplashAd", getLogTag() + ".showSplashAd splashAdRootView is null");
        }
        onClosed(from);

        return false;
    }

    /**
     * Does nothing by default; subclasses override it to resume their flow once the ad is gone or
     * was skipped.
     */
    @Override
    public void onClosed(String scene) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == splashRequestCode && resultCode == splashResultCode && data != null) {
            // The scene extra put on the launch intent comes back here, so onClosed receives the
            // same scene string as the inline route.
            onClosed(data.getStringExtra("scene"));
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JJAdManager.getInstance().onPause(placementIds);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JJAdManager.getInstance().onResume(placementIds);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JJAdManager.getInstance().onDestroy(placementIds);
        splashAdLoader.release();
    }
}
