/*
 * Serializable view item for one payment option; paymentTypeCode starts at -1 and isSelected at
 * false until they are set.
 */
package com.mimevio.shop.reconstract.cart.pay.model;

import java.io.Serializable;

public class ThirdPayViewDataItem implements Serializable {

    public String PaymentTypeName;// 中文名称
    public int paymentTypeCode = -1; // 支付类型
    public int iconResoceId;// 支付方式图标
    public boolean isSelected = false;// 是否选中
    public double needPayMoneyValue;// 非人民币需要支付的金额
   
}
