/*
 * Result wrapper whose payload type is AivialRedMoneyInfoDataItem.
 */
package com.mimevio.shop.reconstract.cart.pay.model;

import com.tortanix.framework.http.model.BaseResult;

public class AivialRedMoneyInfoDataResult extends BaseResult<AivialRedMoneyInfoDataItem> {

}
