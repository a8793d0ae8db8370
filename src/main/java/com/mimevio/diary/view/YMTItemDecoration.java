/*
 * Gives every RecyclerView item equal spacing on its left and right sides, and on its top and
 * bottom as well unless the layout manager is a horizontal LinearLayoutManager. Neighbouring items
 * each add their own spacing, so with spacing 8 the gap between two items is 16 and each outer
 * edge gets 8.
 */
package com.mimevio.diary.view;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class YMTItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing; //间隔

    public YMTItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        boolean isHorizontal = false;

        // Any other layout manager, or none, is treated as vertical and gets all four sides.
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) parent.getLayoutManager();
            isHorizontal = linearLayoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL;
        }
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.top = isHorizontal ? 0 : spacing;
        outRect.bottom = isHorizontal ? 0 : spacing;

    }

}
