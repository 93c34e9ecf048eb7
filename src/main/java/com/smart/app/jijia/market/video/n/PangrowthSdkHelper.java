/*
 * Starts the DPSdk content SDK and the TTAdSdk ad SDK, each asynchronously through a listener.
 * init records the content SDK's outcome in a static flag that isInitialized reads, so callers see
 * false until that listener has run. initAdSdk signals only success, and only to an optional
 * callback.
 */
package com.smart.app.jijia.market.video.n;

import android.app.Application;
import android.content.Context;
import android.support.annotation.Nullable;

import com.bytedance.applog.AppLog;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.smart.app.jijia.market.video.DebugLogUtil;
import com.smart.app.jijia.market.video.ValueCallback;

public class PangrowthSdkHelper {
    /**
     * Written only from the DPSdk init listener, and stays false until that listener reports
     * success.
     */
    private static boolean initialized;

    public static void init(Application application) {
        DPSdk.init(application, "TT_Content_SDK_Setting.json",
                new DPSdkConfig.Builder()
                        .debug(DebugLogUtil.isEnabled())
                        .needInitAppLog(true)
                        .preloadDraw(true)
                        .initListener(new DPSdkConfig.InitListener() {
                            @Override
                            public void onInitComplete(boolean success) {
                                DebugLogUtil.error("PangrowthSdkHelper", "DPSdk init success:" + success);
                                initialized = success;
                                // AppLog is started whether or not init succeeded.
                                AppLog.start();
                            }
                        })
                        .build());
    }

    /**
     * callback may be null; when it is given, it is invoked with null only on success.
     */
    public static void initAdSdk(Context context, @Nullable ValueCallback callback) {
        // 穿山甲广告
        TTAdConfig config = new TTAdConfig.Builder()
                .appId("YOUR_TT_APP_ID") //必填，使用自己的appid
                .useTextureView(true) //使用TextureView控件播放视频
                .appName("lookworldsmallvideo")//必填，使用自己的app name
                .titleBarTheme(1)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(DebugLogUtil.isEnabled())
                .directDownloadNetworkType(4, 6, 5) //允许直接下载的网络状态集合
                .supportMultiProcess(true) //是否支持多进程，true支持
                .needClearTaskReset()
                .build();
        //初始化sdk
        TTAdSdk.init(context, config, new TTAdSdk.InitCallback() {
            @Override
            public void fail(int code, String msg) {
                // On failure only this log line happens, so a caller waiting on the callback gets
                // no signal.
                DebugLogUtil.error("PangrowthSdkHelper", "TTAdSdk aysnc init fail, code:" + code + ", msg:" + msg);
            }

            @Override
            public void success() {
                // The ValueCallback carries no value here; it only signals that the ad SDK is
                // ready.
                DebugLogUtil.error("PangrowthSdkHelper", "TTAdSdk aysnc init success");
                if (callback != null) {
                    callback.onValue(null);
                }
            }
        });
    }

    /**
     * Reflects only the content SDK; the state of the ad SDK is not tracked here.
     */
    public static boolean isInitialized() {
        return initialized;
    }
}
