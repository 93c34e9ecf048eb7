/*
 * Stores a fixed width and height; neither is checked, so any int passes through.
 */
package com.smart.system.advertisement;

/**
 * The size the caller wants an ad in, in pixels; 0 lets the loader pick.
 */
public class AdPosition {
    private final int width;
    private final int height;

    public AdPosition(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
