package com.smart.system.advertisement.gdt.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.log.AdLogger;

/**
 * Shows one GDT self-rendered ad's data: its title, and for a video ad a label that says whether
 * it plays by itself.
 */
public class UnifiedFeedAdItem extends AdBaseView {
    /** The SDK's pattern type of a video ad. */
    private static final int PATTERN_TYPE_VIDEO = 2;
    private final boolean autoPlay;
    private int adType;
    private LinearLayout content;
    private TextView titleView;

    public UnifiedFeedAdItem(Context context, AdConfigData adConfig, String posId, boolean autoPlay) {
        super(context, adConfig, posId);
        this.autoPlay = autoPlay;
    }

    public void setAdData(NativeUnifiedADData adData, int adType) {
        this.adType = adType;
        setContentDescription(adData.getTitle());
    }

    public void initView(Context context, NativeUnifiedADData data) {
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        content.addView(titleView);
        addView(content);
    }

    public void bindMedia(NativeUnifiedADData data) {
        if (data.getAdPatternType() == PATTERN_TYPE_VIDEO) {
            TextView media = new TextView(getContext());
            media.setText(autoPlay ? "视频 自动播放" : "视频 点击播放");
            content.addView(media);
        }
    }

    public void bindAd(NativeUnifiedADData data) {
        titleView.setText(data.getTitle());
        AdLogger.d("UnifiedFeedAdItem", "bindAd " + data.getTitle() + ", adType=" + adType);
    }
}
