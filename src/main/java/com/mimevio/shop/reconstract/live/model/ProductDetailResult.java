/*
 * Wraps the product list returned by a result call that extends NewBaseResult.
 */
package com.mimevio.shop.reconstract.live.model;

import com.mimevio.shop.reconstract.mine.collect.model.MineProductEntity;
import com.tortanix.framework.http.model.NewBaseResult;

import java.util.List;

public class ProductDetailResult extends NewBaseResult {

    public List<MineProductEntity> prodList;

}
