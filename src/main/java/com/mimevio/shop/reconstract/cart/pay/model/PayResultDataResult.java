/*
 * Result wrapper whose payload is a PayResultDataItem.
 */
package com.mimevio.shop.reconstract.cart.pay.model;

import com.tortanix.framework.http.model.BaseResult;

public class PayResultDataResult extends BaseResult<PayResultDataItem> {
}
