/*
 * Plain flag and text pair; unlike the other models here, it is not Serializable.
 */
package com.mimevio.shop.reconstract.cart.order.model.new_model;

public class OrderFlagText {
	
	public boolean flag;
	
	public String text;

}
