package com.tortanix.framework.model;

/**
 * A width and height in pixels.
 */
public class ViewSize {
    public int width;
    public int height;

    public ViewSize(int width, int height) {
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
