/*
 * Result of a quantity change, with a success flag, a max flag and the purchase count.
 */
package com.mimevio.shop.reconstract.cart.channel.model;

import com.tortanix.framework.http.model.NewBaseResult;

public class CartProdNum extends NewBaseResult
{
	public boolean success;
	public boolean isMax;
	public int purchaseNum;
}
