/*
 * Renders the footer of the order details screen from an OrderDataResult: rating, status text, the
 * order number with a copy action, the creation time and either a completion time or an
 * auto-receive time. init inflates and binds the views once, and bindData can then be called
 * repeatedly. On each call bindData sets the visibility of every view it toggles, so a later call
 * with different data flips those views back. The copy action puts the displayed order number on
 * the system clipboard and confirms with a toast.
 */
package com.mimevio.shop.reconstract.cart.order.views;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.order.model.new_model.OrderDataResult;
import com.mimevio.shop.reconstract.widgets.YMTRatingBar;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.TimeUtils;

public class OrderDetailsFootView extends LinearLayout {

    /**
     * Kept from init so that copyToClipboard can look up the clipboard service.
     */
    Context context;
    @BindView(R.id.ymtRatingBar_orderDetails)
    YMTRatingBar ymtRatingBarOrderDetails;
    @BindView(R.id.linear_orderRatingBar)
    LinearLayout linearOrderRatingBar;
    @BindView(R.id.tvOrderStatus)
    TextView tvOrderStatus;
    @BindView(R.id.tvLogisticsLText)
    TextView tvLogisticsLText;
    @BindView(R.id.tvOrderIdTip)
    TextView tvOrderIdTip;
    @BindView(R.id.tvOrderId)
    TextView tvOrderId;
    @BindView(R.id.tvOrderCreatDateTime)
    TextView tvOrderCreatDateTime;
    @BindView(R.id.tvOrderDealCloseTip)
    TextView tvOrderDealCloseTip;
    @BindView(R.id.tvOrderDealCloseTime)
    TextView tvOrderDealCloseTime;
    @BindView(R.id.tvOrderAutoReceiveTimeTip)
    TextView tvOrderAutoReceiveTimeTip;
    @BindView(R.id.tvOrderAutoReceivedTime)
    TextView tvOrderAutoReceivedTime;
    @BindView(R.id.tv_copyOrderId)
    TextView tvCopyOrderId;

    public OrderDetailsFootView(Context context) {
        super(context);
        init(context);
    }

    public OrderDetailsFootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(this.context).inflate(R.layout.include_order_details_foot_view_layout, this);
        ButterKnife.bind(this);
    }

    public void bindData(OrderDataResult orderData) {
        // orderData must be non-null, because its fields are read directly from here on.
        ymtRatingBarOrderDetails.setStar(orderData.point);
        tvOrderStatus.setText(orderData.stateText);
        //订单编号
        boolean hasOnlyOrder = orderData.sellerOrderList != null && orderData.sellerOrderList.size() == 1
                && orderData.sellerOrderList.get(0).subOrderList != null && orderData.sellerOrderList.get(0).subOrderList.size() == 1;
        // The order number row appears only when there is exactly one seller order holding exactly
        // one sub-order. For example, two seller orders, or one seller order with three
        // sub-orders, hide the id, its tip and the copy button. A null list also counts as not
        // single.
        if (hasOnlyOrder) {
            tvOrderId.setVisibility(VISIBLE);
            tvOrderIdTip.setVisibility(VISIBLE);
            tvCopyOrderId.setVisibility(VISIBLE);
            // Index 0 is in range in both lists, because hasOnlyOrder checked that each list holds
            // exactly one element.
            tvOrderId.setText(orderData.sellerOrderList.get(0).subOrderList.get(0).id);
        } else {
            tvOrderId.setVisibility(GONE);
            tvOrderIdTip.setVisibility(GONE);
            tvCopyOrderId.setVisibility(GONE);
        }
        //订单创建时间
        tvOrderCreatDateTime.setText(TimeUtils.formatDateTime(orderData.saveOrderTime));
        //交易完成时间
        boolean hasDealCloseTime = orderData.receiveTime > 0;
        // A time counts as present only when it is strictly above 0, so a value of 0 or below is
        // treated as absent.
        boolean hasAutoReceiveTime = orderData.autoReceiveTime > 0;
        // receiveTime wins over autoReceiveTime when both are above 0; only tip visibility is
        // toggled, and each branch hides the other branch's tip.
        if (hasDealCloseTime) {
            tvOrderDealCloseTip.setVisibility(VISIBLE);
            tvOrderAutoReceiveTimeTip.setVisibility(GONE);
            tvOrderDealCloseTime.setText(TimeUtils.formatDateTime(orderData.receiveTime));
        } else if (hasAutoReceiveTime) {
            tvOrderDealCloseTip.setVisibility(GONE);
            tvOrderAutoReceiveTimeTip.setVisibility(VISIBLE);
            tvOrderAutoReceivedTime.setText(TimeUtils.formatDateTime(orderData.autoReceiveTime));
        } else {
            tvOrderDealCloseTip.setVisibility(GONE);
            tvOrderAutoReceiveTimeTip.setVisibility(GONE);
        }

        // Each bindData call replaces the previous listener with a new one. The listener reads
        // tvOrderId's text at click time, so it copies the order number that was bound last.
        tvCopyOrderId.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                copyToClipboard(tvOrderId.getText().toString());
            }
        });
    }


    /**
     * 复制到剪切板
     */

    public void copyToClipboard(String text) {
        // Uses the context stored in init to fetch the clipboard service, and the new clip
        // replaces the current primary clip.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is created with a null label and carries only the plain text.
        ClipData clip = ClipData.newPlainText(null, text);
        clipboard.setPrimaryClip(clip);
        AndroidUtils.showAppToast("复制成功!");
    }

}
