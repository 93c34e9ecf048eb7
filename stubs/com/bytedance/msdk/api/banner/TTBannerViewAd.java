/**
 * Stand-in for the GroMore (ByteDance mediation) SDK's TTBannerViewAd: loadAd answers on the main
 * looper with a plain placeholder banner of the slot's size (or an AdError for an empty placement
 * id). The banner reports its show the first time it is on screen, a tap as a click, and its close
 * button (when allowed) as a close. It does not rotate.
 */
package com.bytedance.msdk.api.banner;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;

import java.util.ArrayList;
import java.util.List;

public class TTBannerViewAd {
    private final Activity activity;
    private final String adUnitId;
    private final List<String> adLoadInfos = new ArrayList<>();
    private int refreshTime;
    private boolean allowShowCloseBtn;
    private TTAdBannerListener listener;
    private FrameLayout bannerView;
    private boolean destroyed;

    public TTBannerViewAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setRefreshTime(int refreshTime) {
        this.refreshTime = refreshTime;
    }

    public void setAllowShowCloseBtn(boolean allowShowCloseBtn) {
        this.allowShowCloseBtn = allowShowCloseBtn;
    }

    public void setTTAdBannerListener(TTAdBannerListener listener) {
        this.listener = listener;
    }

    /**
     * Answers from a posted task with no network request; the SDK loads banners from its ad
     * networks.
     */
    public void loadAd(final AdSlot adSlot, final TTAdBannerLoadCallBack callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (TextUtils.isEmpty(adUnitId)) {
                    adLoadInfos.add(adUnitId + ": no placement id");
                    callback.onAdFailedToLoad(new AdError(40001, "placement id is empty"));
                    return;
                }
                bannerView = createBannerView(adSlot.getImgAcceptedWidth(), adSlot.getImgAcceptedHeight());
                adLoadInfos.add(adUnitId + ": loaded");
                callback.onAdLoaded();
            }
        });
    }

    private FrameLayout createBannerView(int width, int height) {
        FrameLayout banner = new FrameLayout(activity) {
            private boolean shown;

            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                if (!shown) {
                    shown = true;
                    listener.onAdShow();
                }
            }
        };
        banner.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        banner.setBackgroundColor(Color.LTGRAY);
        TextView word = new TextView(activity);
        word.setText("广告");
        word.setGravity(Gravity.CENTER);
        banner.addView(word, new FrameLayout.LayoutParams(width, height));
        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked();
            }
        });
        if (allowShowCloseBtn) {
            TextView close = new TextView(activity);
            close.setText("×");
            close.setPadding(16, 0, 16, 0);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClosed();
                }
            });
            banner.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        return banner;
    }

    /** The outcome of each load, newest last. */
    public List<String> getAdLoadInfoList() {
        return adLoadInfos;
    }

    /** The placeholder comes from no ad network. */
    public int getAdNetworkPlatformId() {
        return 0;
    }

    public String getAdNetworkRitId() {
        return adUnitId;
    }

    /** No bidding happens for a placeholder, so it has no price. */
    public String getPreEcpm() {
        return "0";
    }

    public View getBannerView() {
        return bannerView;
    }

    public void destroy() {
        destroyed = true;
        bannerView = null;
    }
}
