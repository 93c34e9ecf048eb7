/*
 * Shows the personal page. The collection and watch-history entries open HomePageActivity with a
 * page type. The user agreement and privacy policy entries open a URL in the app's own browser
 * activity and then report a click event tagged with the setting scene. A single onClick
 * dispatches all four entries by view id.
 */
package com.smart.app.jijia.market.video.ui.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.smart.app.jijia.market.video.R;
import com.smart.app.jijia.market.video.activity.HomePageActivity;
import com.smart.app.jijia.market.video.analysis.DataMap;
import com.smart.app.jijia.market.video.analysis.EventReporter;
import com.smart.app.jijia.market.video.ui.BaseFragment;

public class MineFragment extends BaseFragment implements View.OnClickListener {
    private View rootView;

    /**
     * The arguments are an empty bundle; this page reads nothing from them.
     */
    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Opens the agreement page first, then reports the click event with scene "setting", using the
     * fragment's context.
     */
    public void onUserAgreementClick(View v) {
        openBrowser("http://games.company.example/static/privacy/videoprotocol.html");

        Context context = getContext();
        DataMap map = DataMap.create();
        map.putString("scene", "setting");
        EventReporter.onEvent(context, "click_user_agreement", map);
    }

    public void onPrivacyPolicyClick(View v) {
        openBrowser("https://games.company.example/static/privacy/pubprivacy.html?app=zktxs");

        Context context = getContext();
        DataMap map = DataMap.create();
        map.putString("scene", "setting");
        EventReporter.onEvent(context, "click_privacy_policy", map);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The tree is inflated once and reused, while the four click listeners are bound on every
        // call; each set replaces the previous listener, so nothing is registered twice.
        if (rootView == null) {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.fm_mine, null, false);
        }

        rootView.findViewById(R.id.tv_my_collect).setOnClickListener(this);
        rootView.findViewById(R.id.layout_my_watch_history).setOnClickListener(this);
        rootView.findViewById(R.id.tv_user_agreement).setOnClickListener(this);
        rootView.findViewById(R.id.tv_privacy_policy).setOnClickListener(this);

        Switch switchColor = rootView.findViewById(R.id.switch_color);

        TextView appVersion = rootView.findViewById(R.id.text_app_version);
        // The version label is a fixed string and is not read from the package info, so it has to
        // be edited by hand for each release.
        appVersion.setText("1.0.0.w");

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * pageType travels in the page_type extra; onClick passes 2 for collections and 3 for watch
     * history.
     */
    private void openHomePage(View view, int pageType) {
        Intent intent = new Intent();
        intent.putExtra("page_type", pageType);
        intent.setClass(getContext(), HomePageActivity.class);
        startActivity(intent);
    }

    /**
     * Limits the custom action to this app's own package, so only its own activity can resolve it;
     * this needs the fragment to be attached to an activity.
     */
    private void openBrowser(String url) {
        Intent browser = new Intent("com.smart.app.jijia.new.LookWorldSmallVideo.ACTION_START_BROWSER_ACTIVITY");
        browser.setPackage(getActivity().getPackageName());
        browser.setData(Uri.parse(url));
        getActivity().startActivity(browser);
    }

    @Override
    public void onClick(View v) {
        // Ids that are not listed fall through with no action.
        switch (v.getId()) {
            case R.id.tv_my_collect://我的收藏
                openHomePage(v, 2);
                break;
            case R.id.layout_my_watch_history:// 观看历史
                openHomePage(v, 3);
                break;
            case R.id.tv_user_agreement://用户协议
                onUserAgreementClick(v);
                break;
            case R.id.tv_privacy_policy://隐私政策
                onPrivacyPolicyClick(v);
                break;
        }
    }
}
