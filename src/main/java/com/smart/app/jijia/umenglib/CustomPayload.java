/*
 * Parses the custom JSON string of a push message into a holder for its integer type.
 */
package com.smart.app.jijia.umenglib;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "custom" field of a go_custom push message, a JSON object such as {"type":1}. Type 1 opens the
 * home page without the splash ad; a missing type reads as 0.
 */
public class CustomPayload {
    private int type;

    /** Null for null or text that is not a JSON object. */
    public static CustomPayload parse(String json) {
        if (json == null) {
            return null;
        }
        try {
            CustomPayload payload = new CustomPayload();
            // optInt falls back to 0 when type is missing or cannot be read as a number.
            payload.type = new JSONObject(json).optInt("type");
            return payload;
        } catch (JSONException e) {
            return null;
        }
    }

    public int getType() {
        return type;
    }
}
