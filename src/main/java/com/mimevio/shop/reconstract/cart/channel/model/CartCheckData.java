/*
 * Result model that adds an integer code to the base result.
 */
package com.mimevio.shop.reconstract.cart.channel.model;

import com.tortanix.framework.http.model.NewBaseResult;

@SuppressWarnings("CanBeFinal")
public class CartCheckData extends NewBaseResult
{


    public int code;


}
