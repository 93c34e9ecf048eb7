/** Stand-in for the Baidu ad SDK's BDAdConfig: holds the app id and starts the SDK for the app. */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.util.Log;

public class BDAdConfig {
    private final Context context;
    private final String appsid;

    private BDAdConfig(Context context, String appsid) {
        this.context = context;
        this.appsid = appsid;
    }

    /**
     * init only writes a log line here, while the Baidu SDK's init starts the SDK.
     */
    public void init() {
        Log.d("BDAdConfig", "init appsid:" + appsid + " for " + context.getPackageName());
    }

    public static class Builder {
        private String appsid;

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(context.getApplicationContext(), appsid);
        }
    }
}
