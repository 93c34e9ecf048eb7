/*
 * Checks ConfigRequest with MockWebServer acting as an HTTP proxy. The first body parses into an
 * AppConfig whose first tab is read, an empty JSON object yields null, and a body that is not JSON
 * fails with NetException code 5.
 */
package com.smart.app.jijia.market.video.network.d;

import static org.junit.Assert.*;

import com.smart.app.jijia.market.video.network.ApiRequestTest;
import com.smart.app.jijia.market.video.network.c.AppConfig;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigRequestTest {
    @Rule
    public final MockWebServer server = new MockWebServer();

    /**
     * The proxy properties apply to the whole JVM, so they are cleared after the test; otherwise
     * later tests in the same process would go through a server that is gone.
     */
    @After
    public void clearProxy() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void readsTheTabsAndReportsUnparsableBodiesAsCode5() throws Exception {
        // ConfigRequest calls its own fixed host, so the server is made the proxy to catch the
        // request; that is why the recorded request line holds an absolute URL.
        System.setProperty("http.proxyHost", server.getHostName());
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        server.enqueue(new MockResponse().setBody("{\"data\":{\"tabPos\":[{\"tabId\":1,\"videoCp\":\"baidu\",\"videoType\":\"draw\"}]}}"));
        server.enqueue(new MockResponse().setBody("{}"));
        server.enqueue(new MockResponse().setBody("<html>"));
        AppConfig config = new ConfigRequest().execute();
        assertEquals("baidu", config.getTabs().get(0).videoCp);
        assertEquals("GET http://nav.example/api/video/config HTTP/1.1", server.takeRequest().getRequestLine());
        assertNull(new ConfigRequest().execute());
        assertTrue(ApiRequestTest.failure(new ConfigRequest()).contains("errorCode=5,"));
    }
}
