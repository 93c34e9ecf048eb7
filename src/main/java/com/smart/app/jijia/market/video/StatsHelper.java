/*
 * Every method body is empty, so calls such as StatsHelper.init from MyApplication.initApp do
 * nothing.
 */
package com.smart.app.jijia.market.video;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

public class StatsHelper {

    public static void init(Context application) {
    }

    public static void onPageStart(Activity activity) {
    }

    public static void onPageEnd(Activity activity) {
    }


    public static void onEvent(String event, JSONObject values) {
    }
}
