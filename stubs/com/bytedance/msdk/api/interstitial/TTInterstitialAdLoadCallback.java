/** Stand-in for the GroMore (ByteDance mediation) SDK's TTInterstitialAdLoadCallback: the result of an interstitial load. */
package com.bytedance.msdk.api.interstitial;

import com.bytedance.msdk.api.AdError;

public interface TTInterstitialAdLoadCallback {
    void onInterstitialLoad();

    void onInterstitialLoadFail(AdError adError);
}
