/*
 * Checks how MainActivity gets its tab layout: from a cached tabPos in shared preferences when it
 * is fresh, or from an HTTP fetch reached through a local proxy. `serve` queues a response that
 * wraps the tabs under data.tabPos. `cache` writes the unwrapped tabPos form with a fetch time
 * aged by the given milliseconds. `loaded` waits for the background request to finish and then
 * renders the pages via MainActivityTest.pages. Tests lean on MainActivityTest's launch, tab,
 * prefs and DAY helpers, and setUp must run before any launch so the proxy properties are in
 * place.
 */
package com.smart.app.jijia.market.video;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static com.smart.app.jijia.market.video.activity.MainActivityTest.*;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.smart.app.jijia.market.video.network.c.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The config server is MockWebServer, reached as the HTTP proxy. */
@RunWith(RobolectricTestRunner.class)
public class ServerConfigTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        // Through a proxy, a plain-HTTP request carries the absolute URL in its request line,
        // which is why the full config URL can be asserted later.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    @After
    public void tearDown() throws Exception {
        // Cleared so later tests in the same JVM do not route through a server that has been shut
        // down.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.shutdown();
    }

    private void serve(String... tabs) {
        // For example, serve(tab(1, "x", "grid")) returns
        // {"data":{"tabPos":[{"tabId":1,"videoCp":"x","videoType":"grid"}]}}.
        server.enqueue(new MockResponse().setBody("{\"data\":{\"tabPos\":[" + String.join(",", tabs) + "]}}"));
    }

    private static void cache(String tab, long age) {
        // The cache holds the inner object without the data wrapper, the same form AppConfig.parse
        // reads back below.
        prefs().edit().putString("crystal_ball_from_ser", "{\"tabPos\":[" + tab + "]}")
                .putLong("last_req_crystal_ball_time", System.currentTimeMillis() - age).commit();
    }

    /** Lets the request thread finish and its results reach the main looper. */
    private static String loaded(Activity a) throws InterruptedException {
        View error = a.findViewById(R.id.error);
        // Polls at most 500 × 20 ms, about ten seconds. The sleep gives the request thread time to
        // run, and idling the main looper applies the results it posted.
        for (int i = 0; i < 500 && error.getVisibility() != View.GONE; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.GONE, error.getVisibility());
        return pages(a);
    }

    /** Job 2. */
    @Test
    public void servedTabsPickThePagesAfterTheErrorPageIsTapped() throws Exception {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // The active network is saved and then removed, so the launch shows the no-network error
        // page and sends no request.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity a = launch(false, (String[]) null);
        View error = a.findViewById(R.id.error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(a.getString(R.string.no_net), ((TextView) a.findViewById(R.id.error_message)).getText().toString());
        assertEquals(0, server.getRequestCount());

        shadowOf(cm).setActiveNetworkInfo(network);
        // The response is queued before the tap, so the retry fetch gets it; served order decides
        // the first two pages.
        serve(tab(1, "baidu", "grid"), tab(2, "toutiao", "draw"));
        error.performClick();
        assertEquals("BaiduVideoFragment(grid) TTDrawFragment MineFragment", loaded(a));
        assertEquals("GET http://nav.example/api/video/config HTTP/1.1", server.takeRequest().getRequestLine());
    }

    /** Job 2 rules: daily cache, refetch, fallback. */
    @Test
    public void dailyCacheIsUsedOrRefetchedAndFallsBackOnFailure() throws Exception {
        // An age of 0 counts as fresh, so the cached tab applies with no request, and page two
        // keeps its default.
        cache(tab(1, "baidu", "draw"), 0);
        assertEquals("BaiduVideoFragment(draw) TTGridFragment MineFragment", pages(launch(false, (String[]) null)));
        assertEquals(0, server.getRequestCount());

        serve(tab(1, "toutiao", "grid"), tab(2, "baidu", "draw"));
        // An age of one day counts as stale, so the served tabs replace the cache and the fetch
        // time moves to now.
        cache(tab(1, "baidu", "draw"), DAY);
        assertEquals("TTGridFragment BaiduVideoFragment(draw) MineFragment", loaded(launch(false, (String[]) null)));
        long fetched = prefs().getLong("last_req_crystal_ball_time", 0);
        assertTrue(fetched > System.currentTimeMillis() - 60000);
        assertEquals("toutiao", AppConfig.parse(prefs().getString("crystal_ball_from_ser", null)).getTabs().get(0).videoCp);

        server.enqueue(new MockResponse().setResponseCode(500));
        cache(tab(1, "baidu", "grid"), DAY);
        assertEquals("BaiduVideoFragment(grid) TTGridFragment MineFragment", loaded(launch(false, (String[]) null)));
        assertEquals(2, server.getRequestCount());
        assertTrue(prefs().getLong("last_req_crystal_ball_time", 0) < System.currentTimeMillis() - DAY + 60000);
    }

    /** Rule: AppConfig reads and writes "tabPos". */
    @Test
    public void appConfigUsesTheTabPosKey() {
        // A "tabs" key is ignored: only tabPos is read, and serializing writes back only tabPos
        // with each tab's fields in the order shown.
        AppConfig c = AppConfig.parse("{\"tabs\":[{\"tabId\":9}],\"tabPos\":[{\"tabName\":\"推荐\",\"tabId\":2,\"videoCp\":\"baidu\",\"videoType\":\"grid\"}]}");
        assertEquals(1, c.getTabs().size());
        assertEquals("{\"tabPos\":[{\"tabName\":\"推荐\",\"tabId\":2,\"videoCp\":\"baidu\",\"videoType\":\"grid\"}]}", AppConfig.serialize(c));
        // Without tabPos the tab list is null, and an empty string parses to no config at all.
        assertNull(AppConfig.parse("{\"tabs\":[{\"tabId\":1}]}").getTabs());
        assertNull(AppConfig.parse(""));
    }
}
