/*
 * One description and value pair, both kept as strings.
 */
package com.mimevio.shop.reconstract.cart.order.model.new_model;

import java.io.Serializable;

/**
 * 商品 附加费用、 金额流水类
 *
 */
public class OrderPayItem implements Serializable{
	
	public String desc;
	
	public String value;

}
