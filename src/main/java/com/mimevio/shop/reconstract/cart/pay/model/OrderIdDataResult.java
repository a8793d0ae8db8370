package com.mimevio.shop.reconstract.cart.pay.model;

import com.mimevio.shop.reconstract.cart.pay.model.save_order.SaveOrderResult;
import com.tortanix.framework.http.model.BaseResult;

/**
 * 
 * 类说明 保存订单httpresult
 */
public class OrderIdDataResult extends BaseResult<SaveOrderResult>{

}
