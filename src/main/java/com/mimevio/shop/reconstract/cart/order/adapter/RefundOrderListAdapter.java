/*
 * Shows a refund order's details as a list of four row types: seller header, products, a refund
 * total block and gray dividers. getView picks a bind method by the item's view type, and each
 * method reuses the recycled view when given one and fills it from the item's data. The seller row
 * takes the whole RefundOrder, the total row takes its nested RefundInfo, and product rows take an
 * OrderProduct.
 */
package com.mimevio.shop.reconstract.cart.order.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.order.model.new_model.RefundOrder;
import com.mimevio.shop.reconstract.cart.order.views.SellerInfoView;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.OrderProduct;
import com.mimevio.shop.reconstract.widgets.product_view.OrderProdItemView;
import com.tortanix.framework.ui.base.BaseListAdapter;
import com.tortanix.framework.utils.NumberUtils;

/**
 * 描述：退款订单明细列表适配器
 *
 */
public class RefundOrderListAdapter extends BaseListAdapter {


    public RefundOrderListAdapter(Context context) {
        super(context);
        // Four types, 0 to 3, matching the cases in getView.
        VIEW_TYPE_COUNT = 4;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        switch (getItemViewType(position)) {
            case 0:
                convertView = bindSellerInfo(position, convertView);
                break;
            case 1:
                convertView = bindProduct(position, convertView);
                break;
            case 2:
                convertView = bindTotalInfo(position, convertView);
                break;
            case 3:
                convertView = bindGrayLine(position, convertView);
                break;
            default:
                break;
        }

        return convertView;
    }

    private View bindSellerInfo(int position, View convertView) {
        if (convertView == null) {
            convertView = new SellerInfoView(mContext);
        }

        SellerInfoView sellerInfoView = (SellerInfoView) convertView;
        // The seller header is fed through the refund-specific setter rather than the one the
        // other order lists use.
        RefundOrder orderData = (RefundOrder) mAdapterDataItemList.get(position).getData();
        sellerInfoView.setRefundOrder(orderData);

        return convertView;
    }

    private View bindProduct(int position, View convertView) {
        OrderProdItemView orderProdItemView;
        if (convertView == null) {
            orderProdItemView = new OrderProdItemView(mContext);
            convertView = orderProdItemView;
        } else {
            orderProdItemView = (OrderProdItemView) convertView;
        }

        OrderProduct orderProduct = (OrderProduct) mAdapterDataItemList.get(position).getData();
        // Passing false and then hiding the unit section runs on every bind, so recycled product
        // rows get the same setup as new ones.
        orderProdItemView.bindProduct(orderProduct, false);
        orderProdItemView.hideLinearUnit();

        return convertView;
    }

    private View bindTotalInfo(int position, View convertView) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.include_refund_order_total_info_layout, null);
            // The ViewHolder constructor stores itself as the view's tag, which is what lets the
            // else branch recover it from a recycled view without new lookups.
            viewHolder = new ViewHolder(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        RefundOrder.RefundInfo refundTotalInfo = (RefundOrder.RefundInfo) mAdapterDataItemList.get(position).getData();
        // The original amount is formatted and the label plus amount go through Html.fromHtml, so
        // markup in that string is rendered; the refund amount is set directly from
        // formatPriceText.
        viewHolder.tvOrderOriginalAmount.setText(Html.fromHtml("交易金额：" + NumberUtils.formatAmount(refundTotalInfo.originalAmount)));
        viewHolder.tvOrderRefundTotalPrice.setText(NumberUtils.formatPriceText(refundTotalInfo.refundAmount));

        return convertView;
    }

    /**
     * Holds the two amount views of the total row; ButterKnife fills them when the holder is
     * constructed.
     */
    static class ViewHolder {
        @BindView(R.id.tv_orderRefundTotalPrice)
        TextView tvOrderRefundTotalPrice;
        @BindView(R.id.tv_orderOriginalAmount)
        TextView tvOrderOriginalAmount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }

    /**
     * 灰色分割线
     */
    private View bindGrayLine(int position, View convertView) {
        if (convertView == null) {
            // The gray divider has no data to bind.
            convertView = mInflater.inflate(R.layout.item_order_gray_line, null);
        }
        return convertView;
    }

}
