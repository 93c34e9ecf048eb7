/*
 * Supplies a persistent user id and one-time setup for the BDAdConfig ads library.
 */
package com.smart.app.jijia.market.video.m;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.smart.app.jijia.market.video.PrefsUtil;

import java.util.UUID;

public class BaiduAdHelper {
    private static String userId;

    public static String getUserId() {
        // Cached after the first call; preferences are read only while the cache is empty.
        if (userId == null) {
            userId = PrefsUtil.getString("baidu_custom_use_id", null);

            if (TextUtils.isEmpty(userId)) {
                // A random UUID without hyphens is 32 hex characters; the first 16 are kept and
                // saved so later launches reuse them.
                userId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
                PrefsUtil.putString("baidu_custom_use_id", userId);
            }
        }
        return userId;
    }

    /**
     * synchronized stops concurrent callers from building and initializing the config at the same
     * time.
     */
    public static synchronized void initSdk(Context context) {
        final BDAdConfig baiduAdConfig = new BDAdConfig.Builder()
                .setAppsid("YOUR_BAIDU_APP_ID")  // 设置 APPID
                .build(context);
        baiduAdConfig.init();

        MobadsPermissionSettings.setPermissionReadDeviceID(true);
        MobadsPermissionSettings.setPermissionAppList(true);
        MobadsPermissionSettings.setPermissionLocation(true);
        MobadsPermissionSettings.setPermissionStorage(true);
    }
}
