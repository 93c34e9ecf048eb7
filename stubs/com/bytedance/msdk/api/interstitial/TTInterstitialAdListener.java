/** Stand-in for the GroMore (ByteDance mediation) SDK's TTInterstitialAdListener: the events of a shown interstitial. */
package com.bytedance.msdk.api.interstitial;

import com.bytedance.msdk.api.AdError;

public interface TTInterstitialAdListener {
    void onInterstitialAdClick();

    void onInterstitialShow();

    void onInterstitialShowFail(AdError adError);

    void onAdLeftApplication();

    void onAdOpened();

    void onInterstitialClosed();
}
