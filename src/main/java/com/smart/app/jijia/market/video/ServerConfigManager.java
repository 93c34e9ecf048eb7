/*
 * Loads the app config and prefers the JSON cached in preferences while ClassUtil.isDiffDay
 * reports the same day. Otherwise it fetches on a new thread and caches the result with its time.
 * After a fetch, results reach the callback on the main thread through a handler on the main
 * looper; the cache and no-network paths deliver on the caller's thread. showLoading and
 * hideLoading bracket only the fetch.
 */
package com.smart.app.jijia.market.video;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.smart.app.jijia.market.video.network.NetException;
import com.smart.app.jijia.market.video.network.c.AppConfig;
import com.smart.app.jijia.market.video.network.d.ConfigRequest;
import com.smart.app.jijia.market.video.utils.ClassUtil;
import com.smart.app.jijia.market.video.utils.NetWorkUtils;

public class ServerConfigManager {
    private static String tag = "SerCfgManager";
    /**
     * Created eagerly at class load, so the handler is bound to the main looper whatever thread
     * calls.
     */
    private static ServerConfigManager instance = new ServerConfigManager();
    private Handler handler;

    private ServerConfigManager() {
        handler = new Handler(Looper.getMainLooper());
    }

    public static ServerConfigManager getInstance() {
        return instance;
    }

    public void loadBaseData(final @NonNull ServerConfigCallback callback) {
        String crystalBallFromSer = PrefsUtil.getString("crystal_ball_from_ser", null);
        final long lastReqCrystalBallTimeMillis = PrefsUtil.getLong("last_req_crystal_ball_time", 0L);
        final boolean isDiffDay = ClassUtil.isDiffDay(lastReqCrystalBallTimeMillis, System.currentTimeMillis());
        DebugLogUtil.debug(tag, "getBaseDataFromSer last crystalBallFromSer:" + crystalBallFromSer);
        DebugLogUtil.debug(tag, "getBaseDataFromSer isDiffDay:" + isDiffDay);

        // The cached JSON is used, and no request is made, when it is from today.
        final boolean useCache = !TextUtils.isEmpty(crystalBallFromSer) && !isDiffDay;
        if (useCache) {
            callback.onValue(AppConfig.parse(crystalBallFromSer));
            // 每日后台第一次重新拉去
        } else {
            // Only an empty cache with no network gives up at once, delivering null with type 1
            // and never showing loading; a stale cache with no network still tries the fetch and
            // falls back to the cache.
            if (TextUtils.isEmpty(crystalBallFromSer) && !NetWorkUtils.isNetworkAvailable(MyApplication.getInstance())) {
                // 无网络缓存
                callback.deliver(null, 1);
                return;
            }
            callback.showLoading();
            new Thread(()-> fetchFromServer(callback, crystalBallFromSer)).start();
        }
    }

    private void fetchFromServer(final @NonNull ServerConfigCallback callback, String lastFromSer) {
        AppConfig config;
        try {
            // Runs on the worker thread; only NetException falls back to the cached JSON.
            config = new ConfigRequest().execute();
        } catch (NetException ex) {
            DebugLogUtil.debug(tag, "getBaseDataFromSer NetException " + ex);
            config = null;
        }

        // 填充本地数据
        if(null != config) {
            PrefsUtil.putString("crystal_ball_from_ser", AppConfig.serialize(config));
            PrefsUtil.putLong("last_req_crystal_ball_time", System.currentTimeMillis());
            // The callback object is itself the posted Runnable, carrying the value set just
            // before.
            handler.post(callback.setValue(config));
        } else {
            handler.post(callback.setValue(AppConfig.parse(lastFromSer)));
        }
        // Posted after the value, so the main looper runs deliver before hideLoading.
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.hideLoading();
            }
        });
    }

    public static abstract class ServerConfigCallback extends ValueCallback<AppConfig> {
        /**
         * Never assigned here, so it stays 0: every onValue delivery, cached or fetched, passes
         * type 0, and only the no-network path passes 1.
         */
        private int type;

        public abstract void showLoading();

        public abstract void hideLoading();

        public abstract void deliver(AppConfig config, int type);

        @Override
        public void onValue(@Nullable AppConfig config) {
            deliver(config, type);
        }
    }
}
