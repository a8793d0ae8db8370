/*
 * Result wrapper whose payload is a list of SellerInfoDataItem records.
 */
package com.mimevio.shop.reconstract.common.seller.model;

import com.tortanix.framework.http.model.BaseResult;

import java.util.List;

public class SellerInfoDataListResult extends BaseResult<List<SellerInfoDataItem>> {

}
