/*
 * Turns each order action button into its effect. handleOperation dispatches an OrderOperaType to
 * one method, which either opens another screen directly or asks for confirmation, shows a loading
 * dialog, sends a request and reports the outcome. Successful state-changing requests end in
 * broadcastResult, which sends the OrderOperaResult as a local broadcast that the receiver from
 * OrderUtils.registerListener hands to listening screens. The single loadingDialog field is shared
 * by all actions, and each request callback dismisses it on both success and failure. Several
 * actions cast the stored context to Activity, so those actions need the handler to be built with
 * an Activity.
 */
package com.mimevio.shop.reconstract.cart.order.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Toast;

import com.mimevio.diary.diaryutils.DiaryNavigator;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.order.model.OrderOperaType;
import com.mimevio.shop.reconstract.cart.order.model.OrderProductDataItem;
import com.mimevio.shop.reconstract.cart.order.model.new_model.OrderDataResult;
import com.mimevio.shop.reconstract.cart.order.model.new_model.OrderOperaResult;
import com.mimevio.shop.reconstract.cart.order.views.OrderRatingDialog;
import com.mimevio.shop.reconstract.cart.pay.manager.PayCashierHelper;
import com.mimevio.shop.reconstract.cart.pay.ui.PayActivity;
import com.mimevio.shop.reconstract.web.manager.WebNavigator;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.LegacyCallback;
import com.tortanix.framework.model.cart.BatchAddCartResult;
import com.tortanix.framework.model.compat.NoteOrderData;
import com.tortanix.framework.model.compat.SimpleOrderData;
import com.tortanix.framework.ui.dialog.LoadingDialog;
import com.tortanix.framework.ui.widgets.DialogCreator;
import com.tortanix.framework.ui.wheelview.SimpleItemListener;
import com.tortanix.framework.ui.wheelview.WheelPopupWindow;
import com.tortanix.framework.ui.wheelview.item.WheelItem;
import com.tortanix.framework.utils.ActivityNavigator;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.JsonUtils;
import com.tortanix.framework.utils.UmengEventUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单各操作按钮的处理
 */
public class OrderActionHandler {

    /**
     * Used for every dialog, toast, navigation and broadcast; the cancel, ID-card and reorder
     * paths cast it to Activity.
     */
    private Context context;
    /**
     * Holds only the most recently shown dialog: each showProgress replaces it, so dismissProgress
     * closes the latest one.
     */
    private LoadingDialog loadingDialog;

    private void showProgress(String msg, Context context) {
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    private void dismissProgress() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }


    /**
     * Sends the delete, delay-receive, confirm-receive and cancel requests; rating and reordering
     * go through the OrderApiManager singleton instead.
     */
    private OrderListManager orderApi;

    public OrderActionHandler(Context context) {
        this.context = context;
        orderApi = new OrderListManager();
    }

    /**
     * Types not listed fall to the default branch and do nothing. CANCEL_ORDER casts the context
     * to Activity here, and UPLOAD_ID_CARD and COME_AGAIN_ORDER cast it in their own methods, so
     * these three need an Activity context. orderId is passed separately from orderItem and is
     * what the payment, delay, confirm, cancel, rating and delete requests use.
     */
    public void handleOperation(OrderOperaType type, OrderDataResult orderItem, String orderId) {

        switch (type) {
            case TO_PAY_DEPOSIT:
                toPayDeposit(orderId);
                break;
            case TO_PAY_BALANCE:
                toPayBalance(orderItem, orderId);
                break;
            case TO_PAY_FULL:
                toPayFull(orderId);
                break;
            case DELAY_RECEIVING:
                delayReceiving(orderId);
                break;
            case CONFIRM_RECEIVE:
                confirmReceive(orderItem, orderId);
                break;
            case LOOK_LOGISTICS:
                lookLogistics(orderItem);
                break;
            case UPLOAD_ID_CARD:
                uploadIdCard(orderItem);
                break;
            case SEND_NOTES:
                sendNotes(orderItem);
                break;
            case CANCEL_ORDER:
                cancelOrder((Activity) context, orderId, orderItem);
                break;
            case TO_RATING_ORDER:
                // Always passes true, so this path shows the first-rating prompt.
                rateOrder(orderId, true);
                break;
            case TO_DELETE_ORDER:
                deleteOrder(orderId);
                break;
            case COME_AGAIN_ORDER:
                comeAgainOrder(orderItem);
                break;
            case INVITATION_TO_GROUP:
                invitationToGroup(orderItem);
                break;
            case WRITE_PROD_NOTE:
                writeProdNote(orderItem);
                break;
            default:
                break;
        }

    }

