/*
 * An overlay that inflates its own progress, message and retry views and switches between them.
 * Every public show method goes through show, which sets the three children's visibility, the
 * message text and the click listener in one step. showError picks its page by checking
 * connectivity at call time. hide only hides the whole view and leaves the children and listener
 * as they were.
 */
package com.smart.app.jijia.market.video.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.smart.app.jijia.market.video.R;
import com.smart.app.jijia.market.video.utils.NetWorkUtils;

/**
 * A page over the content that shows loading or an error, hidden otherwise. On an error the whole
 * view takes the tap and hands it, with itself as the view, to the listener.
 */
public class ErrorPageView extends FrameLayout {
    /**
     * The three children are looked up once from the inflated layout, so the layout must contain
     * these ids.
     */
    private final View progress;
    private final TextView message;
    private final View retry;

    public ErrorPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true adds the layout's views directly under this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.error_page_view, this, true);
        progress = findViewById(R.id.error_progress);
        message = findViewById(R.id.error_message);
        retry = findViewById(R.id.error_retry);
    }

    public void showLoading() {
        show(0, null);
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * The no-network page when offline, otherwise the load-error page.
     */
    public void showError(OnClickListener listener) {
        // Connectivity is read only when the error is shown, so a page shown offline keeps saying
        // so until it is shown again.
        if (NetWorkUtils.isNetworkAvailable(getContext())) {
            showLoadError(listener);
        } else {
            showNoNetwork(listener);
        }
    }

    public void showNoNetwork(OnClickListener listener) {
        show(R.string.no_net, listener);
    }

    public void showLoadError(OnClickListener listener) {
        show(R.string.data_load_fail, listener);
    }

    /**
     * messageId 0 shows loading. setOnClickListener leaves the view clickable, even with a null
     * listener, so taps do not reach what lies under it.
     */
    private void show(int messageId, OnClickListener listener) {
        boolean loading = messageId == 0;
        progress.setVisibility(loading ? VISIBLE : GONE);
        message.setVisibility(loading ? GONE : VISIBLE);
        retry.setVisibility(loading ? GONE : VISIBLE);
        if (!loading) {
            // setText with a resource id; 0 never reaches here because it means loading.
            message.setText(messageId);
        }
        // Loading passes null here, which drops the retry listener of an earlier error page.
        setOnClickListener(listener);
        setVisibility(VISIBLE);
    }
}
