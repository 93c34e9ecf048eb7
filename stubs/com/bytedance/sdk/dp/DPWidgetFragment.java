/**
 * Stand-in for the ByteDance content SDK's draw and grid widgets: a support Fragment showing a plain
 * placeholder page. It reports the request and its success; the draw page plays its video while
 * shown, the grid plays its item once the item is clicked, and back closes that item again.
 */
package com.bytedance.sdk.dp;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DPWidgetFragment extends Fragment implements IDPWidget {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Object> request = new HashMap<>();
    private IDPDrawListener listener;
    private IDPGridListener gridListener;
    private IDPAdListener adListener;
    private String word;
    private boolean hideClose = true;
    private View.OnClickListener closeListener;

    private TextView page;
    private Map<String, Object> item;
    private boolean resumed;
    private boolean playing;
    private boolean played;
    private boolean opened;

    DPWidgetFragment(DPWidgetDrawParams params) {
        listener = params.listener;
        adListener = params.adListener;
        hideClose = params.hideClose;
        closeListener = params.closeListener;
        word = "视频";
        request.put("ad_offset", params.adOffset);
        request.put("content_type", params.drawContentType);
    }

    DPWidgetFragment(DPWidgetGridParams params) {
        listener = gridListener = params.listener;
        adListener = params.adListener;
        word = "精选";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        page = new TextView(getContext());
        page.setText(word);
        page.setTextSize(20);
        page.setTextColor(Color.WHITE);
        page.setGravity(Gravity.CENTER);
        page.setBackgroundColor(0xff0c0e16);
        if (gridListener != null) {
            page.setOnClickListener(v -> openItem());
        } else if (!hideClose) {
            page.setOnClickListener(v -> {
                listener.onDPClose();
                if (closeListener != null) {
                    closeListener.onClick(v);
                }
            });
        }
        return page;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listener.onDPRequestStart(request);
        adListener.onDPAdRequest(request);
        handler.post(() -> {
            item = new HashMap<>(request);
            item.put("title", word);
            // The feed is always this one item, whereas the real SDK delivers a list of content.
            listener.onDPRequestSuccess(Collections.singletonList(item));
            // No ad source is to be had here.
            adListener.onDPAdFillFail(request);
            updatePlay();
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updatePlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        setResumed(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        setResumed(false);
    }

    private void setResumed(boolean resumed) {
        if (this.resumed != resumed) {
            this.resumed = resumed;
            listener.onDPPageStateChanged(resumed ? DPPageState.ON_RESUME : DPPageState.ON_PAUSE);
            updatePlay();
        }
    }

    private void openItem() {
        if (item == null || opened) {
            return;
        }
        gridListener.onDPGridItemClick(item);
        opened = true;
        played = false;
        page.setText("播放中");
        updatePlay();
    }

    /** Plays while the content is loaded, resumed and visible (the grid: while an item is open). */
    private void updatePlay() {
        boolean shown = item != null && resumed && getUserVisibleHint() && (gridListener == null || opened);
        if (shown == playing) {
            return;
        }
        playing = shown;
        if (!shown) {
            listener.onDPVideoPause(item);
        } else if (played) {
            listener.onDPVideoContinue(item);
        } else {
            played = true;
            listener.onDPVideoPlay(item);
        }
    }

    private void stopPlay() {
        if (playing) {
            playing = false;
            listener.onDPVideoOver(item);
        }
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public boolean canBackPress() {
        if (!opened) {
            return true;
        }
        opened = false;
        page.setText(word);
        stopPlay();
        return false;
    }

    @Override
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        stopPlay();
        item = null;
    }
}
