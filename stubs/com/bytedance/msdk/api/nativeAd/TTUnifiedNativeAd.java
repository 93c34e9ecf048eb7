/**
 * Stand-in for the GroMore (ByteDance mediation) SDK's TTUnifiedNativeAd: loadAd answers on the main
 * looper with as many placeholder TTNativeAds as the slot asks for, or an AdError for an empty
 * placement id. After destroy() a pending load answers nothing.
 */
package com.bytedance.msdk.api.nativeAd;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;

import java.util.ArrayList;
import java.util.List;

public class TTUnifiedNativeAd {
    private final Context context;
    private final String adUnitId;
    private final List<String> adLoadInfos = new ArrayList<>();
    private boolean destroyed;

    public TTUnifiedNativeAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void loadAd(final AdSlot adSlot, final TTNativeAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (TextUtils.isEmpty(adUnitId)) {
                    adLoadInfos.add(adUnitId + ": no placement id");
                    callback.onAdLoadedFial(new AdError(40001, "placement id is empty"));
                    return;
                }
                List<TTNativeAd> ads = new ArrayList<>();
                // Exactly getAdCount() ads are always handed back, while the real SDK may fill
                // fewer than the slot asks for.
                for (int i = 0; i < adSlot.getAdCount(); i++) {
                    ads.add(new TTNativeAd(context, adUnitId, adSlot));
                }
                adLoadInfos.add(adUnitId + ": loaded " + ads.size());
                callback.onAdLoaded(ads);
            }
        });
    }

    /** The outcome of each load, newest last. */
    public List<String> getAdLoadInfoList() {
        return adLoadInfos;
    }

    /** The ads already handed out stay usable. */
    public void destroy() {
        destroyed = true;
    }
}
