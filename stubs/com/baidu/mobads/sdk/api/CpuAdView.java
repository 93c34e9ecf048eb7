/**
 * Stand-in for the Baidu ad SDK's CpuAdView: a content view. requestData shows a plain placeholder
 * content page, or answers loadDataError without a network; the content impression is reported once
 * the view is resumed; a click opens the content and onKeyBackDown goes back from it.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

public class CpuAdView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String appsid;
    private final int channelId;
    private final String userId;
    private final CpuAdViewInternalStatusListener listener;
    private final TextView page;
    private int loads;
    private String contentId;
    private boolean resumed;
    private boolean seen;
    private boolean opened;

    /**
     * This stub never calls onAdClick or onAdImpression; the SDK calls them for ads shown inside
     * the content.
     */
    public interface CpuAdViewInternalStatusListener {
        void onAdClick();

        void onAdImpression(String impression);

        void onContentImpression(String impression);

        void onContentClick();

        void loadDataError(String message);
    }

    public CpuAdView(Context context, String appsid, int channelId, CPUWebAdRequestParam param,
                     CpuAdViewInternalStatusListener listener) {
        super(context);
        this.appsid = appsid;
        this.channelId = channelId;
        this.userId = param.customUserId;
        this.listener = listener;
        page = new TextView(context);
        page.setTextSize(param.fontSize.sp);
        page.setGravity(Gravity.CENTER);
        page.setTextColor(param.darkMode ? Color.WHITE : Color.BLACK);
        page.setBackgroundColor(param.darkMode ? Color.BLACK : Color.WHITE);
        page.setOnClickListener(v -> openContent());
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows a fixed text page instead of web content and fails only when there is no network or
     * the appsid is empty; the SDK loads its content over the network.
     */
    public void requestData() {
        handler.post(() -> {
            ConnectivityManager manager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = manager.getActiveNetworkInfo();
            if (network == null || !network.isConnected()) {
                listener.loadDataError("网络不可用");
            } else if (TextUtils.isEmpty(appsid)) {
                listener.loadDataError("appsid 为空");
            } else {
                contentId = channelId + "_" + userId + "_" + (++loads);
                seen = false;
                opened = false;
                page.setText("视频");
                reportImpression();
            }
        });
    }

    private void reportImpression() {
        if (resumed && contentId != null && !seen) {
            seen = true;
            listener.onContentImpression(contentId);
        }
    }

    private void openContent() {
        if (contentId != null && !opened) {
            opened = true;
            page.setText("正在播放");
            listener.onContentClick();
        }
    }

    public void onResume() {
        resumed = true;
        reportImpression();
    }

    public void onPause() {
        resumed = false;
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        contentId = null;
    }

    /** Returns true when it went back from an opened content page. */
    public boolean onKeyBackDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || !opened) {
            return false;
        }
        opened = false;
        page.setText("视频");
        return true;
    }
}
