/*
 * Checked exception carrying a numeric error code and an optional message, used by HttpClient and
 * ApiRequest. Both values are exposed only through toString.
 */
package com.smart.app.jijia.market.video.network;

/**
 * 网络异常
 */

public class NetException extends Exception {
    // 异常码：1 网络异常；2 超时；4000 + http 状态码为 http 请求异常。
    private int errorCode;
    /**
     * Null when built with the one-argument constructor.
     */
    private String msg;

    public NetException(int errorCode) {
        this(errorCode, null);
    }

    public NetException(int errorCode, String msg) {
        this.errorCode = errorCode;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "NetException{" +
                "errorCode=" + errorCode +
                ", msg='" + msg + '\'' +
                '}';
    }
}
