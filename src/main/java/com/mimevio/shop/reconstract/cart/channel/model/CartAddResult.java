/*
 * Result model that holds a cart's total item count and a separate valid item count on top of the
 * base result type.
 */
package com.mimevio.shop.reconstract.cart.channel.model;

import com.tortanix.framework.http.model.NewBaseResult;

@SuppressWarnings({"CanBeFinal", "SpellCheckingInspection"})
public class CartAddResult extends NewBaseResult
{
    public int totalNum;
    public int validNum;
}
