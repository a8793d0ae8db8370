/*
 * Declares a single callback for handing a ListViewWrapper to an implementer.
 */
package com.tortanix.framework.ui.lv_animations.util;

import android.support.annotation.NonNull;

public interface ListViewWrapperSetter {

    void setListViewWrapper(@NonNull ListViewWrapper listViewWrapper);
}
