/*
 * Runs an Alipay payment: pay2 starts a new thread that calls PayTask.pay with the order string
 * and posts the raw result through handler. The handler parses it into AlipayResult and, by
 * resultStatus, either marks the adapter Paid and broadcasts a success action, marks it UnKnown
 * and shows a checking toast, or marks it Failed and shows a failure toast.
 */
package com.mimevio.shop.reconstract.cart.pay.thirdpay;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.pay.model.AlipayResult;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.LocalBroadcasts;

/**
 * @function 第三方支付适配器之支付宝支付
 */
public class AlipayAdapter extends PayAdapter {

    @Override
    public void pay2(Object extObj) {
        // extObj must be a String, or the cast throws ClassCastException.
        Runnable payRunnable = new PayRunnable((String) extObj);
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this adapter, so
     * create the adapter on a thread with a Looper, normally the main thread, for results and
     * toasts to run there.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String payResult = (String)msg.obj;
            AlipayResult alipayResult = new AlipayResult(payResult);
            String resultStatus = alipayResult.resultStatus;
            if(TextUtils.equals(resultStatus, "9000")) {
                getSelf().setStatus(PayStatus.Paid);
                LocalBroadcasts.send(new Intent("action_alipay_pay_suc_callback"));
            }else if(TextUtils.equals(resultStatus, "8000")){
                getSelf().setStatus(PayStatus.UnKnown);
                AndroidUtils.showToastFromResource(context, R.string.pay_order_pay_result_checking);
            } else {
                getSelf().setStatus(PayStatus.Failed);
                String resultInfo = alipayResult.memo;
                AndroidUtils.showToastFromResource(context, R.string.pay_order_pay_failed);
            }
        }
    };


    /**
     * 支付线程
     */
    class PayRunnable implements Runnable{
        String payInfo;
        PayRunnable(String payInfoParam){
            payInfo = payInfoParam;
        }

        @Override
        public void run() {
            PayTask alipay = new PayTask(getActivity());
            String result = alipay.pay(payInfo, true);
            Message msg = new Message();
            msg.obj = result;
            handler.sendMessage(msg);
        }
    }


}
