/*
 * Turns a flat list of typed rows into the views of an order list. Each entry in
 * mAdapterDataItemList has a view type, read through getItemViewType, and a data object. getView
 * sends the position to one builder per type. A builder reuses the recycled view when there is
 * one, or builds a new one, then binds that entry's data. Seller rows expect a SellerOrder, order
 * number rows a String, product rows an OrderProduct, and total and operation rows an
 * OrderDataResult. The three line types carry no data. A data object of another class fails its
 * cast in the builder.
 */
package com.mimevio.shop.reconstract.cart.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.order.model.new_model.OrderDataResult;
import com.mimevio.shop.reconstract.cart.order.model.new_model.SellerOrder;
import com.mimevio.shop.reconstract.cart.order.views.OrderOperaView;
import com.mimevio.shop.reconstract.cart.order.views.OrderTotalInfoView;
import com.mimevio.shop.reconstract.cart.order.views.SellerInfoView;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.OrderProduct;
import com.mimevio.shop.reconstract.widgets.product_view.OrderProdItemView;
import com.tortanix.framework.ui.base.YMTBaseAdapter;

public class NewOrderListAdapter extends YMTBaseAdapter {

    /**
     * Type ids run from 0 to 7 and are used as view type indices, so they must stay below
     * VIEW_TYPE_COUNT.
     */
    public static final int VIEW_TYPE_SELLER_INFO = 0;

    public static final int VIEW_TYPE_ORDER_NO = 1;

    public static final int VIEW_TYPE_PRODUCT = 2;

    public static final int VIEW_TYPE_SUB_ORDER_TOTAL_INFO = 3;

    public static final int VIEW_TYPE_ORDER_OPERA = 4;

    public static final int VIEW_TYPE_LINE_WHITE = 5;

    public static final int VIEW_TYPE_LINE_GRAY = 6;

    public static final int VIEW_TYPE_LINE_PRODUCT_CUT = 7;

    public NewOrderListAdapter(Context context) {
        super(context);
        // Eight kinds of row match ids 0 through 7. A new type needs both a new id and a higher
        // count.
        VIEW_TYPE_COUNT = 8;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // For a type outside 0 to 7 no case matches, and the incoming convertView is returned
        // unchanged.
        switch (type) {
            case VIEW_TYPE_SELLER_INFO:
                convertView = getSellInfoView(position, convertView);
                break;
            case VIEW_TYPE_ORDER_NO:
                convertView = getSubOrderNo(position, convertView);
                break;
            case VIEW_TYPE_PRODUCT:
                convertView = getProductView(position, convertView);
                break;
            case VIEW_TYPE_SUB_ORDER_TOTAL_INFO:  //合计
                convertView = getSubOrderTotalInfo(position, convertView);
                break;
            case VIEW_TYPE_ORDER_OPERA:
                convertView = getOrderOperaView(position, convertView);
                break;
            case VIEW_TYPE_LINE_WHITE:
                convertView = getLineWhite(position, convertView);
                break;
            case VIEW_TYPE_LINE_GRAY:
                convertView = getLineGray(position, convertView);
                break;
            case VIEW_TYPE_LINE_PRODUCT_CUT:
                convertView = getProductCutLine(position, convertView);
                break;
        }

        return convertView;
    }

    /**
     * Builds a SellerInfoView when nothing is recycled. It also passes the order's state code and
     * text so the header can show the order state.
     */
    private View getSellInfoView(int position, View convertView) {
        if (convertView == null) {
            convertView = new SellerInfoView(mContext);
        }
        SellerInfoView sellerInfoView = (SellerInfoView) convertView;
        SellerOrder sellerOrder = (SellerOrder) mAdapterDataItemList.get(position).getData();
        sellerInfoView.initViewData(sellerOrder, sellerOrder.stateCode, sellerOrder.stateText);
        return convertView;
    }

    /**
     * Inflates the order number layout once. Every bind then finds R.id.tv_subOrderNo again and
     * sets its text to a prefix followed by the String data.
     */
    private View getSubOrderNo(int position, View convertView) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_order_no_layout, null);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.tv_subOrderNo);
        String orderNo = (String) mAdapterDataItemList.get(position).getData();
        tv.setText("订单号：" + orderNo);
        return convertView;
    }

    /**
     * Reuses the recycled OrderProdItemView or creates one, then binds the OrderProduct with false
     * as the second argument. The details adapter passes true here.
     */
    private View getProductView(int position, View convertView) {

        OrderProdItemView orderProdItemView;
        if (convertView == null) {
            orderProdItemView = new OrderProdItemView(mContext);
            convertView = orderProdItemView;
        } else {
            orderProdItemView = (OrderProdItemView) convertView;
        }
        OrderProduct product = (OrderProduct) mAdapterDataItemList.get(position).getData();
        orderProdItemView.initViewData(product, false);
        return convertView;
    }

    /**
     * The total row is bound from an OrderDataResult. The details adapter binds the same view
     * class from a SubOrder instead.
     */
    private View getSubOrderTotalInfo(int position, View convertView) {
        if (convertView == null) {
            convertView = new OrderTotalInfoView(mContext);
        }
        OrderTotalInfoView orderTotalInfoView = (OrderTotalInfoView) convertView;
        OrderDataResult orderDataResult = (OrderDataResult) mAdapterDataItemList.get(position).getData();
        orderTotalInfoView.initViewData(orderDataResult);

        return convertView;
    }

    /**
     * The three line builders inflate their layout once and bind nothing. A recycled view is
     * returned as it is, and position is unused.
     */
    private View getProductCutLine(int position, View convertView) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_product_cut_line_layout, null);
        }
        return convertView;
    }

    private View getLineWhite(int position, View convertView) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_order_white_line, null);
        }
        return convertView;
    }

    private View getLineGray(int position, View convertView) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_order_gray_line, null);
        }
        return convertView;
    }

    /**
     * The operation buttons are a child found by R.id.orderOperaView inside the inflated layout.
     * They are rebuilt from the OrderDataResult on every bind, so a recycled row never keeps the
     * buttons of another order.
     */
    private View getOrderOperaView(int position, View convertView) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_order_opera_layout, null);
        }
        OrderOperaView orderOperaView = (OrderOperaView) convertView.findViewById(R.id.orderOperaView);
        OrderDataResult orderDataResult = (OrderDataResult) mAdapterDataItemList.get(position).getData();
        orderOperaView.initOperaButtons(orderDataResult);
        return convertView;
    }
}
