/** Stand-in for the ByteDance content SDK's IDPWidgetFactory: creates the draw (full-screen video) and grid widgets. */
package com.bytedance.sdk.dp;

public interface IDPWidgetFactory {
    IDPWidget createDraw(DPWidgetDrawParams params);

    IDPWidget createGrid(DPWidgetGridParams params);
}
