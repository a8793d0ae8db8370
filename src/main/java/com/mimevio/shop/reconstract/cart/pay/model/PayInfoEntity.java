/*
 * Payment info response carrying the first-level order id, the addressee, deadline and reminder
 * times, the amount due, the balance and its validity, the payment types on offer, and whether an
 * ID card upload is needed.
 */
package com.mimevio.shop.reconstract.cart.pay.model;

import com.tortanix.framework.http.model.NewBaseResult;
import com.tortanix.framework.model.StaticConfigEntity;

import java.util.List;

/**
 * 支付信息实体
 */
public class PayInfoEntity extends NewBaseResult {
    /**
     * 一级订单id
     */
    public String firstOrderId;
    public String addressee;
    /**
     * pay timeout time
     */
    public long payDeadLineTime;
    /**
     * 提醒支付剩余时间
     */
    public long payRemindTime;
    /**
     * 支付金额
     */
    public double payTotal;
    public double balance;
    /**
     * 是否有效
     */
    public boolean balanceValid;
    /**
     * 可提供支付的支付手段
     */
    public List<StaticConfigEntity.PayType> payType;

    /**
     * 是否需要上传身份证
     */
    public boolean needUploadIdCard;


}
