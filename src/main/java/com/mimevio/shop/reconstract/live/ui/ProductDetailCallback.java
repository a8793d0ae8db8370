/*
 * Receives a loaded product detail with a flag telling whether it came from cache, the seller's
 * info, and a signal that loading has ended.
 */
package com.mimevio.shop.reconstract.live.ui;

import com.mimevio.shop.reconstract.live.model.ProductDetailEntity;
import com.mimevio.shop.reconstract.live.model.SellerInfoEntity;

public interface ProductDetailCallback {
    void onProductLoaded(ProductDetailEntity product, boolean isCache);

    void onSellerLoaded(SellerInfoEntity seller);

    void onLoadFinished();
}
