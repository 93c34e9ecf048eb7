/** Stand-in for the GroMore (ByteDance mediation) SDK's TTSettingConfigCallback: told when the mediation config has loaded. */
package com.bytedance.msdk.api;

public interface TTSettingConfigCallback {
    void configLoad();
}
