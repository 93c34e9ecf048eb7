/** Stand-in for the ByteDance content SDK's DPSdkConfig: the options DPSdk.init reads, and its InitListener. */
package com.bytedance.sdk.dp;

public class DPSdkConfig {
    boolean debug;
    /**
     * Here needInitAppLog and preloadDraw are only logged, whereas the real SDK acts on them.
     */
    boolean needInitAppLog;
    boolean preloadDraw;
    InitListener initListener;

    public interface InitListener {
        void onInitComplete(boolean success);
    }

    public static class Builder {
        private final DPSdkConfig config = new DPSdkConfig();

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder needInitAppLog(boolean needInitAppLog) {
            config.needInitAppLog = needInitAppLog;
            return this;
        }

        public Builder preloadDraw(boolean preloadDraw) {
            config.preloadDraw = preloadDraw;
            return this;
        }

        public Builder initListener(InitListener initListener) {
            config.initListener = initListener;
            return this;
        }

        public DPSdkConfig build() {
            return config;
        }
    }
}
