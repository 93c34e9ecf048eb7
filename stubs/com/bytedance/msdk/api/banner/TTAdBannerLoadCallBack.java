/** Stand-in for the GroMore (ByteDance mediation) SDK's TTAdBannerLoadCallBack: the result of a banner load. */
package com.bytedance.msdk.api.banner;

import com.bytedance.msdk.api.AdError;

public interface TTAdBannerLoadCallBack {
    void onAdLoaded();

    void onAdFailedToLoad(AdError adError);
}
