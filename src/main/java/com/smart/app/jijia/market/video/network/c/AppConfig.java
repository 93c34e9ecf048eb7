/*
 * Holds the app config's tab list and converts it to and from JSON through the shared Gson
 * instance in HttpClient.
 */
package com.smart.app.jijia.market.video.network.c;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.smart.app.jijia.market.video.network.HttpClient;
import com.smart.app.jijia.market.video.ui.TabItem;

import java.util.List;

public class AppConfig {
	@Nullable
	public static AppConfig parse(String str) {
		// Null or empty input returns null without reaching Gson.
		if (!TextUtils.isEmpty(str)) {
			return HttpClient.gson.fromJson(str, AppConfig.class);
		}
		return null;
	}

	public static String serialize(AppConfig cfg) {
		return HttpClient.gson.toJson(cfg);
	}

	/**
	 * The JSON key is tabPos, so the field can be renamed without changing the wire format.
	 */
	@SerializedName(value = "tabPos")
	private List<TabItem> tabs;

	public List<TabItem> getTabs() {
		return tabs;
	}

	@Override
	public String toString() {
		return "Cfg{" +
				"tabItem=" + tabs +
				'}';
	}
}
