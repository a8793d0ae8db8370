/*
 * Paged guess-product result. pageCount decides whether further guess pages are requested, and
 * list starts as an empty ArrayList.
 */
package com.mimevio.shop.reconstract.cart.channel.model;

import com.mimevio.shop.reconstract.base.bussiness.model.GlobalProductEntity;
import com.tortanix.framework.http.model.NewBaseResult;

import java.util.ArrayList;
import java.util.List;

public class CartGuessData extends NewBaseResult
{
    public int total;

    public int pageCount;

    public List<GlobalProductEntity> list = new ArrayList<>();
}
