package com.mimevio.shop.reconstract.cart.channel.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.mimevio.shop.reconstract.cart.channel.ui.CartActivity;

/**
 * Builds the rows of CartListAdapter: CartViewFactory makes the view for the item's type, and
 * CartRecyclerHolder binds the item to it. A recycled row keeps its view and is bound again.
 */
public class CartAdapterView {

    private CartListAdapter adapter;

    private CartViewFactory factory;

    public CartAdapterView(CartListAdapter adapter) {
        this.adapter = adapter;
    }

    private View bindView(View convertView, int position, ViewGroup parent) {
        int type = adapter.getItemViewType(position);
        if (convertView == null) {
            if (factory == null) {
                factory = new CartViewFactory(adapter.context, parent);
            }
            convertView = factory.createViewForType(type);
        }
        CartRecyclerHolder holder = new CartRecyclerHolder(convertView);
        holder.items = adapter.getmAdapterDataItemList();
        holder.bind(adapter.getItem(position), position);
        return convertView;
    }

    public View getHintView(View convertView, int position, ViewGroup parent) {
        return bindView(convertView, position, parent);
    }

    public View getSellerView(View convertView, int position, ViewGroup parent) {
        return bindView(convertView, position, parent);
    }

    public View getProductView(View convertView, int position, ViewGroup parent) {
        return bindView(convertView, position, parent);
    }

    public View getExpireView(View convertView, int position, ViewGroup parent) {
        return bindView(convertView, position, parent);
    }

    public View getSellOutView(View convertView, int position, ViewGroup parent) {
        return bindView(convertView, position, parent);
    }

    /**
     * The row under the invalid items: tapping it clears them from the cart.
     */
    public View getLiveExpireView(View convertView, int position, ViewGroup parent) {
        View view = bindView(convertView, position, parent);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CartActivity) adapter.context).getPresenter().clearInvalidProducts();
            }
        });
        return view;
    }

    public View getProductExpireView(View convertView, int position, ViewGroup parent) {
        return bindView(convertView, position, parent);
    }

    public View getGuessView(View convertView, int position, ViewGroup parent) {
        return bindView(convertView, position, parent);
    }

    public View getPromStartView(View convertView, int position, ViewGroup parent) {
        return bindView(convertView, position, parent);
    }

    public View getPromEndView(View convertView, int position, ViewGroup parent) {
        return bindView(convertView, position, parent);
    }

    public View getSimilarProductView(View convertView, int position, ViewGroup parent) {
        return bindView(convertView, position, parent);
    }
}
