/*
 * Exercises BrowserActivity's page through ShadowWebView. `open` starts the activity with a VIEW
 * intent for a URL and keeps the WebView and its shadow in fields that every test and `failLoad`
 * use, so `open` must come first. `failLoad` fires the installed WebViewClient's error callback
 * and returns the overlay placed next to the WebView. The tests cover the progress bar and title
 * fed by the WebChromeClient, and retrying from the overlay with and without a network. They also
 * cover back navigation through WebView history and how shouldOverrideUrlLoading hands non-web
 * schemes and intent URIs to other apps.
 */
package com.smart.app.jijia.market.video.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.smart.app.jijia.market.video.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {
    /**
     * Reassigned by every open call; the tests read state only through these three fields.
     */
    private BrowserActivity activity;
    private WebView web;
    private ShadowWebView shadow;

    private void open(String url) {
        activity = Robolectric.buildActivity(BrowserActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup().get();
        web = activity.findViewById(R.id.webview);
        shadow = shadowOf(web);
    }

    private View failLoad() {
        // The overlay is found by its position as the second child of the WebView's parent, not by
        // an id.
        shadow.getWebViewClient().onReceivedError(web, -2, "net", "https://m.example/");
        return ((ViewGroup) web.getParent()).getChildAt(1);
    }

    @Test
    public void loadsUrlShowsProgressTitleAndRetriesAfterError() {
        // The percent-encoded plus and the literal plus both arrive unchanged, so the intent's URL
        // is loaded without decoding.
        open("https://m.example/s?q=a%2Bb+c");
        assertEquals("https://m.example/s?q=a%2Bb+c", shadow.getLastLoadedUrl());
        ProgressBar bar = activity.findViewById(R.id.progressBar);
        // Progress below 100 shows the bar with that value, while 100 sets it INVISIBLE rather
        // than GONE, keeping its layout space.
        shadow.getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
        shadow.getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.INVISIBLE, bar.getVisibility());
        shadow.getWebChromeClient().onReceivedTitle(web, "标题");
        assertEquals("标题", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        View error = failLoad();
        assertEquals(View.VISIBLE, error.getVisibility());
        // With a network available, the retry reloads exactly once and hides the overlay.
        error.performClick();
        assertEquals(1, shadow.getReloadInvocations());
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void retryWithoutNetworkKeepsTheOverlayBackHidesItAndItIsReused() {
        open("https://m.example/1");
        shadow.pushEntryToHistory("https://m.example/1");
        shadow.pushEntryToHistory("https://m.example/2");
        View error = failLoad();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without an active network, the retry does not reload, the overlay stays up and a toast
        // is shown instead.
        shadowOf(cm).setActiveNetworkInfo(null);
        error.performClick();
        assertEquals(0, shadow.getReloadInvocations());
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("请检查网络设置", ShadowToast.getTextOfLatestToast());
        // Back hides the overlay first, and tapping the hidden overlay afterwards does not reload.
        activity.onBackPressed();
        assertEquals(View.GONE, error.getVisibility());
        error.performClick();
        assertEquals(0, shadow.getReloadInvocations());
        // A second failure shows the same view instance again instead of adding another overlay.
        assertSame(error, failLoad());
        assertEquals(View.VISIBLE, error.getVisibility());
    }

    @Test
    public void backWalksHistoryThenFinishes() {
        open("https://m.example/1");
        shadow.pushEntryToHistory("https://m.example/1");
        shadow.pushEntryToHistory("https://m.example/2");
        // With two history entries, the first tap goes back once and keeps the activity open; once
        // no earlier entry remains, the next tap finishes it.
        activity.findViewById(R.id.iv_finish).performClick();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.iv_finish).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void systemAndIntentLinksGoToOtherAppsAndOthersAreNotLoaded() {
        open("https://m.example/");
        WebViewClient client = shadow.getWebViewClient();
        // Ordinary web links return false so the WebView loads them itself.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://m.example/next"));
        // Each non-web scheme is handed on unchanged as ACTION_VIEW, and the method returns true
        // so the WebView does not try to load it.
        for (String url : new String[]{"tel:10086", "sms:10086", "mailto:?subject=hi", "geo:0,0?q=x"}) {
            assertTrue(client.shouldOverrideUrlLoading(web, url));
            Intent sent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, sent.getAction());
            assertEquals(url, sent.getDataString());
        }
        // The intent URI names a scheme, a package and an explicit component; with nothing
        // installed to handle it, nothing is started, but loading is still blocked.
        String link = "intent://scan/#Intent;scheme=zxing;package=com.example.scan;component=com.example.scan/.Hidden;end";
        assertTrue(client.shouldOverrideUrlLoading(web, link));
        assertNull(shadowOf(activity).getNextStartedActivity());

        ComponentName scanner = new ComponentName("com.example.scan", "com.example.scan.Scan");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addDataScheme("zxing");
        // Registers an activity whose browsable filter accepts the scheme, so the link now
        // resolves.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(scanner);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(scanner, filter);
        assertTrue(client.shouldOverrideUrlLoading(web, link));
        Intent sent = shadowOf(activity).getNextStartedActivity();
        // The started intent keeps only the rebuilt data URI and the browsable category, and its
        // component is cleared.
        assertEquals("zxing://scan/", sent.getDataString());
        assertTrue(sent.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertNull(sent.getComponent());
        // An unknown scheme is also blocked and starts nothing.
        assertTrue(client.shouldOverrideUrlLoading(web, "nosuchapp:x"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
