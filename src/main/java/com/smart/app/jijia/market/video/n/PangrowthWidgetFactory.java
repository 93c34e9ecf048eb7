/*
 * A lazily created singleton that builds draw-style and grid-style widgets from the factory that
 * DPSdk returns.
 */
package com.smart.app.jijia.market.video.n;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.IDPWidget;
import com.bytedance.sdk.dp.IDPWidgetFactory;

public class PangrowthWidgetFactory {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile PangrowthWidgetFactory instance;

    private PangrowthWidgetFactory() {
    }

    public static PangrowthWidgetFactory getInstance() {
        if (instance == null) {
            synchronized (PangrowthWidgetFactory.class) {
                if (instance == null) {
                    instance = new PangrowthWidgetFactory();
                }
            }
        }

        return instance;
    }

    private IDPWidgetFactory getFactory() {
        // Fetched from DPSdk on every call rather than cached, so each widget uses the factory
        // current at creation time.
        return DPSdk.factory();
    }

    public IDPWidget createDrawWidget(DPWidgetDrawParams params) {
        return getFactory().createDraw(params);
    }

    public IDPWidget createGridWidget(DPWidgetGridParams params) {
        return getFactory().createGrid(params);
    }
}
