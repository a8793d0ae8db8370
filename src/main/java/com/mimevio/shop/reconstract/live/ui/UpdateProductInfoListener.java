/*
 * Lets the activity hosting the product detail fragment receive loaded product and seller data; it
 * also declares a show-more-info callback.
 */
package com.mimevio.shop.reconstract.live.ui;

import com.mimevio.shop.reconstract.live.model.ProductDetailEntity;
import com.mimevio.shop.reconstract.live.model.SellerInfoEntity;

public interface UpdateProductInfoListener {
    void updateProduct(ProductDetailEntity productDetailEntity);

    void updateSellerInfo(SellerInfoEntity sellerInfoEntity);

    void showMoreInfo();
}
