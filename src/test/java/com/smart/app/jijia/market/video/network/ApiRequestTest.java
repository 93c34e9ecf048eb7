/*
 * Runs ApiRequest against a local MockWebServer through Get, a small subclass. Get supplies a base
 * URL, optional query pairs and one header, and its parser echoes the status and body. One test
 * maps each server behaviour in turn (a body, a 404, silence, shutdown) to the result or to the
 * code shown in NetException's toString. The other test reads the recorded paths to show how query
 * pairs are added to a base URL that may already have a query. The rule starts the server before
 * each test.
 */
package com.smart.app.jijia.market.video.network;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {
    @Rule
    public final MockWebServer server = new MockWebServer();

    /**
     * Fixed-value request whose params may be null or empty; the tests use both to show that
     * nothing is appended in those cases.
     */
    private static class Get extends ApiRequest<String> {
        final String base;
        final List<NameValuePair> params;

        Get(String base, List<NameValuePair> params) {
            this.base = base;
            this.params = params;
        }

        @Override
        protected String getBaseUrl() {
            return base;
        }

        @Override
        protected List<NameValuePair> getParams() {
            return params;
        }

        @Override
        protected List<NameValuePair> getHeaders() {
            return Collections.singletonList(new BasicNameValuePair("X-App", "video"));
        }

        @Override
        protected String parseResponse(HttpClient.HttpResult r) {
            // Putting code and body together lets one assertion check the status and also that a
            // non-ASCII body decodes intact.
            return r.code + ":" + r.body;
        }
    }

    /** NetException has no getter for its code; its toString shows it. */
    public static String failure(ApiRequest<?> request) {
        // Returns only when execute throws NetException; a normal result fails the test, and any
        // other exception is not caught here.
        try {
            request.execute();
            throw new AssertionError("no NetException");
        } catch (NetException e) {
            return e.toString();
        }
    }

    @Test
    public void resultsAndNetExceptionCodes() throws Exception {
        // Three behaviours queued in the order the three requests below consume them.
        server.enqueue(new MockResponse().setBody("好"));
        server.enqueue(new MockResponse().setResponseCode(404));
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
        String base = server.url("/p").toString();
        assertEquals("200:好", new Get(base, null).execute());
        // A 404 status comes back as errorCode 4404, with the status repeated in the message.
        assertTrue(failure(new Get(base, null)).contains("errorCode=4404, msg='http resp code:404'"));
        // No answer within HttpClient's 30 s read timeout.
        assertTrue(failure(new Get(base, null)).contains("errorCode=2,"));
        // After shutdown nothing listens on the port, so the connection fails and gives errorCode
        // 1 instead of the timeout's 2.
        server.shutdown();
        assertTrue(failure(new Get(base, null)).contains("errorCode=1,"));
    }

    @Test
    public void paramsAreJoinedToTheBaseQueryWithAmpersand() throws Exception {
        // One empty 200 response for each of the three requests below.
        for (int i = 0; i < 3; i++) server.enqueue(new MockResponse());
        String base = server.url("/p?v=1").toString();
        new Get(base, Arrays.asList(new BasicNameValuePair("a", "x y"), new BasicNameValuePair("b", "é"))).execute();
        new Get(base, null).execute();
        new Get(server.url("/q").toString(), Collections.emptyList()).execute();
        RecordedRequest first = server.takeRequest();
        // Pairs follow the existing query after an ampersand and are form-encoded: the space
        // becomes + and é becomes its UTF-8 bytes %C3%A9.
        assertEquals("/p?v=1&a=x+y&b=%C3%A9", first.getPath());
        assertEquals("video", first.getHeader("X-App"));
        // Null and empty lists leave the URL unchanged, with no stray ? or & added.
        assertEquals("/p?v=1", server.takeRequest().getPath());
        assertEquals("/q", server.takeRequest().getPath());
    }
}
