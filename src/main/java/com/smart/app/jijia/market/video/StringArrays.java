/*
 * Holds one shared zero-length String array for callers that need an empty result.
 */
package com.smart.app.jijia.market.video;

public final class StringArrays {
    public static final String[] EMPTY_ARRAY = new String[0];
}
