/*
 * Gives every RecyclerView item equal spacing on its left and right, and on its top and bottom
 * unless the layout manager is a horizontal LinearLayoutManager.
 */
package com.mimevio.shop.reconstract.diary.view;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class YMTItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        boolean isHor = false;
        // GridLayoutManager extends LinearLayoutManager, so its orientation is used as well; any
        // other manager counts as vertical.
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            int orientation = ((LinearLayoutManager) parent.getLayoutManager()).getOrientation();
            isHor = (orientation == LinearLayoutManager.HORIZONTAL);
        }
        outRect.left = spacing;
        outRect.right = spacing;
        // With spacing 8, for example, a vertical list item gets 8 on every side, so neighbours
        // sit 16 apart; a horizontal one gets 8 on the left and right only.
        outRect.top = isHor ? 0 : spacing;
        outRect.bottom = isHor ? 0 : spacing;
    }
}
