/*
 * Simple personal-page screen with dark system bars, whose title is chosen from the page_type int
 * extra. Only the title and a close handler are set up in code.
 */
package com.smart.app.jijia.market.video.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.smart.app.jijia.market.video.DebugLogUtil;
import com.smart.app.jijia.market.video.R;
import com.smart.app.jijia.market.video.utils.DisplayUtil;

public class HomePageActivity extends BaseActivity {

    private TextView titleView;
    /**
     * Defaults to 1, and keeps that value when the intent is null or has no page_type extra.
     */
    private int pageType = 1;

    private void readPageType(Intent intent) {
        if (intent != null) {
            pageType = intent.getIntExtra("page_type", 1);
        }
    }

    @Keep
    public void onClick(View view) {
        if (view.getId() == R.id.finish) {
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        DisplayUtil.setSystemBarColors(this, 0xff0c0e16, 0xff0c0e16);
        readPageType(getIntent());
        setContentView(R.layout.activity_homepage);

        titleView = findViewById(R.id.title);
        initViews();

        titleView.setText(getTitleForType(pageType));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        DebugLogUtil.debug("HomePageActivity", "MainActivity.onSaveInstanceState outState:" + outState);
        // Replaces the fragment state the support library saved under this key with null, after
        // super has written it, so fragments are not restored when the activity is recreated.
        outState.putParcelable("android:support:fragments", null);
    }

    /**
     * Values 2 and 3 get their own titles; 1 and every other value fall back to the default title.
     */
    private String getTitleForType(int type) {
        switch (type) {
            case 2:
                return "我喜欢的";
            case 3:
                return "我关注的";
            default:
                return "个人主页";
        }
    }

    private void initViews() {
    }
}
