/*
 * Contract for the cart screen's data layer: loading and paging the cart, editing, re-counting,
 * deleting and clearing items, and price and stock checks. Network operations report through a
 * BaseCallback, while getCartProducts and getCheckedProducts answer at once from what is already
 * loaded. release ends the model's use.
 */
package com.mimevio.shop.reconstract.cart.channel.model;

import com.tortanix.framework.http.callback.BaseCallback;

import java.util.List;

public interface CartChannelModel
{
    /**
     * Returns only the checked products when checked is true, otherwise every product row.
     */
    List<CartProdEntity> getCartProducts(boolean checked);

    void queryCartItem(BaseCallback callBack, String scId);

    void editCartItem(BaseCallback callBack, String scId, String catalogId);

    void refreshPrices(BaseCallback callback, List<CartProdEntity> cartProds);

    void removeCartItem(String id);

    void changeCartItemCount(String id, int purchaseNum, BaseCallback callback);

    void deleteCartItems(List<String> scs, final BaseCallback callBack);

    void clearCart(BaseCallback callback);

    void refreshCart(BaseCallback callback);

    List<CartProdEntity> getCheckedProducts();

    void loadMoreCart(BaseCallback callback);

    void release();

    void loadNextPage(BaseCallback callback);

    void checkStock(BaseCallback callBack);
}
