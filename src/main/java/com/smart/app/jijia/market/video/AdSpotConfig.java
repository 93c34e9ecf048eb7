package com.smart.app.jijia.market.video;

import java.util.HashMap;

public class AdSpotConfig {
    private static HashMap<String, String> adSpotCache = new HashMap<>();

    /**
     * Looks up "appKey_channelId", e.g. "JJ_LookWorldSmallVideo_channelOPPO"; a missing entry
     * yields the empty JSON object "{}".
     */
    public static String getAdSpotList(String appKey, String channelId) {
        final String adSpotConfig = adSpotCache.get(appKey + "_" + channelId);
        if(adSpotConfig != null) {
            DebugLogUtil.debug("AdSdkConfig", "getAdSpotList v:" + adSpotConfig);
            return adSpotConfig;
        }
        return "{}";
    }

}
