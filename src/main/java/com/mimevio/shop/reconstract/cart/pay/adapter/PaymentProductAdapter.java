/*
 * Lists the products of an order payment in a plain BaseAdapter. setPaymentData stores the payment
 * data and edit flag, takes the product list from it and refreshes the list. getView then creates
 * a product view whose class depends on the order's platform: C2C gets a C2C item view that
 * receives the edit flag, and any other platform gets an M2C item view. Positions serve as item
 * ids.
 */
package com.mimevio.shop.reconstract.cart.pay.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mimevio.shop.reconstract.cart.pay.model.OrderPaymentDataItem;
import com.mimevio.shop.reconstract.cart.pay.model.PaymentProductInfo;
import com.mimevio.shop.reconstract.widgets.platform_view.ProductType;
import com.mimevio.shop.reconstract.widgets.product_view.ProdItemViewPayC2C;
import com.mimevio.shop.reconstract.widgets.product_view.ProdItemViewPayM2C;

import java.util.ArrayList;
import java.util.List;

public class PaymentProductAdapter extends BaseAdapter {

    private OrderPaymentDataItem orderPaymentData;
    private List<PaymentProductInfo>
            productList =
            new ArrayList<PaymentProductInfo>();
    private boolean isEditable;
    private Context context;

    public PaymentProductAdapter(Context context){
        this.context = context;
    }

    public void setPaymentData(OrderPaymentDataItem data, boolean isEditable) {
        this.orderPaymentData = data;
        this.isEditable = isEditable;
        // A null data argument empties the product list, though isEditable is still updated.
        if (this.orderPaymentData != null) {
            // The adapter holds the payment data's own ProductList reference.
            productList = orderPaymentData.ProductList;
        } else {
            productList = new ArrayList<PaymentProductInfo>();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return productList.size();
    }

    @Override
    public Object getItem(int position) {
        return getProduct(position);
    }

    public PaymentProductInfo getProduct(int position) {
        return productList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PaymentProductInfo product = getProduct(position);
        // A new product view is created on every call and convertView is not reused, so each row
        // reflects the current platform and edit flag.
        View view = createProductView();
        bindProductView(view, product);
        return view;
    }

    private View createProductView() {
        // orderPaymentData is dereferenced here; getView only runs when getCount is above zero,
        // and after setPaymentData(null) the list is empty.
        if (ProductType.getType(orderPaymentData.OrderInfo.Platform) == ProductType.C2C) {
            return new ProdItemViewPayC2C(context, isEditable);
        } else {
            return new ProdItemViewPayM2C(context);
        }
    }

    private void bindProductView(View view, PaymentProductInfo product) {
        // Runs the same platform test as createProductView, so the cast matches the class created
        // there.
        if (ProductType.getType(orderPaymentData.OrderInfo.Platform) == ProductType.C2C) {
            ((ProdItemViewPayC2C) view).bindProduct(product);
        } else {
            ((ProdItemViewPayM2C) view).bindProduct(product);
        }
    }
}
