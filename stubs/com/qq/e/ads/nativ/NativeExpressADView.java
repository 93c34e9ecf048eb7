/**
 * Stand-in for the GDT (Tencent ad) SDK's NativeExpressADView: render() fills it with a plain
 * placeholder showing the ad's title and reports render success; being shown reports the exposure
 * once, and a tap reports the click.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.pi.AdData;

public class NativeExpressADView extends FrameLayout {
    private final AdData data;
    private final ADSize adSize;
    private final NativeExpressAD.NativeExpressADListener listener;
    private NativeExpressMediaListener mediaListener;
    private boolean exposed;

    NativeExpressADView(Context context, AdData data, ADSize adSize, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.data = data;
        this.adSize = adSize;
        this.listener = listener;
    }

    public AdData getBoundData() {
        return data;
    }

    /** Only video ads play, so the placeholders (picture ads) never call it. */
    public void setMediaListener(NativeExpressMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void render() {
        TextView placeholder = new TextView(getContext());
        placeholder.setText("广告\n" + data.getTitle());
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setBackgroundColor(Color.LTGRAY);
        placeholder.setMinHeight(200);
        removeAllViews();
        addView(placeholder, new LayoutParams(adSize.width, adSize.height));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onADClicked(NativeExpressADView.this);
            }
        });
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onRenderSuccess(NativeExpressADView.this);
            }
        });
    }

    /** The first time a rendered ad is on screen counts as its exposure. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!exposed && getChildCount() > 0) {
            exposed = true;
            listener.onADExposure(this);
        }
    }
}
