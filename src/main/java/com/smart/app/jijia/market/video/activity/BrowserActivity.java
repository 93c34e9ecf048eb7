/*
 * In-app WebView browser that loads the URL carried as the intent's data, and shows progress, the
 * page title and an error panel. BrowserChromeClient and BrowserWebViewClient report progress and
 * load errors back to the activity through weak references, which onDestroy clears. The errorShown
 * flag tracks the error panel: showErrorView inflates it lazily from a ViewStub on the first
 * failure, tapping it retries only when the network is up, and going back or a successful retry
 * hides it. Links the WebView does not load itself are handed to other apps through intents.
 */
package com.smart.app.jijia.market.video.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.smart.app.jijia.market.video.R;
import com.smart.app.jijia.market.video.utils.DisplayUtil;
import com.smart.app.jijia.market.video.utils.NetWorkUtils;

import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.util.List;
import java.util.regex.Pattern;

public class BrowserActivity extends BaseActivity {
    private WebView webView;
    private ProgressBar progressBar;
    private TextView titleView;
    private View backButton;
    private View errorView;

    private String currentUrl = null;

    private BrowserChromeClient chromeClient;
    private BrowserWebViewClient webViewClient;

    private boolean errorShown = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ev.getAction();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Progress runs from 0 to 100. At 100 the bar is hidden but keeps its last value; any lower
     * value shows it again.
     */
    public void updateProgress(int newProgress) {
        if (newProgress == 100) {
            progressBar.setVisibility(View.INVISIBLE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(newProgress);
        }
    }

    /**
     * The error details are only logged by the caller; every load error shows the same panel.
     */
    public void onPageLoadError(int errorCode, String description, String failingUrl) {
        showErrorView();
    }

    private void hideErrorView() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
            errorView.setClickable(false);
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through WebView history first and hides the error panel, which belonged to
        // the failed page. The activity closes only when no history is left.
        if (webView.canGoBack()) {
            webView.goBack();
            if (errorShown) {
                hideErrorView();
                errorShown = false;
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStatusBarMode(true);
        DisplayUtil.setSystemBarColors(this, Color.WHITE, Color.WHITE);

        Intent intent = getIntent();
        // Without an intent there is no URL to load, so the screen closes before any view is
        // built.
        if (intent == null) {
            finish();
            return;
        }
        // A caller can ask, through the showWhenLocked extra, for the window to appear above the
        // lock screen.
        if (intent.getBooleanExtra("showWhenLocked", false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
        setContentView(R.layout.activity_browser);

        webView = findViewById(R.id.webview);
        progressBar = findViewById(R.id.progressBar);
        backButton = findViewById(R.id.iv_finish);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.iv_anim);
        titleView = findViewById(R.id.tv_title);

        chromeClient = new BrowserChromeClient(this);
        webView.setWebChromeClient(chromeClient);
        webViewClient = new BrowserWebViewClient(this);
        webView.setWebViewClient(webViewClient);

        // Settings are applied after the clients are attached and before the first loadUrl, so the
        // first page already uses them.
        initWebSettings();

        // The data URL is loaded as given, so its percent-encoded query values stay encoded.
        this.currentUrl = getUrlFromIntent(intent);
        Log.d("InfoBrowser", "url：" + this.currentUrl);

        if (this.currentUrl != null) {
            webView.loadUrl(this.currentUrl);
        }
    }

    /**
     * Returns null when the intent has no data URI; onCreate then loads nothing and the page stays
     * blank.
     */
    private String getUrlFromIntent(Intent intent) {
        String url = null;
        if (intent.getData() != null) {
            url = intent.getData().toString();
        }
        return url;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The clients' weak references are also cleared below, so a late progress or error
        // callback finds a null activity and returns without touching views.
        webView.destroy();

        chromeClient.releaseActivity();
        webViewClient.releaseActivity();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    /**
     * Does nothing unless the panel is showing. With no network it only shows a toast and keeps
     * the panel visible, so the user can tap again.
     */
    private void retryLoad() {
        if (errorShown) {
            if (NetWorkUtils.isNetworkAvailable(this)) {
                webView.reload();
                hideErrorView();
                errorShown = false;
            } else {
                Toast.makeText(BrowserActivity.this, "请检查网络设置", Toast.LENGTH_LONG).show();
            }
        }
    }

    private void initWebSettings() {
        // A private app directory, used below as the geolocation database path.
        String dir = this.getApplication().getDir("database", Context.MODE_PRIVATE).getPath();

        WebSettings settings = webView.getSettings();
        // 设置与Js交互的权限
        settings.setJavaScriptEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        // 设置支持缩放
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setGeolocationDatabasePath(dir);

        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setDefaultTextEncodingName("utf-8");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(webView, true);
            CookieManager.setAcceptFileSchemeCookies(true);
            cookieManager.setAcceptCookie(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//O为26
            settings.setSafeBrowsingEnabled(false);
        }
    }

    /**
     * Does nothing while the panel is already shown. A ViewStub can be inflated only once, so the
     * inflated view is kept in errorView and reused for later errors.
     */
    private void showErrorView() {
        if (errorShown) {
            return;
        }

        if (errorView == null) {
            ViewStub viewStub = findViewById(R.id.webview_page_notfound);
            errorView = viewStub.inflate();
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    retryLoad();
                }
            });
        }
        errorView.setClickable(true);
        errorView.setVisibility(View.VISIBLE);
        errorShown = true;
    }

    // 自定义 WebChromeClient
    private class BrowserChromeClient extends WebChromeClient {
        /**
         * Inner, non-static class: onReceivedTitle writes to the outer activity's titleView
         * directly, while progress goes through the weak reference.
         */
        private WeakReference<BrowserActivity> activityRef = null;

        public BrowserChromeClient(BrowserActivity activity) {
            this.activityRef = new WeakReference<BrowserActivity>(activity);
        }

        public void releaseActivity() {
            this.activityRef.clear();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            BrowserActivity activity = activityRef.get();
            if (activity != null) {
                activity.updateProgress(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            titleView.setText(title);
        }
    }

    // 自定义 WebViewClient
    private static class BrowserWebViewClient extends WebViewClient {
        private static final Pattern URL_PATTERN = Pattern.compile("(?i)((?:http|https|file):\\/\\/|(?:data|about|javascript):|(?:.*:.*@))(.*)");
        private WeakReference<BrowserActivity> activityRef = null;

        public BrowserWebViewClient(BrowserActivity activity) {
            this.activityRef = new WeakReference<BrowserActivity>(activity);
        }

        /**
         * Opens tel:, sms:, mailto: and geo: links with an ACTION_VIEW intent. It returns true for
         * these even when no app can handle them (that case is only logged), and false when the
         * activity is gone or the scheme is anything else.
         */
        private boolean handleCommonLink(String url) {
            if (url.startsWith(WebView.SCHEME_TEL)
                    || url.startsWith("sms:")
                    || url.startsWith(WebView.SCHEME_MAILTO)
                    || url.startsWith(WebView.SCHEME_GEO)) {

                try {
                    Activity activity = activityRef.get();
                    if (activity == null) {
                        return false;
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    activity.startActivity(intent);

                } catch (ActivityNotFoundException e) {
                    Log.e("InfoBrowser", "handleCommonLink", e);
                }

                return true;
            }
            return false;
        }

        /**
         * Parses the URI as an intent and starts it only if some activity resolves it. Returns
         * false when nothing matches or parsing fails, and true without starting anything if the
         * activity is gone.
         */
        private boolean openIntentUri(String uri) {
            try {
                Activity activity = activityRef.get();
                if (activity == null) {
                    return true;
                }

                PackageManager packageManager = activity.getPackageManager();
                Intent browserIntent = parseBrowsableIntent(uri);

                if (packageManager.resolveActivity(browserIntent, PackageManager.MATCH_DEFAULT_ONLY) == null) {
                    return false;
                }
                activity.startActivity(browserIntent);
                return true;
            } catch (Throwable e) {
                Log.e("InfoBrowser", "lookup", e);
            }
            return false;
        }

        /**
         * Counts the activities that match the browsable form of the URI. Returns 0 when the
         * activity is gone or the string does not parse as an intent URI.
         */
        private int countResolvingActivities(String uri) {
            try {
                Activity activity = activityRef.get();
                if (activity == null) {
                    return 0;
                }

                Intent browserIntent = parseBrowsableIntent(uri);
                PackageManager packageManager = activity.getPackageManager();

                List<ResolveInfo> list = packageManager.queryIntentActivities(browserIntent, PackageManager.MATCH_DEFAULT_ONLY);

                return list.size();
            } catch (URISyntaxException e) {
                Log.e("InfoBrowser", "queryActivitiesNumber", e);
            }
            return 0;
        }

        /**
         * Adds CATEGORY_BROWSABLE and clears any component and selector taken from the URI. Only
         * activities that accept browsable launches can then match, and the URI cannot point at
         * one specific component.
         */
        private static Intent parseBrowsableIntent(String uri) throws URISyntaxException {
            Intent intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            return intent;
        }

        public void releaseActivity() {
            this.activityRef.clear();
        }

        @Override
        public void onReceivedError(WebView view,
                                    int errorCode, String description, String failingUrl) {

            // Every error reported through this callback, whatever its code, switches the screen
            // to the error panel.
            Log.d("InfoBrowser", String.format("onReceivedError errorCode[%d] description[%s] failingUrl[%s]", errorCode, description, failingUrl));

            BrowserActivity activity = activityRef.get();
            if (activity != null) {
                activity.onPageLoadError(errorCode, description, failingUrl);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            Log.d("InfoBrowser", String.format("onReceivedSslError failingUrl[%s]", error.getUrl()));
            // cancel() stops loading the page whose certificate failed.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The order is: URLs the pattern accepts stay in the WebView, then the four common
            // schemes, then intent resolution. The last two returns are both true, so a URL that
            // no app resolves is neither loaded nor opened.
            if (URL_PATTERN.matcher(url).matches()) {
                return false;
            }
            //通用的链接处理
            if (handleCommonLink(url)) {
                return true;
            }
            int queryActivitiesNumber = countResolvingActivities(url);
            Log.d("InfoBrowser", String.format("shouldOverrideUrlLoading queryActivitiesNumber[%d]  %s", queryActivitiesNumber, url));
            if (queryActivitiesNumber > 0) {
                openIntentUri(url);
                return true;
            }
            return true;
        }
    }

    /**
     * Plain WebView subclass exposing the two-argument constructor that layout inflation uses.
     */
    public static class SimpleWebView extends WebView {
        public SimpleWebView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }

}
