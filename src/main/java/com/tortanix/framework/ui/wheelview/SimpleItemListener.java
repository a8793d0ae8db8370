/*
 * No-op ItemListener that callers can subclass to override only the callbacks they need;
 * onCancelItem is an extra hook that the interface does not declare.
 */
package com.tortanix.framework.ui.wheelview;

import com.tortanix.framework.ui.wheelview.item.WheelItem;

/**
 * Simple item listener
 */
public class SimpleItemListener implements ItemListener {

    @Override
    public void onItem(String value) {
        // left blank
    }

    public void onCancelItem(String value) {
        // left blank
    }

    @Override
    public void onItemResult(WheelItem selected) {

    }
}
