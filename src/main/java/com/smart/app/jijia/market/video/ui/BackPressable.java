/*
 * BackPressHelper forwards back presses through this; its result becomes the helper's result.
 */
package com.smart.app.jijia.market.video.ui;

public interface BackPressable {
	boolean onBackPressed();
}
