/*
 * Paged similar-products result. Each cell pairs a product with a list of related products, and
 * pageCount tells the cart model when to stop similar paging.
 */
package com.mimevio.shop.reconstract.cart.channel.model;

import com.mimevio.shop.reconstract.base.bussiness.model.GlobalProductEntity;
import com.tortanix.framework.http.model.NewBaseResult;

import java.util.List;

@SuppressWarnings("CanBeFinal")
public class CartSimilarData extends NewBaseResult
{
    public int pageCount;

    public List<CartSimilarCell> list;

    @SuppressWarnings("unused")
    public static class CartSimilarCell
    {
        public GlobalProductEntity product;

        public List<GlobalProductEntity> list;
    }
}
