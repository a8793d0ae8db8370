/*
 * Payment result for an order and sub-order, with status and method codes and a message.
 */
package com.tortanix.framework.web.bridge.params;

public class JNotifyPay {

    public String orderId;
    public String subOrderId;
    public int payStatus;//0成功，1失败，2取消
    public int payType;//1微信，2支付宝
    public String payMessage;

}
