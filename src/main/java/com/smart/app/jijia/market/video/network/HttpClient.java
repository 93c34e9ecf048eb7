/*
 * Wraps one shared OkHttpClient with 30-second connect, read and write timeouts and performs
 * blocking requests with optional headers. send returns a HttpResult only for 2xx responses and
 * otherwise throws NetException. The code is 2 for a socket timeout, 1 for any other exception,
 * and 4000 plus the status for a non-2xx reply. The static Gson is configured here for callers
 * that parse bodies.
 */
package com.smart.app.jijia.market.video.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.smart.app.jijia.market.video.DebugLogUtil;
import com.smart.app.jijia.market.video.utils.ClassUtil;

import java.lang.reflect.Modifier;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.NameValuePair;

/**
 * 网络请求
 */

public class HttpClient {
    private static volatile HttpClient instance;
    /**
     * This Gson skips fields marked final, transient or static, both when serializing and when
     * deserializing.
     */
    public final static Gson gson = new GsonBuilder()
            .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
            .create();
    private OkHttpClient client;

    private HttpClient() {
        setupClient();
    }

    /**
     * Uses double-checked locking: the volatile field makes the fully built instance visible to
     * other threads, and the second null check stops two racing callers from both constructing
     * one.
     */
    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    private void setupClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .writeTimeout(30 * 1000, TimeUnit.MILLISECONDS);

        client = builder.build();
    }

    public static class HttpResult {
        public boolean success = false;
        public int code;
        public String body;
    }

    /**
     * Blocks the calling thread until the reply arrives. The finally block closes the response on
     * every path, including when it is still null because building or executing the request
     * failed.
     */
    public HttpResult send(String url, List<NameValuePair> headers) throws NetException {
        HttpResult httpResult = new HttpResult();
        Response response = null;
        try {
            DebugLogUtil.debug("RequestApi", "url->" + url);
            Request.Builder requestBuilder = new Request.Builder().url(url);
            if (headers != null) {
                for (NameValuePair nameValuePair : headers) {
                    requestBuilder.addHeader(nameValuePair.getName(), nameValuePair.getValue());
                    DebugLogUtil.debug("RequestApi", "header->" + nameValuePair.getName() + ":" + nameValuePair.getValue());
                }
            }
            Request request = requestBuilder.build();
            Call call = client.newCall(request);
            response = call.execute();
            if (response.isSuccessful()) {
                httpResult.success = true;
                httpResult.code = response.code();
                // The body is read as raw bytes and decoded as UTF-8 regardless of any charset the
                // server declares.
                byte[] bytes = response.body().bytes();
                httpResult.body = new String(bytes, StandardCharsets.UTF_8);
                DebugLogUtil.debug("RequestApi", "response->code:" + httpResult.code + ", " + httpResult.body);
            } else {
                httpResult.code = response.code();
                DebugLogUtil.debug("RequestApi", "response->url:" + url + ", code:" + httpResult.code);
            }
        } catch (Exception e) {
            DebugLogUtil.debug("RequestApi", "exception->url:" + url + ", " + e);
            // A timeout maps to code 2. Any other failure, including an invalid URL or an error
            // while reading the body, maps to code 1.
            if (e instanceof SocketTimeoutException) {
                throw new NetException(2);
            } else {
                throw new NetException(1);
            }
        } finally {
            ClassUtil.closeQuietly(response);
        }

        // Thrown after the finally block and outside the try, so a non-2xx reply keeps its own
        // code instead of becoming code 1; for example, a 404 gives errorCode 4404.
        if (!httpResult.success) {
            throw new NetException(4000 + httpResult.code, "http resp code:" + httpResult.code);
        }
        return httpResult;
    }
}
