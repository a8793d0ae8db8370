/*
 * Turns a flat list of typed items for a save-order screen into rows: seller header, sub-order
 * number, products, delivery and message, order coupon, totals, separators, an invalid-product
 * title and an additional list. getView asks getItemViewType for the position's type and hands the
 * item's data to one builder per type. Each builder reuses convertView when given one and
 * otherwise creates a fresh view. The casts only hold if each item's data matches its type; for
 * example, a type 7 item must carry a SellerOrderTotalInfo. Several builders only inflate a static
 * separator layout and bind no data.
 */
package com.mimevio.shop.reconstract.cart.pay.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.order.views.SellerInfoView;
import com.mimevio.shop.reconstract.cart.order.views.SellerOrderAdditionalListView;
import com.mimevio.shop.reconstract.cart.pay.model.SellerOrderTotalInfo;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.CouponBag;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.DeliveryAndMesssageInfo;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.OrderProduct;
import com.mimevio.shop.reconstract.cart.pay.views.DelivAndMsgView;
import com.mimevio.shop.reconstract.cart.pay.views.UseOrderCouponView;
import com.mimevio.shop.reconstract.live.model.SellerInfoEntity;
import com.mimevio.shop.reconstract.widgets.product_view.OrderProdItemView;
import com.mimevio.shop.ui.view.CircleImageView;
import com.mimevio.shop.widgets.LevelView;
import com.tortanix.framework.ui.base.BaseListAdapter;
import com.tortanix.framework.utils.NumberUtils;

import java.util.List;

/**
 * 保存订单Adapter
 * 
 */
public class CartSaveOrderListAdapter extends BaseListAdapter {

