/*
 * Backs a list of cart products: setData stores a product list and a parallel detail list and
 * refreshes the view, getCount follows the product list, and getView reuses or creates a
 * CartComposeView and binds the product and detail found at the same position.
 */
package com.mimevio.shop.reconstract.cart.channel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mimevio.shop.reconstract.cart.channel.model.CartProdEntity;
import com.mimevio.shop.reconstract.cart.channel.view.CartComposeView;
import com.mimevio.shop.reconstract.live.model.ProductDetailEntity;

import java.util.ArrayList;
import java.util.List;

public class CartProdAdapter extends BaseAdapter {

    private Context context;

    private List<CartProdEntity> prods;

    private List<ProductDetailEntity> details;

    public CartProdAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Before setData is called the list shows zero rows.
        return prods == null ? 0 : prods.size();
    }

    @Override
    public Object getItem(int position) {
        return getProd(position);
    }

    public CartProdEntity getProd(int position) {
        return prods == null ? null : prods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CartProdEntity prod = getProd(position);
        // details is read at the same index as prods, so it must hold at least as many entries as
        // prods.
        ProductDetailEntity detail = details.get(position);
        CartComposeView cartMainView = null;
        // A recycled row is cast to CartComposeView, which works because this adapter creates no
        // other row type.
        if (convertView == null) {
            cartMainView = new CartComposeView(context);
            convertView = cartMainView;
        } else
            cartMainView = (CartComposeView) convertView;
        cartMainView.bindProd(prod, detail);
        return convertView;
    }
    
    public void setData(List<CartProdEntity> prods, List<ProductDetailEntity> details) {
        this.prods = prods;
        this.details = details;
        notifyDataSetChanged();
    }

    public List<CartProdEntity> getProds(){
        // Returns a fresh empty list when no data is set, so callers can iterate without a null
        // check; otherwise it returns the stored list itself.
        return this.prods == null ? new ArrayList<CartProdEntity>() : prods;
    }
}
