/*
 * Static helpers for order screens. registerOrderStatusChangeListennerBR subscribes a receiver to
 * order and payment actions through LocalBroadcastManager. Each broadcast's OrderOperaResult,
 * action and intent go to the given listener. The receiver is stored in BRmap under its context,
 * so unregisterOrderStatusChangeListennerBR needs a prior register with that same context. The
 * other helpers pull the values out of a spec string and measure signed hours from now, which
 * decides whether a payment countdown starts.
 */
package com.mimevio.shop.reconstract.cart.order.manager;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.mimevio.shop.reconstract.base.utils.YMTTimeUtil;
import com.mimevio.shop.reconstract.cart.order.model.new_model.OrderOperaResult;
import com.tortanix.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 订单公共操作类
 *
 */
public class OrderUitls {
    private static ProgressDialog mProgressDialog;

    /**
     * Shared static state with one receiver per context; a later put for the same context replaces
     * the stored entry.
     */
    static HashMap<Context, BroadcastReceiver> BRmap = new HashMap<Context, BroadcastReceiver>();

    /**
     * 注册订单发生状态改变广播接收
     *
     * @param context
     * @param listener
     */
    public static void registerOrderStatusChangeListennerBR(Context context,
                                                            final IOrderStateChangeListener listener) {

        // Only actions listed in this filter reach the listener.
        IntentFilter intentFilter = new IntentFilter("mimevio.action.PAY_SUCCESS");
        intentFilter.addAction("mimevio.action.PAY_BALANCE_SUCCESS");// 余额账户支付成功
        intentFilter.addAction("mimevio.action.DELAY_RECEIVE_SUCCESS");// 延迟收货
        intentFilter.addAction("mimevio.action.CONFIRM_RECEIVE_SUCCESS");// 确认收货
        intentFilter.addAction("mimevio.action.SEND_NOTES");
        intentFilter.addAction("mimevio.action.PAY_COUNTDOWN_FINISH");// 支付倒计时完成
        intentFilter.addAction("mimevio.action.CANCEL");// 取消订单
        intentFilter.addAction("mimevio.action.PAY_FULL_SUCCESS");
        intentFilter.addAction("mimevio.action.COMPLETE_RATING");// 评价成功

        BroadcastReceiver brOrderStatusChange = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // Null when the extra is absent, and then passed on as null except for the
                // countdown action below.
                OrderOperaResult orderDataResult =
                        (OrderOperaResult) intent.getSerializableExtra("bc_intent_data");
                String orderId = intent.getStringExtra("id");
                String action = intent.getAction();
                // A finished pay countdown carries no result, so one is built from the intent's id
                // with state code 100, the cancelled text and no operation buttons.
                if (action.equals("mimevio.action.PAY_COUNTDOWN_FINISH")) {
                    // 支付倒计时结束后,客户端假设为订单已取消
                    orderDataResult = new OrderOperaResult();
                    orderDataResult.operationId = orderId;
                    orderDataResult.stateText = "订单已取消";
                    orderDataResult.stateCode = 100;
                    orderDataResult.operaButtons = null;
                }
                // The action and raw intent are passed along so the listener can tell the cases
                // apart and read other extras.
                listener.onTradingStatusChange(orderDataResult, action, intent);
            }
        };
        LocalBroadcastManager.getInstance(context).registerReceiver(brOrderStatusChange,
                intentFilter);
        BRmap.put(context, brOrderStatusChange);
    }

    public static void unregisterOrderStatusChangeListennerBR(Context context) {
        // remove drops the map entry and returns that context's receiver, which is then
        // unregistered.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(BRmap.remove(context));
    }

    /**
     * 解析规格信息
     */
    public static String getParseCatalogStr(String catelogs) {
        // Takes the segment after the first '@', up to any next '@', splits it on commas into
        // name:value pairs and keeps each value. For example "服装@颜色:红色,尺寸:M" gives "红色,M". A pair
        // without ':' adds an empty value. Blank input, or input without '@', returns "".
        List<String> catalogItems = new ArrayList<String>();
        if (StringUtils.isNotBlank(catelogs)) {
            String[] temp = catelogs.split("@");
            // 存在@情况
            if (temp.length > 1) {
                temp = temp[1].split(",");
                for (int i = 0; i < temp.length; i++) {

                    String[] catalog = temp[i].split(":");
                    catalogItems.add(catalog.length > 1 ? catalog[1] : "");
                }
            }
        }

        return catalogItems.size() == 0 ? "" : TextUtils.join(",",
                catalogItems.toArray());
    }

    // 显示ProgressDialog
    private static void showProgressDialog(String text, Context context) {
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setMessage(text);
        mProgressDialog.show();
    }

    // 取消ProgressDialog
    private static void cancelProgressDialog() {
        if (mProgressDialog != null)
            mProgressDialog.dismiss();
    }

    /**
     * 获取与当前时间的时间差(小时)
     *
     * @param time 时间字符串
     */
    public static double timeDifferenceOfHours(String time) {
        // The string becomes milliseconds, and the current time is subtracted. The difference is
        // truncated to whole seconds in an int, positive for a future time and negative for a past
        // one.
        int secend = (int) ((YMTTimeUtil.convertDateToMillisecond(time) - YMTTimeUtil.getExactlyCurrentTime()) / 1000);
        // Integer division first cuts the value to whole minutes, then dividing by 60.0 gives
        // fractional hours: 5430 s becomes 90 min, then 1.5 hours.
        double hours = secend / 60 / 60.0;
        return hours;
    }

    public static double timeDifferenceOfHours(long time) {
        int secend = (int) ((time - YMTTimeUtil.getExactlyCurrentTime()) / 1000);
        double hours = secend / 60 / 60.0;
        return hours;
    }

    /**
     * True only for state 1 with a deadline under 10 hours away; a passed deadline gives a
     * negative difference and also returns true.
     */
    public static boolean isNeedStartPayCountDown(int orderState, long payDeadlineTime) {
        return (orderState == 1
                && OrderUitls.timeDifferenceOfHours(payDeadlineTime) < 10);
    }

    public static void main(String[] arge) {

        String sku = "服装@颜色:红色,尺寸:Msss";
        List<String> catalogItems = new ArrayList<String>();
        if (StringUtils.isNotBlank(sku)) {
            String[] temp = sku.split("@");
            // 存在@情况
            if (temp.length > 1) {
                temp = temp[1].split(",");
                for (int i = 0; i < temp.length; i++) {

                    String[] catalog = temp[i].split(":");
                    catalogItems.add(catalog.length > 1 ? catalog[1] : "");
                }
            }
        }

    }

}
