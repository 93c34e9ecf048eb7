/*
 * Base for one-shot requests. execute builds the URL from getBaseUrl and the optional getParams,
 * sends it with the optional getHeaders through the shared HttpClient, and hands the result to the
 * subclass's parseResponse.
 */
package com.smart.app.jijia.market.video.network;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

import com.smart.app.jijia.market.video.utils.ClassUtil;

/**
 * 请求接口，
 * T 对应的结果
 */

public abstract class ApiRequest<T> {

    protected ApiRequest() {
    }

    /**
     * Params are URL-encoded as UTF-8 and joined with "&", not "?", so base "x?a=1" plus b=2
     * becomes "x?a=1&b=2". Null or empty params leave the base unchanged.
     */
    private String buildUrl() {
        String baseUrl = getBaseUrl();
        List<NameValuePair> paramsList = getParams();
        if (!ClassUtil.isEmpty(paramsList)) {
            StringBuilder completeUrl = new StringBuilder(baseUrl + "&");
            completeUrl.append(URLEncodedUtils.format(paramsList, "utf-8"));
            return completeUrl.toString();
        } else {
            return baseUrl;
        }
    }

    /**
     * Runs synchronously on the calling thread, and a NetException from send propagates before
     * parseResponse is reached.
     */
    public T execute() throws NetException {
        String completeUrl = buildUrl();

        HttpClient httpClient = HttpClient.getInstance();
        HttpClient.HttpResult httpResult = httpClient.send(completeUrl, getHeaders());
        return parseResponse(httpResult);
    }

    @Nullable
    protected List<NameValuePair> getHeaders() {
        return null;
    }

    @NonNull
    protected abstract String getBaseUrl();


    @Nullable
    protected List<NameValuePair> getParams() {
        return null;
    }

    protected abstract T parseResponse(@NonNull HttpClient.HttpResult httpResult) throws NetException;
}
