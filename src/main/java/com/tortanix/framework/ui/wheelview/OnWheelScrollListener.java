package com.tortanix.framework.ui.wheelview;

/**
 * Wheel scrolled listener interface. <br>
 * The onScrollingStarted() method is called when Wheel View is being scrolling <br>
 * The onScrollingFinished() method is called when Wheel View is done scrolling<br>
 * 
 */
public interface OnWheelScrollListener {
    /**
     * Callback method to be invoked when scrolling started.
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingStarted(WheelView wheel);
    
    /**
     * Callback method to be invoked when scrolling ended.
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingFinished(WheelView wheel);
}
