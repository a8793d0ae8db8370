package com.tortanix.framework.ui.recycleview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Gives header and footer rows of a HeaderAndFooterRecyclerViewAdapter the whole width of the grid.
 */
public class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private final HeaderAndFooterRecyclerViewAdapter adapter;
    private final int spanCount;

    public HeaderSpanSizeLookup(HeaderAndFooterRecyclerViewAdapter adapter, int spanCount) {
        this.adapter = adapter;
        this.spanCount = spanCount;
    }

    @Override
    public int getSpanSize(int position) {
        boolean fullRow = adapter.isHeader(position) || adapter.isFooter(position);
        return fullRow ? spanCount : 1;
    }

    /**
     * True when the adapter wraps headers and the position is one of them.
     */
    public static boolean isHeader(RecyclerView.Adapter adapter, int position) {
        return adapter instanceof HeaderAndFooterRecyclerViewAdapter
                && ((HeaderAndFooterRecyclerViewAdapter) adapter).isHeader(position);
    }
}
