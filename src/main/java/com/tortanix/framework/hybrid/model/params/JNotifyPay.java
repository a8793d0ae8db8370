/*
 * Carries an order id and a sub-order id, integer pay status and pay type codes, and a pay
 * message.
 */
package com.tortanix.framework.hybrid.model.params;

public class JNotifyPay {

    public String orderId;
    public String subOrderId;
    public int payStatus;
    public int payType;
    public String payMessage;
}
