/*
 * Result wrapper whose payload is an OrderPaymentDataItem.
 */
package com.mimevio.shop.reconstract.cart.pay.model;

import com.tortanix.framework.http.model.BaseResult;

public class OrderPaymentDataResult extends BaseResult<OrderPaymentDataItem> {
}
