package com.mimevio.shop.reconstract.cart.pay.model;

import com.tortanix.framework.http.model.BaseResult;

/**
 * 宫格商品(限购)库存
 * 
 */
public class ProductStockLimitDataResult extends BaseResult<ProductStockLimitItemData> {

}
