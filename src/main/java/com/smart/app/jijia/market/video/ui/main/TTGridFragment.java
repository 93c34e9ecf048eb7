/*
 * Embeds a Pangrowth grid video widget as a child fragment, built either at once or lazily. With
 * the lazyLoad argument unset, the widget is built in onViewCreated. With it set, building waits
 * until the page becomes visible or 8000 ms pass, whichever comes first. The pending timer is
 * cancelled on either path and when the view is destroyed. initWidget does nothing once a widget
 * exists and checks again every 100 ms while the SDK is uninitialized, and visibility and hidden
 * state are forwarded to the widget fragment.
 */
package com.smart.app.jijia.market.video.ui.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.IDPWidget;
import com.smart.app.jijia.market.video.DebugLogUtil;
import com.smart.app.jijia.market.video.R;
import com.smart.app.jijia.market.video.n.PangrowthSdkHelper;
import com.smart.app.jijia.market.video.n.PangrowthWidgetFactory;
import com.smart.app.jijia.market.video.listener.AdEventListener;
import com.smart.app.jijia.market.video.listener.GridEventListener;
import com.smart.app.jijia.market.video.ui.BaseFragment;
import com.smart.app.jijia.market.video.ui.BackPressable;

public class TTGridFragment extends BaseFragment implements BackPressable {
    private View rootView;

    private IDPWidget widget;
    private String scene;
    /**
     * Read from the arguments in onCreate; setLazyLoad must run before that to take effect.
     */
    private boolean lazyLoad;

    /**
     * Main-looper handler for the lazy 8000 ms timer, so onDestroyView can remove that task by
     * reference.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Holds the pending lazy-init task so cancelDelayedInit can remove it; null when nothing is
     * pending.
     */
    private Runnable delayedInitRunnable;

    private void initWidget() {
        // Makes repeated calls from onViewCreated, the lazy timer and setUserVisibleHint harmless:
        // only the first call that passes the SDK check builds the widget.
        if (widget != null) {
            DebugLogUtil.debug(tag, "initDrawWidgetIfNeed  if (mIDPWidget != null) return");
            return;
        }

        // Retry until the SDK has finished initializing
        if (!PangrowthSdkHelper.isInitialized()) {
            View view = getView();
            // With no view, polling stops and nothing is rescheduled.
            if (view != null) {
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initWidget();
                    }
                }, 100);
            }
            return;
        }

        DebugLogUtil.debug(tag, "initDrawWidgetIfNeed");
        DPWidgetGridParams params = DPWidgetGridParams.obtain()
                .adListener(new AdEventListener(tag, scene, "grid"))
                .listener(new GridEventListener(tag, scene, "grid"));

        widget = PangrowthWidgetFactory.getInstance().createGridWidget(params);
        // Starts the widget fragment with the page's current visibility before committing it.
        widget.getFragment().setUserVisibleHint(visibleToUser);

        getChildFragmentManager().beginTransaction().replace(R.id.grid_container, widget.getFragment()).commitNowAllowingStateLoss();
    }

    /**
     * Only the lazy timer calls this; it logs and then takes the same initWidget path.
     */
    private void initWidgetDelayed() {
        DebugLogUtil.debug(tag, "onViewCreated 延时初始化 DPWidget");
        initWidget();
    }

    public static TTGridFragment newInstance(String scene) {
        TTGridFragment fragment = new TTGridFragment();
        Bundle bundle = new Bundle();
        bundle.putString("scene", scene);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        scene = getArguments().getString("scene");
        // A missing key reads as false, so fragments never given setLazyLoad build eagerly.
        lazyLoad = getArguments().getBoolean("lazyLoad");
        DebugLogUtil.debug(tag, "onCreate mScene:" + scene + ", mIsLazyLoadDPWidget:" + lazyLoad);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_grid, null, false);
        }

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A page already shown (its hint came before onCreate read the lazy flag) loads at once.
        if (!lazyLoad || visibleToUser) {
            DebugLogUtil.debug(tag, "onViewCreated 直接初始化 DPWidget");
            initWidget();
        } else {
            // Lazy mode: initialize later unless the page becomes visible first
            cancelDelayedInit();
            // Calling cancelDelayedInit first keeps at most one timer pending. Example: a lazy
            // page created off screen schedules init for 8000 ms later; if the user swipes to it
            // after 3000 ms, setUserVisibleHint cancels the timer and builds the widget then.
            mainHandler.postDelayed(delayedInitRunnable = () ->
                    initWidgetDelayed(), 8000);
        }
    }

    @Override
    public void onDestroyView() {
        // Removes the timer before the view goes away, so the lazy init cannot run against a
        // destroyed view.
        cancelDelayedInit();
        super.onDestroyView();
    }

    private void cancelDelayedInit() {
        if (delayedInitRunnable != null) {
            mainHandler.removeCallbacks(delayedInitRunnable);
            delayedInitRunnable = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (widget != null) {
            widget.getFragment().onHiddenChanged(hidden);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Only lazy pages build on becoming visible. A hint that arrives before onCreate still
        // sees lazyLoad as false and is handled later in onViewCreated.
        if (lazyLoad && isVisibleToUser) {
            DebugLogUtil.debug(tag, "setUserVisibleHint 需要初始化 DPWidget");
            cancelDelayedInit();
            initWidget();
        }

        if (widget != null) {
            widget.getFragment().setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys the widget together with the fragment; the lazy timer was already cancelled in
        // onDestroyView.
        if (widget != null) {
            widget.destroy();
        }
    }

    /**
     * Writes into the existing arguments, so it must be called before onCreate reads them; it does
     * nothing if the fragment has no arguments.
     */
    public void setLazyLoad(boolean lazyLoad) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.putBoolean("lazyLoad", lazyLoad);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns true only when a widget exists and canBackPress() is false; otherwise, including
        // before the widget is built, it returns false.
        if (widget != null && !widget.canBackPress()) {
            DebugLogUtil.debug(tag, "onBackPressed return true");
            return true;
        }

        DebugLogUtil.debug(tag, "onBackPressed return false");
        return false;
    }
}
