/*
 * Returns a new muted TTVideoOption on each call, so callers never share one built option.
 */
package com.smart.system.advertisement.banner;

import com.bytedance.msdk.api.TTVideoOption;

/**
 * How the GroMore loaders' video ads play: muted.
 */
public class VideoOptionProvider {

    public static TTVideoOption getVideoOption() {
        return new TTVideoOption.Builder().setMuted(true).build();
    }
}
