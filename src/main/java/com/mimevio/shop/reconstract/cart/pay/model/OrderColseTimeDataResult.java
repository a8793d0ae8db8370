package com.mimevio.shop.reconstract.cart.pay.model;

import com.tortanix.framework.http.model.BaseResult;

/**
 * 
 * 类说明 到结束时间数据 httpResult
 */
public class OrderColseTimeDataResult extends BaseResult<OrderCloseTimeDataItem>{
	
}
