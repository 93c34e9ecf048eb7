/*
 * Gson model for one entry of the config's tabPos list; the SerializedName keys fix the JSON field
 * names.
 */
package com.smart.app.jijia.market.video.ui;

import com.google.gson.annotations.SerializedName;

public class TabItem {
	@SerializedName(value = "tabName")
	public String tabName;
	@SerializedName(value = "tabId")
	public int tabId;
	@SerializedName(value = "videoCp")
	public String videoCp;
	@SerializedName(value = "videoType")
	public String videoType;

	/**
	 * No-argument constructor for JSON parsing; fields stay null or 0 until filled in.
	 */
	public TabItem() {
	}

	@Override
	public String toString() {
		return "TabItem{" +
				"tabName='" + tabName + '\'' +
				", tabId=" + tabId +
				", videoCp='" + videoCp + '\'' +
				", videoType='" + videoType + '\'' +
				'}';
	}
	/**
	 * This constructor leaves tabName null.
	 */
	public TabItem(int tabId,String videoCp,String videoType){
		this.tabId = tabId;
		this.videoCp = videoCp;
		this.videoType = videoType;
	}
}
