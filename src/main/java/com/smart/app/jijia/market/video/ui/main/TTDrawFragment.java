/*
 * Embeds a Pangrowth draw-style video widget as a child fragment in the container, with a loading
 * view shown until the first video starts playing. The widget is built in onViewCreated once the
 * SDK reports that it is initialized, checking again every 100 ms until then. Visibility, hidden
 * state, pause, resume and destroy are forwarded to the widget or its fragment. Each of these
 * calls is guarded because the widget may not exist yet, and back presses are answered from the
 * widget's canBackPress.
 */
package com.smart.app.jijia.market.video.ui.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPWidget;
import com.smart.app.jijia.market.video.DebugLogUtil;
import com.smart.app.jijia.market.video.R;
import com.smart.app.jijia.market.video.n.PangrowthSdkHelper;
import com.smart.app.jijia.market.video.n.PangrowthWidgetFactory;
import com.smart.app.jijia.market.video.listener.AdEventListener;
import com.smart.app.jijia.market.video.listener.DrawEventListener;
import com.smart.app.jijia.market.video.ui.BaseFragment;
import com.smart.app.jijia.market.video.ui.BackPressable;
import com.smart.app.jijia.market.video.widget.LoadingBgView;

import java.util.Map;

public class TTDrawFragment extends BaseFragment implements BackPressable {
    private View rootView;
    private LoadingBgView loadingView;

    private IDPWidget widget;
    private String scene;

    /**
     * Has no check for an existing widget: each call that gets past the SDK check builds a new
     * widget and replaces the child fragment in the container.
     */
    private void initWidget() {
        // Retry until the SDK has finished initializing
        if (!PangrowthSdkHelper.isInitialized()) {
            View view = getView();
            // When there is no view, polling stops without rescheduling, so no widget is built for
            // that view.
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

        // adOffset, drawContentType and hideClose are passed as given. Both listeners report under
        // the "DrawFragment" tag, with the scene from the arguments and the type "draw".
        DPWidgetDrawParams params = DPWidgetDrawParams.obtain()
                .adOffset(0)
                .drawContentType(3)
                .hideClose(true, null)
                .listener(new DrawEventListener("DrawFragment", scene, "draw") {
                    @Override
                    public void onDPVideoPlay(Map<String, Object> data) {
                        // super runs first so the play event is still reported before the loading
                        // view is hidden.
                        super.onDPVideoPlay(data);
                        loadingView.hideLoading();
                    }
                })
                .adListener(new AdEventListener("DrawFragment", scene, "draw"));

        widget = PangrowthWidgetFactory.getInstance().createDrawWidget(params);

        DebugLogUtil.debug("DrawFragment", "this.mUserVisible:" + visibleToUser);

        // The widget fragment receives the current visibility before it is committed, so a page
        // shown before the widget existed starts out visible.
        widget.getFragment().setUserVisibleHint(visibleToUser);
        // commitNowAllowingStateLoss runs the replace at once and does not throw if the host state
        // has already been saved.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.container, widget.getFragment())
                .commitNowAllowingStateLoss();
    }

    public static TTDrawFragment newInstance(String scene) {
        TTDrawFragment fragment = new TTDrawFragment();
        Bundle bundle = new Bundle();
        bundle.putString("scene", scene);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        scene = getArguments().getString("scene");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated once and cached, so the loading view reference stays tied to the same tree
        // across view recreation.
        if (rootView == null) {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_drawer, null, false);
            loadingView = rootView.findViewById(R.id.loading_view);
        }

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Loading is shown before the widget exists and stays up until onDPVideoPlay fires.
        loadingView.showLoading();
        initWidget();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Guarded because the widget is absent until the SDK is ready; the same holds for the
        // pause, resume and destroy forwards below.
        if (widget != null) {
            widget.getFragment().onHiddenChanged(hidden);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (widget != null) {
            widget.getFragment().setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (widget != null) {
            widget.getFragment().onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (widget != null) {
            widget.getFragment().onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (widget != null) {
            widget.destroy();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns true only when a widget exists and canBackPress() is false. Before the widget is
        // built it always returns false.
        if (widget != null && !widget.canBackPress()) {
            DebugLogUtil.debug("DrawFragment", "onBackPressed return true");
            return true;
        }

        DebugLogUtil.debug("DrawFragment", "onBackPressed return false");
        return false;
    }
}
