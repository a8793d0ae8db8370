/*
 * Binds BaseResult's payload to a list of ProductDataItem entries under a named class.
 */
package com.mimevio.shop.reconstract.mine.model;

import com.mimevio.shop.reconstract.live.model.ProductDataItem;
import com.tortanix.framework.http.model.BaseResult;

import java.util.List;

public class FavoriteProductsDataResult extends BaseResult<List<ProductDataItem>> {
}
