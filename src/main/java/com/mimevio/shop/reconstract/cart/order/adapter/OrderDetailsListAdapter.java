/*
 * Turns a flat list of typed rows into the views of one order's detail screen. Each entry in
 * mAdapterDataItemList has a view type and a data object. getView sends each position to a builder
 * for its type, which reuses or creates the view and binds the data. Money list and user payment
 * rows expect a List of OrderPayItem, the total row a SubOrder, and the delivery row a
 * DeliveryAndMesssageInfo. Seller, order number and product rows use the same data classes as
 * NewOrderListAdapter. The four line types carry no data.
 */
package com.mimevio.shop.reconstract.cart.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.order.model.new_model.OrderPayItem;
import com.mimevio.shop.reconstract.cart.order.model.new_model.SellerOrder;
import com.mimevio.shop.reconstract.cart.order.model.new_model.SubOrder;
import com.mimevio.shop.reconstract.cart.order.views.OrderDetailSellerInfoView;
import com.mimevio.shop.reconstract.cart.order.views.OrderMoneyListView;
import com.mimevio.shop.reconstract.cart.order.views.OrderTotalInfoView;
import com.mimevio.shop.reconstract.cart.order.views.UserPayMoneyListView;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.DeliveryAndMesssageInfo;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.OrderProduct;
import com.mimevio.shop.reconstract.cart.pay.views.DelivAndMsgView;
import com.mimevio.shop.reconstract.widgets.product_view.OrderProdItemView;
import com.tortanix.framework.ui.base.YMTBaseAdapter;

import java.util.List;

public class OrderDetailsListAdapter extends YMTBaseAdapter {

    //卖家信息类型
    public static final int VIEW_TYPE_SELLER_INFO = 0;
    //子订单号
    public static final int VIEW_TYPE_ORDER_NO = 1;
    //商品条目
    public static final int VIEW_TYPE_PRODUCT = 2;
    //订单费用列表(包括商品总金额、关税等)
    public static final int VIEW_TYPE_ORDER_MONEY_LIST = 3;
    //子订单配送和留言信息
    public static final int VIEW_TYPE_DELIVERY_MESSAGE = 4;
    //子订单合计
    public static final int VIEW_TYPE_SUB_ORDER_TOTAL_INFO = 5;
    //用户支付金额列表
    public static final int VIEW_TYPE_USER_PAY_LIST = 6;
    //白色空白条导航
    public static final int VIEW_TYPE_LINE_WHITE = 7;
    //灰色空白条导航
    public static final int VIEW_TYPE_LINE_GRAY = 8;
    // 商品条目内部的分割线
    public static final int VIEW_TYPE_LINE_PRODUCT_CUT = 9;
    //商品列表最下面的白边
    public static final int VIEW_TYPE_LINE_PRODUCT_BOTTOM_CUT = 10;

    /**
     * Eleven kinds of row match ids 0 through 10. Adding a type means raising this count too.
     */
    public OrderDetailsListAdapter(Context context) {
        super(context);
        VIEW_TYPE_COUNT = 11;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // A type outside 0 to 10 matches no case, and the incoming convertView comes back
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
            case VIEW_TYPE_ORDER_MONEY_LIST:
                convertView = getOrderMoneyListView(position, convertView);
                break;
            case VIEW_TYPE_DELIVERY_MESSAGE:
                convertView = getDeliveryAndMessage(position, convertView);
                break;
            case VIEW_TYPE_SUB_ORDER_TOTAL_INFO:
                convertView = getSubOrderTotalInfo(position, convertView);
                break;
            case VIEW_TYPE_USER_PAY_LIST:
                convertView = getUserPayListView(position, convertView);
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
            case VIEW_TYPE_LINE_PRODUCT_BOTTOM_CUT:
                convertView = getProductBottomLine(position, convertView);
                break;
        }
        return convertView;
    }

    /**
     * The detail screen uses OrderDetailSellerInfoView, which is bound from the SellerOrder alone,
     * with no separate state code or text.
     */
    private View getSellInfoView(int position, View convertView) {
        if (convertView == null) {
            convertView = new OrderDetailSellerInfoView(mContext);
        }
        OrderDetailSellerInfoView sellerInfoView = (OrderDetailSellerInfoView) convertView;
        SellerOrder sellerOrder = (SellerOrder) mAdapterDataItemList.get(position).getData();
        sellerInfoView.initViewData(sellerOrder);
        return convertView;
    }

    /**
     * The same layout and id as the order list, with the String data shown after the order number
     * prefix.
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
     * Product rows pass true as the second argument to initViewData. The order list passes false.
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
        orderProdItemView.initViewData(product, true);
        return convertView;
    }

    /**
     * The money list view is either new or recycled, and it is returned directly. On reuse it is
     * the same object as convertView. The list cast is unchecked, so a list holding other elements
     * would fail only where its items are read.
     */
    private View getOrderMoneyListView(int position, View convertView) {
        OrderMoneyListView orderMoneyListView = null;
        if (convertView == null) {
            orderMoneyListView = new OrderMoneyListView(mContext);
        } else {
            orderMoneyListView = (OrderMoneyListView) convertView;
        }
        List<OrderPayItem> orderPayItems = (List<OrderPayItem>) mAdapterDataItemList.get(position).getData();
        orderMoneyListView.initViewData(orderPayItems);
        return orderMoneyListView;
    }

    /**
     * setReadOnly runs on every bind and before initViewData, so a recycled or new view is locked
     * before the delivery and message data is shown.
     */
    private View getDeliveryAndMessage(int position, View convertView) {
        if (convertView == null) {
            convertView = new DelivAndMsgView(mContext);
        }
        DelivAndMsgView delivAndMsgView = (DelivAndMsgView) convertView;
        DeliveryAndMesssageInfo deliveryAndMesssageInfo = (DeliveryAndMesssageInfo) mAdapterDataItemList.get(position).getData();
        delivAndMsgView.setReadOnly();
        delivAndMsgView.initViewData(deliveryAndMesssageInfo);
        return convertView;
    }

    /**
     * The payment list is bound from the same List of OrderPayItem shape as the money list row,
     * but into a UserPayMoneyListView.
     */
    private View getUserPayListView(int position, View convertView) {
        if (convertView == null) {
            convertView = new UserPayMoneyListView(mContext);
        }
        UserPayMoneyListView payMoneyListView = (UserPayMoneyListView) convertView;
        mAdapterDataItemList.get(position).getData();

        List<OrderPayItem> orderPayItems = (List<OrderPayItem>) mAdapterDataItemList.get(position).getData();
        payMoneyListView.initViewData(orderPayItems);
        return convertView;
    }

    /**
     * Binds the SubOrder, then sets the total label after initViewData on every bind, so a
     * recycled row shows this label as well.
     */
    private View getSubOrderTotalInfo(int position, View convertView) {
        if (convertView == null) {
            convertView = new OrderTotalInfoView(mContext);
        }
        OrderTotalInfoView orderTotalInfoView = (OrderTotalInfoView) convertView;
        SubOrder subOrder = (SubOrder) mAdapterDataItemList.get(position).getData();
        orderTotalInfoView.initViewData(subOrder);
        orderTotalInfoView.setOrderTotalPriceTip("订单合计：");

        return convertView;
    }

    /**
     * The line builders inflate their layout once and bind no data. Position is not used.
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
     * Bottom edge below the product list. It is built the same way as the other lines, from its
     * own layout.
     */
    private View getProductBottomLine(int position, View convertView) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_order_product_bottom_line, null);
        }
        return convertView;
    }
}
