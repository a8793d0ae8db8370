/*
 * Receives the ListViewInfo for the list an object serves.
 */
package com.tortanix.framework.ui.listview;

import android.support.annotation.NonNull;

public interface ListViewAware {
    void setAbsListView2(@NonNull ListViewInfo listViewInfo);
}
