package com.tortanix.framework.ui.wheelview;

/**
 * The simple Array wheel adapter
 *
 * @param <T> the element type
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {

    // items
    private T items[];
    // length
    private int length;

    /**
     * Constructor
     *
     * @param items  the items
     * @param length the max items length
     */
    public ArrayWheelAdapter(T items[], int length) {
        // length is only reported by getMaxLength; it does not limit getItemsCount.
        this.items = items;
        this.length = length;
    }

    @Override
    public String getItem(int index) {
        // Out-of-range indexes give null; a null element inside the range throws on toString.
        if (index >= 0 && index < items.length) {
            return items[index].toString();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public int getMaxLength() {
        return length;
    }
}
