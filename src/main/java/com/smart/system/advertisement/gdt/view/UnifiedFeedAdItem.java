/*
 * Builds a small view tree for a GDT NativeUnifiedADData: the item holds a NativeAdContainer,
 * which holds a vertical LinearLayout with the title and, for video ads, a play-mode label. Calls
 * must go initView, then bindMedia, then bindAd, because the last two write into views that
 * initView creates. setAdData only records the ad type and the content description. The SDK
 * exposure and click events set up in bindAd go to AdReporter.
 */
package com.smart.system.advertisement.gdt.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.log.AdLogger;
import com.smart.system.advertisement.report.AdReporter;

import java.util.Collections;

/**
 * Shows one GDT self-rendered ad's data: its title, and for a video ad a label that says whether
 * it plays by itself. The ad is bound to its view, so the SDK tells of its exposure and clicks,
 * which are reported.
 */
public class UnifiedFeedAdItem extends AdBaseView {
    /** The SDK's pattern type of a video ad. */
    private static final int PATTERN_TYPE_VIDEO = 2;
    /**
     * Fixed at construction; it only picks the label's text and does not start or stop playback.
     */
    private final boolean autoPlay;
    /**
     * Read only by the log line in bindAd.
     */
    private int adType;
    private NativeAdContainer container;
    private LinearLayout content;
    private TextView titleView;

    public UnifiedFeedAdItem(Context context, AdConfigData adConfig, String posId, boolean autoPlay) {
        super(context, adConfig, posId);
        this.autoPlay = autoPlay;
    }

    public void setAdData(NativeUnifiedADData adData, int adType) {
        this.adType = adType;
        // The title becomes the content description, so accessibility services can read it.
        setContentDescription(adData.getTitle());
    }

    public void initView(Context context, NativeUnifiedADData data) {
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        content.addView(titleView);
        container = new NativeAdContainer(context);
        // The content sits inside a NativeAdContainer because bindAdToView takes that container as
        // the ad's root.
        container.addView(content);
        addView(container);
    }

    public void bindMedia(NativeUnifiedADData data) {
        // Any other pattern type adds nothing, so a non-video ad shows only its title.
        if (data.getAdPatternType() == PATTERN_TYPE_VIDEO) {
            TextView media = new TextView(getContext());
            media.setText(autoPlay ? "视频 自动播放" : "视频 点击播放");
            content.addView(media);
        }
    }

    public void bindAd(NativeUnifiedADData data) {
        titleView.setText(data.getTitle());
        AdLogger.d("UnifiedFeedAdItem", "bindAd " + data.getTitle() + ", adType=" + adType);
        // The content layout is the only view in the clickable list, so taps on it count as ad
        // clicks.
        data.bindAdToView(getContext(), container, null, Collections.<View>singletonList(content));
        // Each exposure or click callback from the SDK produces exactly one report line.
        data.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                AdReporter.reportExposure(getContext(), adConfig, posId);
            }

            @Override
            public void onADClicked() {
                AdReporter.reportClick(getContext(), adConfig, posId);
            }
        });
    }
}
