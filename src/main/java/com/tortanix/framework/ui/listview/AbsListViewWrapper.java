/*
 * Adapts an AbsListView to ListViewInfo. AnimationController reads the visible position range and
 * the parent view (for example, to check for GridView) through this class. Every method delegates
 * to the wrapped list.
 */
package com.tortanix.framework.ui.listview;

import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.AbsListView;

public class AbsListViewWrapper implements ListViewInfo {
    @NonNull
    private final AbsListView absListView;

    @Override
    @NonNull
    public ViewGroup getParentView() {
        return getAbsListView();
    }

    public AbsListViewWrapper(@NonNull final AbsListView absListView) {
        this.absListView = absListView;
    }

    @NonNull
    public AbsListView getAbsListView() {
        return absListView;
    }

    @Override
    public int getFirstVisiblePosition() {
        return absListView.getFirstVisiblePosition();
    }

    @Override
    public int getLastVisiblePosition() {
        return absListView.getLastVisiblePosition();
    }
}
