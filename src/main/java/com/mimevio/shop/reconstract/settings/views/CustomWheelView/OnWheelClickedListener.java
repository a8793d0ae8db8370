package com.mimevio.shop.reconstract.settings.views.CustomWheelView;

/**
 * Fired for a tap on an item, separate from scroll position changes.
 */
public interface OnWheelClickedListener {
    /**
     * Callback method to be invoked when current item clicked
     * @param wheel the wheel view
     * @param itemIndex the index of clicked item
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
