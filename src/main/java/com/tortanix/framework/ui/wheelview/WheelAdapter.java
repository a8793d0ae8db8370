package com.tortanix.framework.ui.wheelview;

/**
 * item's adapter for {@link WheelView} 
 *
 * @see ArrayWheelAdapter
 * 
 */
public interface WheelAdapter {

    /**
     * Gets items count
     * @return the count of wheel items
     */
    public int getItemsCount();
    
    /**
     * Gets a wheel item by index.
     * @param index the item index
     * @return the wheel item text or null
     */
    public String getItem(int index);
    
    /**
     * Gets maximum length of text to fit in wheel
     * @return the maximum length of text to fit in wheel
     */
    public int getMaxLength();
}