    public void deleteOrder(final String orderId) {
        // Built before the dialog so the confirm click can pass it straight to the request.
        final LegacyCallback ymtNewApiCallback = new LegacyCallback() {

            @Override
            public void onFailed(HttpError error) {
                dismissProgress();
                AndroidUtils.showAppToast(error.msg);
            }

            @Override
            public void onSuccess(Object obj) {
                dismissProgress();
                OrderOperaResult result = (OrderOperaResult) obj;
                // Broadcasts ORDER_DELETE, one of the actions in the OrderUtils.registerListener
                // filter.
                broadcastResult(context, "mimevio.action.ORDER_DELETE", result);
            }
        };

        DialogCreator.createConfirmDialog("真的决定要删除了吗？删了就再也找不回来了…", "先留着", "删了吧", new DialogCreator.OnDialogClickListener() {
            @Override
            public void onClick(View view, DialogCreator.ClickType clickType) {
                switch (clickType) {
                    // Only CONFIRM sends the request; any other click type just closes the dialog
                    // with no network call.
                    case CONFIRM:
                        showProgress("正在提交...", context);
                        orderApi.fetchByOrderNo(ymtNewApiCallback, orderId);
                        break;
                }
            }
        }).show(context);
    }

    public void toPayDeposit(String orderId) {
        PayCashierHelper.openDepositCashier(context, orderId);
    }

    /**
     * Only the first product of the first sub-order of the first seller order is sent to the
     * balance cashier.
     */
    public void toPayBalance(OrderDataResult orderItem, String orderId) {
        List<OrderProductDataItem> productsForPay = new ArrayList<>();
        try {
            productsForPay.add(OrderProductDataItem.getInstance(orderItem.sellerOrderList.get(0).subOrderList.get(0).prodList.get(0)));
        } catch (Exception e) {
            AndroidUtils.showAppToast(e.getMessage());
            return;
        }
        PayCashierHelper.openBalanceCashier(context, orderId, productsForPay);
    }


    public void toPayFull(String orderId) {
        PayActivity.start(context, orderId);
    }

    public void delayReceiving(final String orderId) {
        DialogCreator.createConfirmDialog("确认需要延迟收货么？每单只能延迟一次哦~", "取消", "确定", new DialogCreator.OnDialogClickListener() {
            @Override
            public void onClick(View view, DialogCreator.ClickType clickType) {
                switch (clickType) {
                    case CONFIRM:
                        showProgress("正在提交...", context);
                        // The request goes through orderApi.fetchOrderStatus with the order id;
                        // its result is cast to OrderOperaResult.
                        orderApi.fetchOrderStatus(orderId, new BaseCallback() {

                            @Override
                            public void onFailed(HttpError error) {
                                super.onFailed(error);
                                dismissProgress();
                                AndroidUtils.showAppToast(error.msg);

                            }

                            @Override
                            public void onSuccess(Object obj) {
                                dismissProgress();
                                OrderOperaResult result = (OrderOperaResult) obj;
                                // The listening screens are notified before the server message is
                                // toasted.
                                broadcastResult(context, "mimevio.action.DELAY_RECEIVE_SUCCESS", result);
                                Toast.makeText(context, result.msg, Toast.LENGTH_SHORT).show();

                            }
                        });
                        break;
                }
            }
        }).show(context);

    }

