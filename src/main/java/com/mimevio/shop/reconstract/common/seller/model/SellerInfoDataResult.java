/*
 * Result wrapper carrying one SellerInfoDataItem, read through its Result field.
 */
package com.mimevio.shop.reconstract.common.seller.model;

import com.tortanix.framework.http.model.BaseResult;

public class SellerInfoDataResult extends BaseResult<SellerInfoDataItem> {
}
