/*
 * Hosts a Baidu content ad view that fills a full-screen container, with an error page on top that
 * shows loading, no-network or load-error states. The ad view is built once in onViewCreated and
 * requests data. The loading state clears on the first ad or content impression callback, or after
 * a 2000 ms timeout. A load error cancels that timeout and shows a retry page whose button
 * requests again and restarts the timer. Clicks and impressions are reported as events carrying
 * scene and videoType, and the ad view is resumed only while the page is visible to the user.
 */
package com.smart.app.jijia.market.video.ui.main;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.smart.app.jijia.market.video.DebugLogUtil;
import com.smart.app.jijia.market.video.MyApplication;
import com.smart.app.jijia.market.video.R;
import com.smart.app.jijia.market.video.analysis.DataMap;
import com.smart.app.jijia.market.video.analysis.EventReporter;
import com.smart.app.jijia.market.video.m.BaiduAdHelper;
import com.smart.app.jijia.market.video.ui.BaseFragment;
import com.smart.app.jijia.market.video.ui.BackPressable;
import com.smart.app.jijia.market.video.utils.NetWorkUtils;
import com.smart.app.jijia.market.video.widget.ErrorPageView;

public class BaiduVideoFragment extends BaseFragment implements BackPressable {
    /**
     * Kept across view recreation: onCreateView inflates only once and returns the same tree, so
     * the container, the error page and the attached ad view survive.
     */
    private View rootView;
    private FrameLayout container;

    private String scene;
    private String videoType;

    private CpuAdView adView;
    private ErrorPageView errorPage;

    /**
     * Shared by both the no-network and the load-error pages. It requests again through the
     * existing ad view and restarts the same 2000 ms loading timeout that initAdView uses.
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (adView != null) {
                adView.requestData();
            }

            errorPage.showLoading();
            rootView.postDelayed(timeoutRunnable, 2000);
        }
    };

    // Hides the loading page if no content callback arrived in time
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            errorPage.hide();
        }
    };

    /**
     * onCreate reads both values from the arguments, so instances must come from here; a fragment
     * created without arguments fails in onCreate.
     */
    public static BaiduVideoFragment newInstance(String scene, String videoType) {
        BaiduVideoFragment fragment = new BaiduVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("scene", scene);
        bundle.putString("videoType", videoType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        scene = getArguments().getString("scene");
        videoType = getArguments().getString("videoType");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with no parent and caches the result, so later calls skip this and return the
        // existing view with its ad view already attached.
        if (rootView == null) {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_baidu_video, null, false);
            this.container = rootView.findViewById(R.id.container);
            this.errorPage = rootView.findViewById(R.id.error_page);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The kept rootView still holds the ad view when the page's view is made again.
        if (adView == null) {
            initAdView();
        }
    }

    /**
     * Must run after onCreateView, since it uses rootView, errorPage and container. onViewCreated
     * calls it only while adView is still null, so one ad view exists per fragment instance.
     */
    private void initAdView() {
        errorPage.showLoading();
        // Clears the loading state after 2000 ms even if no impression callback arrives.
        // loadDataError removes this callback so that the timer does not hide an error page.
        rootView.postDelayed(timeoutRunnable, 2000);

        // A videoType of "draw" selects 1094; any other value, including null, selects 1085.
        int adPage = "draw".equals(videoType) ? 1094 : 1085;
        adView = new CpuAdView(getContext(), "YOUR_BAIDU_APP_ID", adPage, new CPUWebAdRequestParam.Builder().setLpFontSize(CpuLpFontSize.REGULAR).setLpDarkMode(false)
                .setCustomUserId(BaiduAdHelper.getUserId()).build(), new CpuAdView.CpuAdViewInternalStatusListener() {
            @Override
            public void onAdClick() {
                DebugLogUtil.debug(tag, "onAdClick");
                Context context = MyApplication.getInstance();
                DataMap map = DataMap.create();
                map.putString("scene", scene);
                map.putString("videoType", videoType);
                EventReporter.onEvent(context, "baidu_video_ad_click", map);
            }

            @Override
            public void onAdImpression(String str) {
                DebugLogUtil.debug(tag, "onAdImpression " + str);
                Context context = MyApplication.getInstance();
                DataMap map = DataMap.create();
                map.putString("scene", scene);
                map.putString("videoType", videoType);
                EventReporter.onEvent(context, "baidu_video_ad_impression", map);
                // The first ad or content impression ends the loading state before the timeout
                // does.
                errorPage.hide();
            }

            @Override
            public void onContentImpression(String str) {
                DebugLogUtil.debug(tag, "onContentImpression :" + str);
                Context context = MyApplication.getInstance();
                DataMap map = DataMap.create();
                map.putString("scene", scene);
                map.putString("videoType", videoType);
                EventReporter.onEvent(context, "baidu_video_content_impression", map);
                errorPage.hide();
            }

            @Override
            public void onContentClick() {
                DebugLogUtil.debug(tag, "onContentClick");
                Context context = MyApplication.getInstance();
                DataMap map = DataMap.create();
                map.putString("scene", scene);
                map.putString("videoType", videoType);
                EventReporter.onEvent(context, "baidu_video_content_click", map);
            }

            @Override
            public void loadDataError(String message) {
                // With no network available the no-network page is shown, otherwise the generic
                // load-error page; both carry the retry listener.
                boolean enable = NetWorkUtils.isNetworkAvailable(getContext());
                DebugLogUtil.debug(tag, "loadDataError message:" + message + ", netEnable:" + enable);

                rootView.removeCallbacks(timeoutRunnable);
                if (!enable) {
                    errorPage.showNoNetwork(retryClickListener);
                } else {
                    errorPage.showLoadError(retryClickListener);
                }
            }
        });

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        container.addView(adView, params);
        adView.requestData();

        DebugLogUtil.debug(tag, "initDrawWidget 完成！ mIsVisibleToUser:" + visibleToUser);

        // Visibility may have been set before the ad view existed, so a page that is already shown
        // is resumed here. A hidden page stays unresumed until setUserVisibleHint(true).
        if (visibleToUser) {
            adView.onResume();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Stores the flag for initAdView and onResume, then pauses or resumes the ad view to
        // match; before the ad view exists only the flag is kept.
        visibleToUser = isVisibleToUser;
        if (visibleToUser) {
            if (adView != null) {
                adView.onResume();
            }
        } else {
            if (adView != null) {
                adView.onPause();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a visible page resumes, so a pager page that is off screen stays paused even when
        // the host activity resumes.
        if (visibleToUser) {
            if (adView != null) {
                adView.onResume();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops a pending loading timeout from firing after destruction.
        rootView.removeCallbacks(timeoutRunnable);
        if (adView != null) {
            adView.onDestroy();
        }
    }

    @Override
    public boolean onBackPressed() {
        boolean ret = false;
        // Passes on the ad view's onKeyBackDown result; false when there is no ad view.
        if (adView != null) {
            ret = adView.onKeyBackDown(KeyEvent.KEYCODE_BACK, null);
        }
        DebugLogUtil.debug(tag, "onBackPress ret:" + ret);
        return ret;
    }
}
