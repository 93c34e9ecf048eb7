/**
 * Stand-in for the GroMore (ByteDance mediation) SDK's TTInterstitialAd: loadAd answers on the main
 * looper (an AdError for an empty placement id); showAd shows a Dialog holding a plain placeholder of
 * the slot's size and a close button, and reports its show, a tap on the ad, and its close.
 */
package com.bytedance.msdk.api.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;

import java.util.ArrayList;
import java.util.List;

public class TTInterstitialAd {
    private final String adUnitId;
    private final List<String> adLoadInfos = new ArrayList<>();
    private AdSlot loadedSlot;
    private TTInterstitialAdListener listener;
    private Dialog dialog;

    public TTInterstitialAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(final AdSlot adSlot, final TTInterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Only an empty placement id fails here, so every other load succeeds at once,
                // while the real SDK requests an ad from its networks and can also fail there, for
                // example when no ad fills.
                if (TextUtils.isEmpty(adUnitId)) {
                    adLoadInfos.add(adUnitId + ": no placement id");
                    callback.onInterstitialLoadFail(new AdError(40001, "placement id is empty"));
                    return;
                }
                loadedSlot = adSlot;
                adLoadInfos.add(adUnitId + ": loaded");
                callback.onInterstitialLoad();
            }
        });
    }

    /** A loaded ad is ready until it is shown or destroyed. */
    public boolean isReady() {
        return loadedSlot != null;
    }

    public void setTTAdInterstitialListener(TTInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        if (!isReady()) {
            listener.onInterstitialShowFail(new AdError(40002, "no ad loaded"));
            return;
        }
        TextView ad = new TextView(activity);
        ad.setText("广告");
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(Color.LTGRAY);
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onInterstitialAdClick();
            }
        });
        TextView close = new TextView(activity);
        close.setText("关闭");
        close.setGravity(Gravity.CENTER);
        close.setBackgroundColor(Color.WHITE);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(ad, new LinearLayout.LayoutParams(loadedSlot.getImgAcceptedWidth(), loadedSlot.getImgAcceptedHeight()));
        content.addView(close, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 120));
        loadedSlot = null;
        dialog = new Dialog(activity);
        dialog.setContentView(content);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                listener.onInterstitialShow();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                dialog = null;
                listener.onInterstitialClosed();
            }
        });
        dialog.show();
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

    /** Drops a loaded ad and takes down a showing one. */
    public void destroy() {
        loadedSlot = null;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
