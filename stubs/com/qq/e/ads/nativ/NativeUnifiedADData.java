/** Stand-in for the GDT (Tencent ad) SDK's NativeUnifiedADData: one placeholder self-rendered ad and its data. */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.GDTLogger;

import java.util.List;

public class NativeUnifiedADData extends AdData {
    private boolean destroyed;
    private boolean exposed;
    private NativeADEventListener eventListener;

    NativeUnifiedADData(String posId, int index) {
        super(posId, index);
    }

    /** A picture ad has no video to go on with; a destroyed ad is not resumed. */
    public void resume() {
        if (!destroyed) {
            GDTLogger.i("resume " + getTitle());
        }
    }

    /**
     * A tap on one of the click views is the ad's click, and the container's first time on screen
     * its exposure. The placeholder has no ad logo to place with logoParams.
     */
    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams, List<View> clickViews) {
        for (View view : clickViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (eventListener != null) {
                        eventListener.onADClicked();
                    }
                }
            });
        }
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!exposed && eventListener != null) {
                    exposed = true;
                    eventListener.onADExposed();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        eventListener = listener;
    }

    public void destroy() {
        destroyed = true;
        GDTLogger.i("destroy " + getTitle());
    }
}
