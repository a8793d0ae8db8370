package com.mimevio.shop.reconstract.cart.channel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mimevio.shop.reconstract.mine.common.YMTRecycleAdapter;
import com.tortanix.framework.ui.base.ListItem;

import java.util.List;

public class CartRecyclerAdapter extends YMTRecycleAdapter {

    // The base adapter's list, so set, add and addAll fill the rows shown here.
    private List<ListItem> items = dataList;
    CartViewFactory        viewFactory;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    public CartRecyclerHolder createHolder(ViewGroup parent, int viewType) {
        // One factory is created lazily and reused, built with the first parent and its context.
        if (viewFactory == null) {
            viewFactory = new CartViewFactory(parent.getContext(), parent);
        }
        return new CartRecyclerHolder(viewFactory.createViewForType(viewType));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CartRecyclerHolder cartRecyclerHolder = (CartRecyclerHolder) holder;
        cartRecyclerHolder.items = items;
        cartRecyclerHolder.bind(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void deleteAllData() {
        // Clearing items does not notify the RecyclerView.
        items.clear();
    }

}
