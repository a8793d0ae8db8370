/*
 * Gives cart screens one object for their requests. Each call is delegated to the CartManager
 * singleton, or to ProductApiManager for product details, and the class holds no state of its own.
 */
package com.mimevio.shop.reconstract.cart.channel.manager;

import com.mimevio.shop.reconstract.cart.channel.model.CartProdEntity;
import com.mimevio.shop.reconstract.live.manager.ProductApiManager;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.tortanix.framework.http.callback.BaseCallback;

import java.util.ArrayList;
import java.util.List;

public class CartRequest {

    public CartRequest() {
    }

    /**
     * 加载购物车商品
     */
    public void fetchCart(BaseCallback callback) {
        CartManager.getInstance().fetchCart(callback);
    }

    /**
     * 规格数据
     *
     * @param scid
     * @param callback
     */
    public void fetchCartCatalog(String scid, String catalog, BaseCallback callback) {
        CartManager.getInstance().fetchCartCatalog(scid, catalog, callback);
    }

    /**
     * 清除失效商品
     *
     * @param callback
     */
    public void clearCart(BaseCallback callback) {
        // Unlike deleteProds, clearing takes no item list, so the server call names no entries.
        CartManager.getInstance().clearCart(callback);
    }

    /**
     * 删除商品
     *
     * @param callback
     */
    public void deleteProds(BaseCallback callback, List<CartProdEntity> prods) {
        // Only each entity's scId is sent, in list order; prods must not be null.
        List<String> scids = new ArrayList<String>();
        for (CartProdEntity cartProdEntity : prods) {
            scids.add(cartProdEntity.scId);
        }
        CartManager.getInstance().deleteProds(scids, callback);
    }

    /**
     * 更改购物车商品数量（仅登录时）
     *
     * @param catalog
     * @param num
     * @param callback
     */
    public void addToCart(String catalog, int num, BaseCallback callback) {
        // When logged out nothing is sent and the callback is never called, so a caller waiting on
        // it gets no answer.
        if (AccountController.getInstance().isLoggedIn()) {
            // The catalog argument is passed through as updatePurchaseNum's scid parameter.
            CartManager.getInstance().updatePurchaseNum(catalog, num, callback);
        }
    }


    public void fetchProductDetail(String productId, BaseCallback callback) {
        ProductApiManager.getInstance().getProductDetail(productId, callback);
    }

    public void fetchSimilar(BaseCallback callback, int pageNumber) {
        CartManager.getInstance().fetchSimilar(callback, pageNumber);
    }

    /**
     * Both paging calls forward the page number unchanged to CartManager.
     */
    public void fetchGuess(BaseCallback callback, int pageNumber) {
        CartManager.getInstance().fetchGuess(callback, pageNumber);
    }
}
