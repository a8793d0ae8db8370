/*
 * Connects a CartCheckable view to a CartChannelModelImpl built from the list adapter. Most
 * actions set view status 1 before a model request and call view.clearSelection in both the
 * failure and success callbacks. Actions that take a caller's BaseCallback forward the result to
 * it after clearing the view. refreshCart uses model.loadMoreCart when the model holds cart
 * products and reloadCart otherwise. deleteProducts and updatePurchaseNum call refreshCart(true)
 * when the reply carries a success flag.
 */
package com.mimevio.shop.reconstract.cart.channel.manager;

import com.mimevio.shop.reconstract.cart.channel.adapter.CartListAdapter;
import com.mimevio.shop.reconstract.cart.channel.model.CartChannelModel;
import com.mimevio.shop.reconstract.cart.channel.model.CartChannelModelImpl;
import com.mimevio.shop.reconstract.cart.channel.model.CartClearData;
import com.mimevio.shop.reconstract.cart.channel.model.CartProdEntity;
import com.mimevio.shop.reconstract.cart.channel.model.CartProdNum;
import com.mimevio.shop.reconstract.cart.channel.view.CartCheckable;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.ListUtils;

import java.util.List;

public class CartChannelPresenter {
    private CartCheckable view;
    private CartChannelModel model;

    public CartChannelPresenter(CartCheckable view, CartListAdapter adapter) {
        this.view = view;
        model = new CartChannelModelImpl(adapter);
    }

    /**
     * Passes the model's checked products straight to deleteProducts.
     */
    public void loadCartProducts() {
        assert model != null;
        List<CartProdEntity> products = model.getCheckedProducts();
        deleteProducts(products);
    }

    /**
     * Sends the products through model.refreshPrices, and the reply must be a CartClearData.
     */
    public void deleteProducts(List<CartProdEntity> products) {
        assert model != null;
        view.setStatus(1);
        model.refreshPrices(new BaseCallback() {
            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                view.clearSelection();
            }

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                CartClearData clearData = (CartClearData) data;
                // Only a successful result triggers a cart refresh with the loading status set. A
                // failure clears the busy status.
                if (clearData.success) {
                    refreshCart(true);
                } else {
                    view.clearSelection();
                }
            }
        } , products);

    }

    /**
     * Neither outcome reloads the cart here. Both only clear the view's selection.
     */
    public void clearInvalidProducts() {
        assert model != null;
        view.setStatus(1);
        model.clearCart(new BaseCallback() {
            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                view.clearSelection();
            }

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                view.clearSelection();
            }
        });
    }

    /**
     * With no cart products in the model, this hands off to reloadCart. inSelection only controls
     * whether status 1 is shown before the request.
     */
    public void refreshCart(boolean inSelection) {
        if (model.getCartProducts(false).size() <= 0) {
            reloadCart(inSelection);
        } else {
            assert model != null;
            if (inSelection) {
                view.setStatus(1);
            }
            model.loadMoreCart(new BaseCallback() {
                @Override
                public void onFailed(HttpError error) {
                    super.onFailed(error);
                    view.clearSelection();
                }

                @Override
                public void onSuccess(Object obj) {
                    super.onSuccess(obj);
                    view.clearSelection();
                    // The model must deliver a Boolean, or the cast throws.
                    view.setChecked2((Boolean) obj);
                    view.toggle2();
                    List<CartProdEntity> products = model.getCartProducts(false);
                    view.onDestroy2();
                    // Passes whether any cart products remain after the load.
                    view.setAllChecked(ListUtils.isNotEmpty(products));
                }
            });
        }

    }

    public void reloadCart(boolean inSelection) {
        assert model != null;
        if (inSelection) {
            view.setStatus(1);
        }
        model.refreshCart(new BaseCallback() {
            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                view.clearSelection();
                // Unlike refreshCart's failure path, a failed reload also refreshes the view.
                view.refresh();
            }

            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                view.clearSelection();
                view.setChecked2((Boolean) obj);
                view.toggle2();
                view.onDestroy2();
                List<CartProdEntity> products = model.getCartProducts(false);
                view.setAllChecked(ListUtils.isNotEmpty(products));
            }
        });
    }

    /**
     * Updates the view before calling the caller's callback, so the callback sees the selection
     * already cleared.
     */
    public void updateProductSku(String newSkuId, String catalogId, final BaseCallback callback) {
        assert model != null;
        view.setStatus(1);
        model.editCartItem(new BaseCallback() {
            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                view.clearSelection();
                callback.onFailed(error);
            }

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                view.clearSelection();
                callback.onSuccess(data);
            }
        } , newSkuId, catalogId);
    }

    /**
     * A failure also shows error.msg as a toast. On success the caller's callback runs first, and
     * only then does a successful CartProdNum start refreshCart(true), which sets status 1 again.
     */
    public void updatePurchaseNum(String prodId, int newNum, final BaseCallback callback) {
        assert model != null;
        view.setStatus(1);
        model.changeCartItemCount(prodId, newNum, new BaseCallback() {
            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                view.clearSelection();
                callback.onFailed(error);
                AndroidUtils.showAppToast(error.msg);
            }

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                view.clearSelection();
                callback.onSuccess(data);
                CartProdNum prodNum = (CartProdNum) data;
                if (prodNum.success) {
                    refreshCart(true);
                }
            }
        });
    }

    /**
     * Sets no status and clears no selection. A success only passes the Boolean result to
     * setChecked2.
     */
    public void updateAllChecked() {
        assert model != null;
        model.loadNextPage(new BaseCallback() {
            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
            }

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                view.setChecked2((Boolean) data);
            }
        });
    }

    public List<CartProdEntity> getCartProducts() {
        assert model != null;
        return model.getCheckedProducts();
    }

    public void removeCartItems(List<String> prodIds, final BaseCallback callback) {
        assert model != null;
        view.setStatus(1);
        model.deleteCartItems(prodIds, new BaseCallback() {
            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                view.clearSelection();
                callback.onFailed(error);
            }

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                view.clearSelection();
                callback.onSuccess(data);
            }
        });
    }

    public void fetchCartData(final BaseCallback callback) {
        assert model != null;
        view.setStatus(1);

        model.checkStock(new BaseCallback() {
            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                view.clearSelection();
                callback.onFailed(error);
            }

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                view.clearSelection();
                callback.onSuccess(data);
            }
        });
    }

    /**
     * Only cartProduct.id is sent, through model.queryCartItem.
     */
    public void deleteProduct(CartProdEntity cartProduct, final BaseCallback callback) {
        assert model != null;
        view.setStatus(1);
        model.queryCartItem(new BaseCallback() {
            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                view.clearSelection();
                callback.onFailed(error);
            }

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                view.clearSelection();
                callback.onSuccess(data);
            }
        } , cartProduct.id);
    }

    /**
     * Forwards productId synchronously to model.removeCartItem without a status change or
     * callback.
     */
    public void applyCoupon(String productId) {
        assert model != null;
        model.removeCartItem(productId);
    }
    
    public void releaseModel() {
        model.release();
    }

}
