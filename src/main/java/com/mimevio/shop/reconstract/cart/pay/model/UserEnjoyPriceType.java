/*
 * Lists the price tiers a user can be charged at in the cart.
 */
package com.mimevio.shop.reconstract.cart.pay.model;

/**
 * 
 * 用户享受的价格类型
 */
public enum UserEnjoyPriceType {
	 original, vip, newGuest;
}
