/**
 * Stand-in for the Umeng push SDK's UMessage: a push message read from its JSON, e.g.
 * {"msg_id":"..","display_type":"notification","body":{"title":"..","text":"..","after_open":"go_custom",
 * "activity":"..","url":"..","custom":"..","builder_id":0},"extra":{"key":"value"}}.
 */
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {
    public String msg_id;
    /** "notification" or "custom". */
    public String display_type;
    public String title;
    public String text;
    /** go_app, go_activity, go_url or go_custom. */
    public String after_open;
    public String activity;
    public String url;
    public String custom;
    public int builder_id;
    public Map<String, String> extra = new HashMap<>();
    private final JSONObject raw;

    /** A message without a "body" object throws. */
    public UMessage(JSONObject json) throws JSONException {
        raw = json;
        msg_id = json.optString("msg_id");
        display_type = json.optString("display_type");
        JSONObject body = json.getJSONObject("body");
        title = body.optString("title");
        text = body.optString("text");
        after_open = body.optString("after_open");
        activity = body.optString("activity");
        url = body.optString("url");
        custom = body.optString("custom");
        builder_id = body.optInt("builder_id");
        JSONObject extras = json.optJSONObject("extra");
        if (extras != null) {
            for (Iterator<String> it = extras.keys(); it.hasNext(); ) {
                String key = it.next();
                extra.put(key, extras.isNull(key) ? null : extras.optString(key));
            }
        }
    }

    public JSONObject getRaw() {
        return raw;
    }
}
