/**
 * Stand-in for the GDT (Tencent ad) SDK's SplashAD: fetchAndShowIn puts a plain placeholder ad in
 * the container and, on the main looper, reports it loaded, presented and exposed, ticks every second
 * of its countdown and dismisses when the countdown ends. An empty placement id gives onNoAD.
 */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class SplashAD {
    private static final long COUNTDOWN_MILLIS = 5000;
    private static final long TICK_MILLIS = 1000;
    /** How long a loaded splash stays valid. */
    private static final long VALID_MILLIS = 30 * 60 * 1000;
    private final Activity activity;
    private final String posId;
    private final SplashADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LoadAdParams loadAdParams;
    private Map<String, String> ext;

    /** The placeholder is ready at once, so the fetch timeout never runs out. */
    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchTimeout) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Only stored here; nothing in this stub sends these parameters with the request.
     */
    public void setLoadAdParams(LoadAdParams loadAdParams) {
        this.loadAdParams = loadAdParams;
    }

    /** The extra info of the loaded ad: null until it has loaded. */
    public Map<String, String> getExt() {
        return ext;
    }

    public void fetchAndShowIn(final ViewGroup container) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posId)) {
                    listener.onNoAD(new AdError(4001, "placement id is empty"));
                    return;
                }
                ext = new HashMap<>();
                ext.put("posId", posId);
                TextView placeholder = new TextView(activity);
                placeholder.setText("广告");
                placeholder.setTextSize(32);
                placeholder.setGravity(Gravity.CENTER);
                placeholder.setBackgroundColor(Color.LTGRAY);
                placeholder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onADClicked();
                    }
                });
                listener.onADLoaded(System.currentTimeMillis() + VALID_MILLIS);
                container.addView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                listener.onADPresent();
                listener.onADExposure();
                tick(COUNTDOWN_MILLIS);
            }
        });
    }

    private void tick(final long millisUntilFinished) {
        if (millisUntilFinished <= 0) {
            listener.onADDismissed();
            return;
        }
        listener.onADTick(millisUntilFinished);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tick(millisUntilFinished - TICK_MILLIS);
            }
        }, TICK_MILLIS);
    }
}