    public void confirmReceive(final OrderDataResult orderItem, final String orderId) {
        String confirmMsg = context.getResources().getString(R.string.receive_confirm);
        DialogCreator.createConfirmDialog(confirmMsg, "不，点错了", "是，确认收货", new DialogCreator.OnDialogClickListener() {
            @Override
            public void onClick(View view, DialogCreator.ClickType clickType) {
                switch (clickType) {
                    case CONFIRM:
                        showProgress("正在提交...", context);
                        // The request goes through orderApi.fetchOrderDetail with the order id.
                        orderApi.fetchOrderDetail(orderId, new BaseCallback() {

                            @Override
                            public void onFailed(HttpError error) {
                                super.onFailed(error);
                                dismissProgress();
                                AndroidUtils.showAppToast(error.msg);

                            }

                            @Override
                            public void onSuccess(Object obj) {
                                dismissProgress();
                                OrderOperaResult result = (OrderOperaResult) obj;
                                broadcastResult(context, "mimevio.action.CONFIRM_RECEIVE_SUCCESS", result);

                                // Converts the order into SimpleOrderData by writing it to JSON
                                // and reading it back, so only fields with matching JSON names
                                // carry over; the comment page opens right after the receipt is
                                // confirmed.
                                SimpleOrderData orderData = JsonUtils.fromJson(JsonUtils.toJson(orderItem), SimpleOrderData.class);
                                ActivityNavigator.openOrderComment(context, orderData);
                            }
                        });
                        break;
                }
            }
        }).show(context);
    }


    public void cancelOrder(final Activity activity, final String orderId, final OrderDataResult orderDataResult) {

        // The five fixed reasons are shown in a wheel; the text the user picks is sent as the
        // cancel reason.
        List<WheelItem> buyItemList = new ArrayList<>();
        buyItemList.add(new WheelItem("重复购买"));
        buyItemList.add(new WheelItem("拍错了"));
        buyItemList.add(new WheelItem("不想要了"));
        buyItemList.add(new WheelItem("不能使用红包优惠券"));
        buyItemList.add(new WheelItem("买手缺货"));
        WheelPopupWindow choosePopupWindow = new WheelPopupWindow(activity, new SimpleItemListener() {
            @Override
            public void onItem(String data) {
                super.onItem(data);
                doCancel(activity, orderId, data, orderDataResult);
            }
        }, buyItemList);
        choosePopupWindow.setTitle("选择取消订单理由");
        choosePopupWindow.showAt(activity.getWindow().getDecorView());
    }

    /**
     * The request is sent through fetchOrdersWithFilter with the id and reason, and then the
     * progress dialog is shown.
     */
    public void doCancel(final Context context, String orderId, String reason, final OrderDataResult orderDataResult) {

        BaseCallback listener = new BaseCallback() {

            @Override
            public void onFailed(HttpError error) {
                dismissProgress();
                // Shows a fixed resource string, not the server's error message.
                AndroidUtils.showAppToastResource(R.string.order_cancel_fail);
            }

            @Override
            public void onSuccess(Object obj) {
                dismissProgress();
                OrderOperaResult result = (OrderOperaResult) obj;

                // The flag is the isPaid value of the first sub-order. Paid orders get a refund
                // notice and are broadcast only after the user taps it; unpaid ones toast and
                // broadcast at once.
                if (OrderUtils.getOrderStatus(orderDataResult).flag) {
                    showCancelSuccess(context, result);
                } else {
                    AndroidUtils.showAppToast("订单已取消");
                    broadcastResult(context, "mimevio.action.CANCEL", result);
                }
            }
        };

        orderApi.fetchOrdersWithFilter(listener, orderId, reason);

        showProgress("正在提交...", context);
    }

