/*
 * Base for payment adapters: cerate stores the given context in a static field shared by all
 * adapters, then picks the subclass for the PayType, falling back to EmptyPayAdapter. Callers then
 * invoke pay2 with the payload that subclass expects, and onPayResult where a subclass takes an
 * outside result. getActivity casts that context, so it must be an Activity.
 */
package com.mimevio.shop.reconstract.cart.pay.thirdpay;

import android.app.Activity;
import android.content.Context;

import com.mimevio.shop.reconstract.cart.pay.model.PayType;

/**
 * 支付适配器抽象类
 */
public abstract class PayAdapter {
    private PayStatus status = PayStatus.Default;

    protected static Context context;

    protected Activity getActivity(){
        return context == null  ? null : (Activity)context;
    }
    protected PayAdapter getSelf(){
        return this;
    }

    public static PayAdapter cerate(PayType payType,Context context){
        PayAdapter adapter;
        // Set before construction because WeixinPayAdapter's constructor reads context; each call
        // replaces it for every existing adapter.
        PayAdapter.context = context;
        switch (payType){
            case Alipay:
                adapter = new AlipayAdapter();
                break;
            case WeiXin:
                adapter = new WeixinPayAdapter();
                break;
            case PayPal:
                adapter = new PaypalPayAdapter();
                break;
            case MCPay:
                adapter = new MCPayAdapter();
                break;
            default:
                adapter = new EmptyPayAdapter();
                break;
        }
        return adapter;
    }

    public abstract void pay2(Object extObj);

    public void onPayResult(Object extObj){}

    /**
     * 支付状态枚举
     */
    public enum PayStatus{
        Default,
        Paying,
        Paid,
        Failed,//支付失败
        UnKnown
    }

    public void setStatus(PayStatus status) {
        this.status = status;
    }
}
