/*
 * Wraps the list of other recommended products in a NewBaseResult response.
 */
package com.mimevio.shop.reconstract.live.model;

import com.mimevio.shop.reconstract.base.bussiness.model.GlobalProductEntity;
import com.tortanix.framework.http.model.NewBaseResult;

import java.util.List;

/**
 * 推荐其他好货
 */
public class RecommendProducts extends NewBaseResult {
    public List<GlobalProductEntity> list;
}
