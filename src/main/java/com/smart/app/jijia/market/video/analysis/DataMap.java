/*
 * Builds string-valued event parameters through chainable put methods that turn each value into
 * text and return the same map.
 */
package com.smart.app.jijia.market.video.analysis;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 埋点事件参数
 */
public class DataMap extends HashMap<String, String> {

    public static DataMap create() {
        return new DataMap();
    }

    public DataMap putInt(String key, int val) {
        put(key, String.valueOf(val));
        return this;
    }

    public DataMap putString(String key, String val) {
        // Null becomes the text "null", so no entry ever holds a null value.
        if (val == null) {
            val = "null";
        }
        put(key, val);
        return this;
    }

    public DataMap putBoolean(String key, boolean val) {
        put(key, String.valueOf(val));
        return this;
    }

    public JSONObject toJsonObject() {
        return new JSONObject(this);
    }
}
