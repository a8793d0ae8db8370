/*
 * Receives picker results: a label string, and the chosen item on confirm.
 */
package com.tortanix.framework.ui.wheelview;

import com.tortanix.framework.ui.wheelview.item.WheelItem;

/**
 * Item listener
 */
public interface ItemListener {

    public void onItem(String value);
    public void onItemResult(WheelItem selected);
}
