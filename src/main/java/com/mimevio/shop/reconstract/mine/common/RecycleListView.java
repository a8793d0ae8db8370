/*
 * Contract for a list view that takes a RecyclerView layout manager, header views and a load-more
 * callback.
 */
package com.mimevio.shop.reconstract.mine.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tortanix.framework.callback.Callback2;

public interface RecycleListView {

    void setLayoutManager(RecyclerView.LayoutManager layout);

    void addHeaderView(View view);

    void setLoadMore(Callback2 loadMore);
}
