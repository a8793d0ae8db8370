package com.tortanix.framework.ui.lv_animations.util;

/**
 * An interface for type-specific swapping.
 */
public interface Swappable {

    /**
     * Swaps items at the given positions.
     *
     * @param positionOne The position of the first item.
     * @param positionTwo The position of the second item.
     */
    public void swapItems(int positionOne, int positionTwo);
}
