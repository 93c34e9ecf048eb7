/*
 * Parses one placement's JSON object into public fields that loaders and AdReporter read directly.
 * Every field uses an opt getter, so a missing key gives an empty string or 0 and never throws.
 */
package com.smart.system.advertisement.config;

import org.json.JSONObject;

/**
 * One placement's config, read from its entry in the JSON that JJAdManager.initConfigData gets:
 * {"A469": {"partnerAppId": "...", "partnerPosId": "...", "adType": 0, "adOpenMode": 1, "immedidateReturn": 0}}.
 * Only partnerAppId and partnerPosId are needed; a missing adOpenMode leaves the SDK's browser.
 */
public class AdConfigData {
    /** The placement id, the key of the entry. */
    public String adId;
    public String partnerAppId;
    public String partnerPosId;
    public int adType;
    /** 0 opens clicks in the system browser, 1 in the in-app one. */
    public int adOpenMode;
    /** 1 means answer at once instead of loading. */
    public int immedidateReturn;

    public AdConfigData(String adId, JSONObject json) {
        this.adId = adId;
        partnerAppId = json.optString("partnerAppId");
        partnerPosId = json.optString("partnerPosId");
        adType = json.optInt("adType");
        // A missing key gives -1, which is neither 0 nor 1; for example {} yields adOpenMode -1
        // but adType 0.
        adOpenMode = json.optInt("adOpenMode", -1);
        immedidateReturn = json.optInt("immedidateReturn");
    }

    public String getPartnerAppId() {
        return partnerAppId;
    }

    public String getPartnerPosId() {
        return partnerPosId;
    }
}
