/*
 * Looks up ad spot configuration JSON by app key and channel in a static in-memory table that is
 * filled once at class load.
 */
package com.smart.app.jijia.market.video;

import java.util.HashMap;

public class AdSpotConfig {
    private static HashMap<String, String> adSpotCache = new HashMap<>();

    static {
        // 开屏广告位 A469 由广点通开屏提供
        adSpotCache.put("JJ_LookWorldSmallVideo_channelOPPO",
                "{\"A469\":{\"partnerAppId\":\"YOUR_GDT_APP_ID\",\"partnerPosId\":\"YOUR_GDT_SPLASH_POS_ID\"}}");
    }

    public static String getAdSpotList(String appKey, String channelId) {
        // The key is appKey, an underscore, then channelId; any pair with no entry gets the empty
        // JSON object "{}".
        final String adSpotConfig = adSpotCache.get(appKey + "_" + channelId);
        if(adSpotConfig != null) {
            DebugLogUtil.debug("AdSdkConfig", "getAdSpotList v:" + adSpotConfig);
            return adSpotConfig;
        }
        return "{}";
    }

}
