/*
 * Result type whose payload, through BaseResult, is a list of untyped objects.
 */
package com.mimevio.shop.reconstract.cart.order.model;

import com.tortanix.framework.http.model.BaseResult;

import java.util.List;

public class OrderDataItemResult extends BaseResult<List<Object>>{

}
