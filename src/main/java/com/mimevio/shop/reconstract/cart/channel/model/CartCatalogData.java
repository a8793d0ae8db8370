/*
 * Result of a catalog change, with a success flag, a max flag, a deleted scId and a purchase
 * count.
 */
package com.mimevio.shop.reconstract.cart.channel.model;

import com.tortanix.framework.http.model.NewBaseResult;

public class CartCatalogData extends NewBaseResult
{
	public boolean success;
	public boolean isMax;
	public String deletedScId;
    public int purchaseNum;
}