    public CartSaveOrderListAdapter(Context context) {
        super(context);
        // Set to 12 to cover cases 0 through 11 in getView; the builders cast convertView to their
        // own view class, so a recycled view must come from a row of the same type.
        VIEW_TYPE_COUNT = 12;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case 0:
                convertView = createSellerInfoView(position, convertView);
                break;
            case 1:
                convertView = createSubOrderNoView(position, convertView);
                break;
            // 绑定产品
            case 2:
                convertView = createOrderProductView(position, convertView);
                break;
            // 绑定配送
            case 3:
                convertView = createDelivAndMsgView(position, convertView);
                break;
            case 4:
                convertView = createWhiteLineView(position, convertView);
                break;
            case 5:
                convertView = createGrayLineView(position, convertView);
                break;
            // 绑定订单优惠券
            case 6:
                convertView = createCouponUseView(position, convertView);
                break;
            // 绑定订单运费，总价
            case 7:
                convertView = createTotalInfoView(position, convertView);
                break;
            case 8:
                convertView = createCutLineView(position, convertView);
                break;
            case 9:
                convertView = createInvalidProdTitleView(position, convertView);
                break;
            case 10:
                convertView = createBottomLineView(position, convertView);
                break;
            case 11:
                convertView = createAdditionalListView(position, convertView);
                break;
            // Any other type falls through and returns convertView unchanged, which is null when
            // no view is being recycled.
            default:
                break;
        }
        return convertView;
    }

    /**
     * 绑定附加列表
     * 
     * @param position
     * @param convertView
     * @return
     */
    private View createAdditionalListView(int position, View convertView) {
        SellerOrderAdditionalListView viewHolder = null;
        if (convertView == null) {
            viewHolder = new SellerOrderAdditionalListView(mContext);
        } else {
            // The recycled view is the custom view itself, so it is cast directly rather than read
            // from a tag.
            viewHolder = (SellerOrderAdditionalListView) convertView;
        }
        // The payment items are set on every bind, so a reused view shows the current position's
        // data; the data is passed on as a raw List with no element type checked here.
        viewHolder.setPayItems((List) mAdapterDataItemList.get(position).getData());
        return viewHolder;
    }

    /**
     * 绑定卖家信息
     * 
     * @param position
     * @param convertView
     * @return
     */
    private View createSellerInfoView(int position, View convertView) {
        SellerInfoView viewHolder = null;
        if (convertView == null) {
            viewHolder = new SellerInfoView(mContext);
        } else {
            viewHolder = (SellerInfoView) convertView;
        }
        // The data at this position must be a SellerInfoEntity, or the cast throws a
        // ClassCastException.
        viewHolder.setSellerInfo((SellerInfoEntity) mAdapterDataItemList.get(position).getData());
        return viewHolder;
    }

    /**
     * 绑定订单号
     * 
     * @param position
     * @param convertView
     * @return
     */
    private View createSubOrderNoView(int position, View convertView) {
        if (convertView == null) {
            // Inflated with no parent, so layout params declared on the XML root are not applied
            // to the returned row.
            convertView = mInflater.inflate(R.layout.item_order_no_layout, null);

        }
        TextView tvSubOrder = (TextView) convertView.findViewById(R.id.tv_subOrderNo);
        // The data must be a String, here the sub-order number; any other type stored at this
        // position makes the cast throw.
        tvSubOrder.setText((String) mAdapterDataItemList.get(position).getData());
        return convertView;
    }

    /**
     * Static title row: inflated only when nothing is recycled and returned as-is on reuse, since
     * it shows no item data.
     */
    private View createInvalidProdTitleView(int position, View convertView) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_invalid_prod_title_layout, null);
        }
        return convertView;
    }

    /**
     * 配送方式laytou
     * 
     * @param position
     * @param convertView
     * @return
     */
    private View createDelivAndMsgView(int position, View convertView) {
        DelivAndMsgView delivAndMsgView = null;
        if (null == convertView) {
            delivAndMsgView = new DelivAndMsgView(mContext);
        } else {
            delivAndMsgView = (DelivAndMsgView) convertView;
        }

        DeliveryAndMesssageInfo delivAndMsg = (DeliveryAndMesssageInfo) mAdapterDataItemList.get(position).getData();
        // setData runs on both the new and the recycled path, so delivery and message fields never
        // keep another row's values.
        delivAndMsgView.setData(delivAndMsg);
        return delivAndMsgView;
    }

    private View createWhiteLineView(int position, View convertView) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_order_white_line, null);
        }
        return convertView;
    }

    private View createGrayLineView(int position, View convertView) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_order_gray_line, null);
        }
        return convertView;
    }

    /**
     * 绑定订单的总价，运费
     * 
     * @param position
     * @param convertView
     * @return
     */
    private View createTotalInfoView(int position, View convertView) {
        CollectViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_order_total_info_layout, null);
            // Creating the holder binds its fields and stores it as the view's tag, which the
            // recycle branch below reads back.
            holder = new CollectViewHolder(convertView);
        } else {
            holder = (CollectViewHolder) convertView.getTag();
        }

        // The two tip views are bound in the holder but never written in this method, so they keep
        // whatever text the layout gives them.
        SellerOrderTotalInfo totalInfo = (SellerOrderTotalInfo) mAdapterDataItemList.get(position).getData();
        // For example, a totalPiece of 3 produces "共3件商品，"; price and freight are then formatted
        // by NumberUtils.formatPrice.
        holder.tvOrderTotalNum.setText("共" + totalInfo.totalPiece + "件商品，");// 当前订单共多少件商品
        holder.tvOrderTotalPrice.setText(NumberUtils.formatPrice(totalInfo.totalPrice));
        holder.tvOrderTotalFreight.setText(NumberUtils.formatPrice(totalInfo.totalFreight));
        // The freight row is shown only when totalFreight is positive; a total of 0 hides it with
        // GONE, so it takes no space.
        holder.rela_freight.setVisibility(totalInfo.totalFreight > 0 ? View.VISIBLE : View.GONE);
        return convertView;
    }

    static class CollectViewHolder {
        @BindView(R.id.rela_freight)
        RelativeLayout rela_freight;
        @BindView(R.id.tv_orderTotalPrice)
        TextView tvOrderTotalPrice;
        @BindView(R.id.tv_orderTotalPriceTip)
        TextView tvOrderTotalPriceTip;
        @BindView(R.id.tv_orderTotalNum)
        TextView tvOrderTotalNum;
        @BindView(R.id.tv_orderTotalFreight)
        TextView tvOrderTotalFreight;
        @BindView(R.id.tv_orderTotalFreightTip)
        TextView tvOrderTotalFreightTip;

        CollectViewHolder(View v) {
            ButterKnife.bind(this, v);
            v.setTag(this);
        }
    }

    /**
     * 绑定及处理订单优惠券
     * 
     * @param position
     * @param convertView
     * @return
     */
    private View createCouponUseView(int position, View convertView) {
        UseOrderCouponView couponUseView = null;
        if (convertView == null) {
            couponUseView = new UseOrderCouponView(mContext);
            // The custom view itself is the row, so it becomes convertView and is returned
            // directly.
            convertView = couponUseView;
        } else {
            couponUseView = (UseOrderCouponView) convertView;
        }
        CouponBag couponBag = (CouponBag) mAdapterDataItemList.get(position).getData();
        couponUseView.setCouponBag(couponBag);
        return convertView;
    }

    /**
     * 绑定商品
     * 
     * @param position
     * @param convertView
     * @return
     */
    private View createOrderProductView(int position, View convertView) {
        OrderProdItemView viewHolder = null;
        if (convertView == null) {
            viewHolder = new OrderProdItemView(mContext);
            convertView = viewHolder;
        } else {
            viewHolder = (OrderProdItemView) convertView;
        }
        OrderProduct dataItem = (OrderProduct) mAdapterDataItemList.get(position).getData();
        // bindProduct is always called with false in this adapter, on both new and recycled views.
        viewHolder.bindProduct(dataItem, false);
        return convertView;
    }

    private View createCutLineView(int position, View convertView) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_product_cut_line_layout, null);
        }
        return convertView;
    }

    private View createBottomLineView(int position, View convertView) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_order_product_bottom_line, null);
        }
        return convertView;
    }

    static class SellerViewHolder {
        @BindView(R.id.circle_sellerIcon)
        CircleImageView circleSellerIcon;
        @BindView(R.id.tv_seller_name_order)
        TextView tvSellerNameOrder;
        @BindView(R.id.levelView)
        LevelView levelView;
        @BindView(R.id.llSellerInfo)
        LinearLayout llSellerInfo;

        SellerViewHolder(View v) {
            ButterKnife.bind(this, v);
            v.setTag(this);
        }
    }
}
