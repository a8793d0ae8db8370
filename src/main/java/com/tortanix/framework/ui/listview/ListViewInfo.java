/*
 * Read-only access to a list's parent view and visible position range, used to compute animation
 * delays.
 */
package com.tortanix.framework.ui.listview;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

public interface ListViewInfo {
    @NonNull
    ViewGroup getParentView();
    int getFirstVisiblePosition();
    int getLastVisiblePosition();
}
