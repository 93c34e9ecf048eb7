/*
 * Shows a splash ad full screen in a bare FrameLayout and reports back when it ends. The scene
 * extra from the starting intent is passed to SplashAdWrapper and returned in the result intent
 * under AbsSplashAdActivity.splashResultCode, after which the activity finishes. Pause, resume and
 * destroy are forwarded to the ad manager for the single placement id.
 */
package com.smart.app.jijia.market.video.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.FrameLayout;

import com.smart.app.jijia.market.video.DebugLogUtil;
import com.smart.app.jijia.market.video.l.SplashAdWrapper;
import com.smart.system.advertisement.JJAdManager;

import java.util.Arrays;
import java.util.List;

public class SplashAdActivity extends BaseActivity implements SplashAdWrapper.SplashCloseCallback {
    private static final String TAG = "SplashAdActivity";

    private static String splashPlacementId = "A469";

    /**
     * Single-element list, the form taken by the ad manager's lifecycle calls.
     */
    private List<String> placementIds = Arrays.asList(splashPlacementId);

    private SplashAdWrapper splashAdHelper;

    @Override
    public void onClosed(String scene) {
        DebugLogUtil.debug(TAG, "onSplashAdDismiss scene:" + scene);
        Intent intent = new Intent();
        intent.putExtra("scene", scene);

        setResult(AbsSplashAdActivity.splashResultCode, intent);
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FrameLayout container = new FrameLayout(this);
        setContentView(container);

        // The scene is null if the caller put no extra, and it is passed through unchanged.
        String scene = getIntent().getStringExtra("scene");
        splashAdHelper = new SplashAdWrapper();
        splashAdHelper.show(this, container, scene, splashPlacementId, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JJAdManager.getInstance().onDestroy(placementIds);
        splashAdHelper.release();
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
}
