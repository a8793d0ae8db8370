/*
 * A row showing an order's delivery method and buyer message. setData fills both texts from a
 * DeliveryAndMesssageInfo. In editable mode, tapping the row opens an input dialog, and its OK
 * result is written back to the view, the info object and SaveOrderManager. In read-only mode
 * there is no tap action, and the message row is hidden when the message is blank.
 */
package com.mimevio.shop.reconstract.cart.pay.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.pay.manager.SaveOrderManager;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.DeliveryAndMesssageInfo;
import com.tortanix.framework.utils.StringUtils;

/**
 * 配送方式和买家留言
 */
public class DelivAndMsgView extends LinearLayout {

    Context context;

    @BindView(R.id.tv_deliveryInfo)
    TextView tvDeliveryInfo;
    @BindView(R.id.tv_leaveWord)
    TextView tvLeaveWord;
    @BindView(R.id.linear_leaveWord)
    LinearLayout linearLeaveWord;

    private InputMessageDialog inputDialog;
    private DeliveryAndMesssageInfo deliveryInfo;
    /**
     * setReadOnly must be called before setData. setData reads this flag once to choose between
     * hiding the message row and wiring the input dialog.
     */
    private boolean readOnly = false; // 不可编辑

    public DelivAndMsgView(Context context) {
        super(context);
        init(context);
    }

    public DelivAndMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(this.context).inflate(R.layout.item_order_deliver_and_message_layout, this);
        // The layout is inflated with this as its parent, so the bound views are direct
        // descendants of this view.
        ButterKnife.bind(this);
    }

    private void setInputClickListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                inputDialog.showDialog(context);
            }
        });
    }

    /**
     * 不可编辑状态
     */
    public void setReadOnly() {
        this.readOnly = true;
    }

    public void setData(DeliveryAndMesssageInfo deliveryInfo) {
        this.deliveryInfo = deliveryInfo;

        tvDeliveryInfo.setText(this.deliveryInfo.delivery);
        tvLeaveWord.setText(this.deliveryInfo.message);

        // In read-only mode no dialog or click listener is created, so taps do nothing.
        if (readOnly) {
            if (StringUtils.isBlank(this.deliveryInfo.message)) {
                linearLeaveWord.setVisibility(View.GONE);
            } else {
                linearLeaveWord.setVisibility(View.VISIBLE);
            }
        } else {
            // The dialog is seeded with the current message. Each setData call in editable mode
            // makes a new dialog and sets the row's click listener again.
            inputDialog = InputMessageDialog.newInstance(this.deliveryInfo.message);
            inputDialog.setOnOKClickListener(okListener);

            setInputClickListener();
        }

    }

    /**
     * This listener is built when the view is constructed, but it uses deliveryInfo, which is only
     * set by setData. It is attached only after setData has run.
     */
    InputMessageDialog.OnOKClickListner okListener = new InputMessageDialog.OnOKClickListner() {
        @Override
        public void onClick(String message) {
            tvLeaveWord.setText(message);
            deliveryInfo.message = message;
            // The message is saved under the sub-order index from the info, so each sub-order
            // keeps its own buyer message.
            SaveOrderManager.getInstance().setMessage(deliveryInfo.subOrderIndex, message);
        }
    };
}
