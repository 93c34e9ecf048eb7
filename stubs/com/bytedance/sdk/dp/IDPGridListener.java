/**
 * Stand-in for the ByteDance content SDK's IDPGridListener: the draw widget's callbacks plus the
 * grid's own (item click, client show).
 */
package com.bytedance.sdk.dp;

import java.util.Map;

public abstract class IDPGridListener extends IDPDrawListener {
    public abstract void onDPClientShow(Map<String, Object> map);

    public abstract void onDPGridItemClick(Map<String, Object> map);
}
