/*
 * Grid layout manager that, when given an adapter, installs a HeaderSpanSizeLookup built from that
 * adapter and the span count.
 */
package com.mimevio.shop.reconstract.mine.common;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tortanix.framework.ui.recycleview.HeaderAndFooterRecyclerViewAdapter;
import com.tortanix.framework.ui.recycleview.HeaderSpanSizeLookup;

public class ExGridLayoutManager extends GridLayoutManager {
    private RecyclerView.Adapter adapter;
    private int spanCount;

    public ExGridLayoutManager(Context context, int spanCount, RecyclerView.Adapter adapter) {
        super(context, spanCount);
        this.spanCount = spanCount;
        this.adapter = adapter;

        applySpanSizeLookup();
    }

    private void applySpanSizeLookup() {
        // A null adapter keeps GridLayoutManager's default of one span per item; any other adapter
        // must be a HeaderAndFooterRecyclerViewAdapter, or the cast throws ClassCastException.
        if (adapter != null) {
            setSpanSizeLookup(new HeaderSpanSizeLookup(
                    (HeaderAndFooterRecyclerViewAdapter) adapter, getSpanCount()));
        }
    }
}
