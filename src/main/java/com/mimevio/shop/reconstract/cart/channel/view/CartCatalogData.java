/*
 * Result of a cart catalog operation: a success flag, purchase count, a max flag, and a deleted
 * id.
 */
package com.mimevio.shop.reconstract.cart.channel.view;

import com.mimevio.shop.reconstract.base.NewBaseResult;

public class CartCatalogData extends NewBaseResult {

    public boolean success;
    public int purchaseNum;
    public boolean isMax;
    public String deletedScId;
}
