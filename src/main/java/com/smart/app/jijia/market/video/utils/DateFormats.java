/*
 * Hands each thread its own day-precision formatter, built lazily on that thread's first get().
 */
package com.smart.app.jijia.market.video.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * SimpleDateFormat is not thread-safe, so each thread gets its own.
 */
public class DateFormats {
    public static final ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            // Locale.US keeps digits and separators ASCII whatever the device locale, so a
            // formatted date parses back the same way everywhere.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        }
    };
}
