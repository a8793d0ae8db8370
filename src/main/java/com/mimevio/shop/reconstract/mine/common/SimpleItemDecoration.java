/*
 * Adds fixed left, right and bottom spacing around each non-header item. The setters take dp
 * values, and getItemOffsets converts them to pixels for every item. Headers are detected with
 * HeaderSpanSizeLookup on the list's adapter and keep zero offsets, and the top offset is never
 * set.
 */
package com.mimevio.shop.reconstract.mine.common;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tortanix.framework.ui.recycleview.HeaderSpanSizeLookup;
import com.tortanix.framework.utils.DensityUtils;

public class SimpleItemDecoration extends RecyclerView.ItemDecoration {

    private int leftOffset;
    private int rightOffset;
    private int bottomOffset;
    private int spanCount;

    public SimpleItemDecoration(int spanCount) {
         this.spanCount = spanCount;
    }

    /**
     * Scratch state rewritten on every getItemOffsets call; nothing carries over between items.
     */
    private int itemPosition;
    /**
     * Header View
     */
    private boolean isHeader;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        itemPosition = parent.getChildAdapterPosition(view);
        isHeader = HeaderSpanSizeLookup.isHeader(parent.getAdapter(), itemPosition);
        if (!isHeader) {
            outRect.left = dpToPx(leftOffset);
            outRect.right = dpToPx(rightOffset);
            outRect.bottom = dpToPx(bottomOffset);
        }
    }

    public void setLeftOffset(int leftOffset) {
        this.leftOffset = leftOffset;
    }

    public void setRightOffset(int rightOffset) {
        this.rightOffset = rightOffset;
    }

    public void setBottomOffset(int bottomOffset) {
        this.bottomOffset = bottomOffset;
    }

    private int dpToPx(int dp) {
        // A zero value skips the DensityUtils conversion and gives 0 px.
        return dp == 0 ? 0 : DensityUtils.dp2px((float) dp);
    }
}
