/*
 * Renders the top of the order details screen from an OrderDetailResult: either a progress step
 * view or a cancellation block, an optional logistics row, and the receiver's name, phone and
 * address. bindData stores the order and the address in fields, then runs updateStateViews
 * followed by showAddress. The private helpers read those fields, so they depend on bindData
 * having set them. updateStateViews picks exactly one of showCancelState or showStepView by the
 * order's state code and then runs showExpress. Each of the two branches sets the visibility of
 * every block the branches share.
 */
package com.mimevio.shop.reconstract.cart.order.views;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.order.manager.OrderActionHandler;
import com.mimevio.shop.reconstract.cart.order.manager.OrderUtils;
import com.mimevio.shop.reconstract.cart.order.model.OrderStatus;
import com.mimevio.shop.reconstract.cart.order.model.new_model.OrderDataResult;
import com.mimevio.shop.reconstract.cart.order.model.new_model.OrderDetailResult;
import com.mimevio.shop.reconstract.cart.order.model.new_model.OrderFlagText;
import com.mimevio.shop.reconstract.cart.pay.model.save_order.NewAddressDataItem;
import com.mimevio.shop.reconstract.widgets.LabelHeaderTextView;
import com.tortanix.framework.utils.StringUtils;

public class OrderDetailsHeadView extends LinearLayout {

    private Context context;
    /**
     * Set by bindData and read again later by the logistics row's click listener.
     */
    private OrderDataResult orderData;
    private NewAddressDataItem address;
    @BindView(R.id.tv_address_activity_address_item_receiver)
    TextView tvAddressActivityAddressItemReceiver;
    @BindView(R.id.tv_address_activity_address_item_mobile)
    TextView tvAddressActivityAddressItemMobile;
    @BindView(R.id.lhtv_address_activity_address_item_detail)
    LabelHeaderTextView lhtvAddressActivityAddressItemDetail;
    @BindView(R.id.ll_address_activity_address_item_info_receiver)
    RelativeLayout llAddressActivityAddressItemInfoReceiver;
    @BindView(R.id.express_info)
    TextView expressInfo;
    @BindView(R.id.express_time)
    TextView expressTime;
    @BindView(R.id.rela_express)
    RelativeLayout relaExpress;
    @BindView(R.id.stepView)
    StepViewLayout stepView;
    @BindView(R.id.tv_cancelReason)
    TextView tvCancelReason;
    @BindView(R.id.line_cancelReason)
    View lineCancelReason;
    @BindView(R.id.linear_cancelReason)
    LinearLayout linearCancelReason;
    @BindView(R.id.linear_cancelState)
    LinearLayout linearCancelState;
    @BindView(R.id.linear_payedCancelState)
    LinearLayout linearPayedCancelState;
    @BindView(R.id.line_express)
    View lineExpress;
    @BindView(R.id.line)
    View line;


    public OrderDetailsHeadView(Context context) {
        super(context);
        init(context);
    }

    public OrderDetailsHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        this.context = context;
        // View.inflate with this view as the root attaches the layout's children to it before
        // ButterKnife looks them up.
        inflate(this.context, R.layout.include_order_details_head_layout, this);
        ButterKnife.bind(this);
    }

    public void bindData(OrderDetailResult data) {
        // data.order and data.address are stored without checks, and both are used during this
        // call, so a null in either one throws NullPointerException.
        this.orderData = data.order;
        this.address = data.address;
        updateStateViews();
        showAddress();
    }

    /**
     * 提示取消/退款状态类型
     */
    private void updateStateViews() {

        //交易关闭状态判断
        if (OrderStatus.isRefundStatus(orderData.stateCode)) {
            // When OrderStatus.isRefundStatus accepts the state code, the steps are hidden and the
            // cancel block is shown; any other code shows the steps.
            showCancelState();
        } else {
            showStepView();
        }

        showExpress();
    }

    private void showCancelState() {
        //判断是否支付后取消
        OrderFlagText ft = OrderUtils.getOrderStatus(orderData);

        // ft.flag chooses between the two cancel layouts: true shows linearPayedCancelState and
        // hides linearCancelState, and false does the reverse. Both layouts are set on every call,
        // so a rebind never leaves both visible.
        if (ft.flag) {
            linearCancelState.setVisibility(GONE);
            linearPayedCancelState.setVisibility(VISIBLE);
        } else {
            linearPayedCancelState.setVisibility(GONE);
            linearCancelState.setVisibility(VISIBLE);
        }
        // The reason block shows only when ft.text is not blank, and the divider copies that
        // visibility so the two always match. The text is still set below even when the block is
        // hidden.
        linearCancelReason.setVisibility(StringUtils.isBlank(ft.text) ? GONE : VISIBLE);
        lineCancelReason.setVisibility(linearCancelReason.getVisibility());
        //赋值取消原因
        tvCancelReason.setText(Html.fromHtml(StringUtils.highlight("取消原因:") + ft.text));


        // Hiding stepView here pairs with showStepView making it visible, so a state code that
        // changes between binds swaps the two blocks.
        stepView.setVisibility(GONE);
    }

    private void showStepView() {
        stepView.setVisibility(VISIBLE);
        // Steps come from orderData.getSteps and are handed to the step view after it has been
        // made visible.
        stepView.setSteps(orderData.getSteps());


        linearCancelState.setVisibility(GONE);

        // The cancel divider is hidden here along with the reason block, as in showCancelState.
        linearCancelReason.setVisibility(GONE);
        lineCancelReason.setVisibility(GONE);

        linearPayedCancelState.setVisibility(GONE);
    }

    private void showExpress() {
        // A blank logisticsInfo hides the logistics row; otherwise both text views are filled and
        // the row becomes tappable.
        if (StringUtils.isBlank(orderData.logisticsInfo)) {
            relaExpress.setVisibility(GONE);
        } else {
            relaExpress.setVisibility(VISIBLE);

            expressInfo.setText(orderData.logisticsInfo);
            expressTime.setText(orderData.logisticsUpdateTime);
            // The listener reads the orderData field when tapped, so after a rebind a tap acts on
            // the latest order.
            relaExpress.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new OrderActionHandler is built for each tap, using the stored context.
                    new OrderActionHandler(context).lookLogistics(orderData);
                }
            });
        }


        // This must run after relaExpress's visibility is set, because the divider copies that
        // visibility.
        lineExpress.setVisibility(relaExpress.getVisibility());
    }

    /**
     * 展示地址信息
     */
    private void showAddress() {
        // address must be non-null here. The receiver name and the address get fixed label
        // prefixes, while the phone is shown as it is.
        tvAddressActivityAddressItemReceiver.setText("收货人：" + address.getAddressee());
        tvAddressActivityAddressItemMobile.setText(address.getPhone());
        lhtvAddressActivityAddressItemDetail.setDefaultLabel(false, "收货地址：" + address.getDetailAddress());
        // The text size is given as the dimension resource id font_size_f12, not as a raw size.
        lhtvAddressActivityAddressItemDetail.setContentTextSizeResouceId(R.dimen.font_size_f12);
    }
}
