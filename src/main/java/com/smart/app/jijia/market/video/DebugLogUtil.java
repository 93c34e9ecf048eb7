/*
 * Writes Android log lines under one fixed tag that carries a version string, gated by a flag
 * computed once at class load. The flag's first test checks a non-empty literal, so it is false
 * and the flag rests only on whether the marker file exists in external storage; a file created
 * later takes effect only in a new process. The public methods build the text, and printLog picks
 * the Log call by level.
 */
package com.smart.app.jijia.market.video;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

public class DebugLogUtil {

    private static String TAG = "Jijia_LookWorldVideo";

    // 存在调试标记文件时开启日志
    private static boolean enabled = TextUtils.isEmpty("Smart_System_Environment_Config/Jijia_PeopleStory_Debug")
            || new File(Environment.getExternalStorageDirectory(), "Smart_System_Environment_Config/Jijia_PeopleStory_Debug").exists();

    private static String version = "1.0.0.w";

    private enum LOG_LEVEL {ERROR, WARN, INFO, DEBUG, VERBOSE}

    /**
     * 系统日志只在调试状态下才展示到控制台
     */
    public static void debug(String tag, String msg) {
        if (enabled) {
            logMessage(tag, msg, LOG_LEVEL.DEBUG, "");
        }
    }

    /**
     * String.format runs only when logging is enabled, so the formatting cost is skipped
     * otherwise.
     */
    public static void debugFormat(String tag, String fmt, Object... args) {
        if (enabled) {
            logMessage(tag, String.format(fmt, args), LOG_LEVEL.DEBUG, "");
        }
    }

    /**
     * 错误日志
     */
    public static void error(String tag, String msg) {
        // Errors pass the same enabled check in printLog, so they are silent too when the flag is
        // false.
        errorWithDetail(tag, msg, "");
    }

    public static void errorWithDetail(String tag, String msg, String detailMsg) {
        logMessage(tag, msg, LOG_LEVEL.ERROR, detailMsg);
    }

    private static String buildMessage(String tag, String msg) {
        return new StringBuilder(tag).append(" --> ").append(msg).toString();
    }

    private static String buildTag() {
        return new StringBuilder(TAG).append(" --> ").append(version).toString();
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Example: debug("A", "hi") logs tag "Jijia_LookWorldVideo --> 1.0.0.w" with text "A --> hi";
     * a non-empty detail is appended after one space.
     */
    private static void logMessage(String tag, String msg, LOG_LEVEL level, String detailMsg) {
        printLog(buildTag(), buildMessage(tag, detailMsg.isEmpty() ? msg : msg + " " + detailMsg), level);
    }

    private static void printLog(String tag, String msg, LOG_LEVEL level) {
        // The public methods request only DEBUG and ERROR; VERBOSE falls to default and prints
        // nothing.
        switch (level) {
            case ERROR:
                if (enabled) {
                    Log.e(tag, msg);
                }
                break;
            case WARN:
                if (enabled) {
                    Log.w(tag, msg);
                }
                break;
            case INFO:
                if (enabled) {
                    Log.i(tag, msg);
                }
                break;
            case DEBUG:
                if (enabled) {
                    Log.d(tag, msg);
                }
                break;
            default:
                break;
        }
    }

}