    private void showCancelSuccess(final Context context, final OrderOperaResult orderDataResult) {

        // Any click on the single button toasts and broadcasts CANCEL, so the list refreshes only
        // once the dialog is acknowledged.
        DialogCreator.createTitledSingleDialog("订单取消成功", "您所支付的款项将退回到您的原支付账户，一般1-3个工作日到账。", "知道了", new DialogCreator.OnDialogClickListener() {
            @Override
            public void onClick(View view, DialogCreator.ClickType clickType) {
                AndroidUtils.showAppToast("订单已取消");
                broadcastResult(context, "mimevio.action.CANCEL", orderDataResult);
            }
        }).show(context);

    }

    public void rateOrder(final String orderId, boolean isFristRate) {
        // The flag only picks the prompt text; the request is the same in both cases.
        String tips = isFristRate ? "为本次交易评分!" : "好货已到手\n顺便给本次交易评个分呗~";

        final BaseCallback listener = new BaseCallback() {
            @Override
            public void onFailed(HttpError error) {
                dismissProgress();
                AndroidUtils.showAppToast(error.msg);
            }

            @Override
            public void onSuccess(Object result) {
                dismissProgress();
                OrderOperaResult data = (OrderOperaResult) result;
                broadcastResult(context, "mimevio.action.COMPLETE_RATING", data);
                AndroidUtils.showAppToast("操作成功");

            }
        };

        final OrderRatingDialog ratingDialog = new OrderRatingDialog(context);
        ratingDialog.resetRating(tips);
        ratingDialog.show();

        // The rate chosen in the dialog is sent with the order id; the progress dialog appears on
        // submit, not when the rating dialog opens.
        ratingDialog.setSubmitListener(new OrderRatingDialog.OnRateSubmitClicklistener() {
            @Override
            public void onClick(int rate) {
                showProgress("正在提交...", context);

                OrderApiManager.getInstance().evaluateOrder(orderId, rate, listener);
            }
        });

    }

    public void lookLogistics(OrderDataResult data) {
        WebNavigator.getInstance().openLogistics(context, data.logisticsUrl);
    }

    public void uploadIdCard(OrderDataResult data) {
        // Passes the addressee from the order's address, an empty string and the order id to the
        // add-card screen.
        ActivityNavigator.openAddCardInfo((Activity) context, data.address.getAddressee(), "", data.id);
    }

    public void sendNotes(OrderDataResult orderItem) {
        UmengEventUtil.onEvent(context, "b_btn_order_show_f_o_m_click");
        // Same JSON round-trip conversion as in confirmReceive, here into NoteOrderData after the
        // click event is logged.
        NoteOrderData data = JsonUtils.fromJson(JsonUtils.toJson(orderItem), NoteOrderData.class);
        DiaryNavigator.openAlbumIfNotMuted(context, data);
    }

    public void writeProdNote(OrderDataResult orderItem) {
        SimpleOrderData orderData = JsonUtils.fromJson(JsonUtils.toJson(orderItem), SimpleOrderData.class);
        ActivityNavigator.openOrderComment(context, orderData);
    }


    /**
     * No confirmation step: the request is sent as soon as the button is handled.
     */
    public void comeAgainOrder(final OrderDataResult orderItem) {

        showProgress("正在提交...", context);

        OrderApiManager.getInstance().reorder(orderItem, new BaseCallback() {

            @Override
            public void onFailed(HttpError error) {
                dismissProgress();
                AndroidUtils.showAppToast(error.msg);
            }

            @Override
            public void onSuccess(Object obj) {
                dismissProgress();
                BatchAddCartResult result = (BatchAddCartResult) obj;
                // The cart is opened with the batch-add result so it can show what was added.
                ActivityNavigator.openCart((Activity) context, result);
            }
        });
    }

    public void invitationToGroup(OrderDataResult item) {
        WebNavigator.getInstance().openInviteGroup(context, item.biz.tuanJoinUrl);

    }

    /**
     * Stores the result under "bc_intent_data", the key the receiver in
     * OrderUtils.registerListener reads back; the broadcast is local to this app process.
     */
    public void broadcastResult(Context context, String action, OrderOperaResult result) {
        Intent intent = new Intent(action);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bc_intent_data", result);
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
