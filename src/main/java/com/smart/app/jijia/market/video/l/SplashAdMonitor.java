/*
 * Tracks whether the app is in the background and since when, in two static fields that
 * setBackground writes and isBackgroundTimeout reads.
 */
package com.smart.app.jijia.market.video.l;

import com.smart.app.jijia.market.video.DebugLogUtil;

public class SplashAdMonitor {
    private static boolean sIsBackground;// 标记app是否在后台
    private static long sBackgroundSince;// app 转入后台时间

    /**
     * 检测app转入后台后是否已过了指定的时间。
     *
     * @param exceedMillis 指定的时间（毫秒）
     * @return true：在后台且已超过指定的时间；false：不在后台或没有超过时间
     */
    public static boolean isBackgroundTimeout(long exceedMillis) {
        // Example: backgrounded at 10000 ms and checked at 15000 ms with 5000 gives true; in the
        // foreground the result is false whatever the limit.
        return sIsBackground && (System.currentTimeMillis() - sBackgroundSince) >= exceedMillis;
    }

    /**
     * 设定app在切换到前台或者后台状态
     */
    public static void setBackground(boolean background) {
        DebugLogUtil.debug("SplashAdMonitor", String.format("setBackground  sIsBackground[%s]", background));
        sIsBackground = background;
        if (sIsBackground) {
            sBackgroundSince = System.currentTimeMillis();
        } else {
            sBackgroundSince = 0;
        }
    }
}
