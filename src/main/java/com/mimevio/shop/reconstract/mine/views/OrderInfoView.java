/*
 * Shows the order bar of the personal page: five status entries plus an all-orders area, each
 * opening the matching order list. refreshCounts asks OrderApiManager for the counts when a user
 * is logged in, and updateCounts writes them into the status badges and then rebroadcasts the same
 * counts for other listeners. Clicks from all six views go to goToOrderPage, which chooses the
 * target screen and list type from the clicked view's id.
 */
package com.mimevio.shop.reconstract.mine.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.order.manager.OrderApiManager;
import com.mimevio.shop.reconstract.cart.order.model.OrderListCountDataItem;
import com.mimevio.shop.reconstract.cart.order.ui.LocalReturnOrderActivity;
import com.mimevio.shop.reconstract.cart.order.ui.OrderCenterActivity;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.ylog.PersonalTrackingLogger;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.utils.LocalBroadcasts;
import com.tortanix.framework.utils.UmengEventUtil;

/**
 * 订单View
 */
public class OrderInfoView extends LinearLayout {
    @BindView(R.id.oitv_order_wait_for_pay)
    OrderInfoItemView waitForPay_OITV;
    @BindView(R.id.oitv_order_wait_for_check)
    OrderInfoItemView waitForCheck_OITV;
    @BindView(R.id.oitv_order_wait_for_receive)
    OrderInfoItemView waitForReceive_OITV;
    @BindView(R.id.oitv_icon_order_vote)
    OrderInfoItemView waitForVote_OITV;
    @BindView(R.id.oitv_icon_order_return)
    OrderInfoItemView returnOrder_OITV;

    private Context context;

    public OrderInfoView(Context context) {
        super(context);
        init(context);
    }

    public OrderInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Both constructors run this; the bar is inflated without a root, bound, then added full width
     * with wrapped height.
     */
    private void init(Context context) {
        setOrientation(HORIZONTAL);
        this.context = context;

        //加载内容
        View view = LayoutInflater.from(this.context).inflate(R.layout.layout_mine_order_bar, null);
        // Must come before refreshCounts can deliver results, since updateCounts writes into the
        // bound fields.
        ButterKnife.bind(this, view);

        android.widget.LinearLayout.LayoutParams lp = new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        addView(view, lp);
    }

    /**
     * 刷新订单的各种数量
     */
    public void refreshCounts() {
        // With no logged-in user nothing is requested, and the badges keep whatever they last
        // showed.
        if (AccountController.getInstance().isLoggedIn()) {
            OrderApiManager.getInstance().loadOrderCount(new BaseCallback() {
                @Override
                public void onSuccess(Object o) {
                    super.onSuccess(o);
                    // The callback payload must be an OrderListCountDataItem, or this cast throws.
                    OrderListCountDataItem orderCountDataItem = (OrderListCountDataItem) o;
                    updateCounts(orderCountDataItem);
                }
            });
        }
    }

    /**
     * 更新订单信息
     *
     * @param options
     */
    private void updateCounts(OrderListCountDataItem options) {
        // Four badges are updated and the return entry gets none. Each count goes through
        // OrderInfoItemView.setUnreadCount, so 0 hides a badge and anything above 99 shows "99+".
        waitForPay_OITV.setUnreadCount(options.waitOrderPayCount);
        waitForCheck_OITV.setUnreadCount(options.waitOrderConfirm);
        waitForReceive_OITV.setUnreadCount(options.waitOrderReceived);
        waitForVote_OITV.setUnreadCount(options.waitOrderVoteCount);

        //广播订单数量变化
        LocalBroadcasts.sendData("Actionaction_order_pay_count_changed", options);
    }

    /**
     * 前往订单其页面
     *
     * @param view
     */
    @OnClick({R.id.rl_mine_order_all,
            R.id.oitv_order_wait_for_pay,
            R.id.oitv_order_wait_for_check,
            R.id.oitv_order_wait_for_receive,
            R.id.oitv_icon_order_vote,
            R.id.oitv_icon_order_return})
    public void goToOrderPage(View view) {
        Intent intent = new Intent(context, OrderCenterActivity.class);

        Bundle b = new Bundle();
        // Each case records the click with Umeng and PersonalTrackingLogger before navigating; the
        // vote entry only calls the tracking logger.
        switch (view.getId()) {
            case R.id.rl_mine_order_all:
                UmengEventUtil.onEvent(getContext(), "b_btn_my_orders_all_click");
                b.putInt("extras://to_order_type", 0);
                PersonalTrackingLogger.getInstance().openMyOrders();
                break;
            case R.id.oitv_order_wait_for_pay:
                UmengEventUtil.onEvent(getContext(), "b_btn_my_orders_wfp_f_m_h_click");
                b.putInt("extras://to_order_type", 1);
                PersonalTrackingLogger.getInstance().openMyOrdersWfp();
                break;
            case R.id.oitv_order_wait_for_check:
                UmengEventUtil.onEvent(getContext(), "b_btn_my_orders_wfh_f_m_h_click");
                b.putInt("extras://to_order_type", 2);
                PersonalTrackingLogger.getInstance().openMyOrdersWfh();
                break;
            case R.id.oitv_order_wait_for_receive:
                UmengEventUtil.onEvent(getContext(), "b_btn_my_orders_wfr_f_m_h_click");
                b.putInt("extras://to_order_type", 3);
                PersonalTrackingLogger.getInstance().openMyOrdersWfr();
                break;
            case R.id.oitv_icon_order_vote:
                b.putInt("extras://to_order_type", 4);
                PersonalTrackingLogger.getInstance().openMyOrdersWfc();
                break;
            case R.id.oitv_icon_order_return:
                //前往退换货列表
                UmengEventUtil.onEvent(getContext(), "b_btn_my_orders_return_f_m_h_click");
                b.putInt("extras://to_order_type", 5);
                // Retargets the shared intent to LocalReturnOrderActivity and starts it here,
                // returning early so the OrderCenterActivity start at the end is skipped.
                intent.setClass(context, LocalReturnOrderActivity.class);
                context.startActivity(intent);
                PersonalTrackingLogger.getInstance().openMyOrdersReturn();
                return;
            default:
                break;
        }
        // An id not listed above falls through with an empty bundle, opening OrderCenterActivity
        // with no type extra.
        intent.putExtras(b);
        context.startActivity(intent);
    }

}
