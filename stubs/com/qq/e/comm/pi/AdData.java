/** Stand-in for the GDT (Tencent ad) SDK's AdData: the data bound to a placeholder ad. */
package com.qq.e.comm.pi;

public class AdData {
    /** The placeholders are picture ads; 2 would be a video ad. */
    private static final int PATTERN_TYPE_PICTURE = 1;
    private final String title;
    private final String desc;

    /** Built from the placement id and the ad's index in its load. */
    public AdData(String posId, int index) {
        title = posId + " 广告 " + (index + 1);
        desc = "广告位 " + posId + " 第 " + (index + 1) + " 条";
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public int getAdPatternType() {
        return PATTERN_TYPE_PICTURE;
    }

    /** No bidding happens for a placeholder, so it has no price. */
    public int getECPM() {
        return -1;
    }

    /** A picture ad has no properties such as a VideoPlayer. */
    public <T> T getProperty(Class<T> type) {
        return null;
    }

    public interface VideoPlayer {
        int getVideoState();

        int getDuration();

        int getCurrentPosition();
    }
}
