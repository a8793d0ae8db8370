/*
 * NewBaseResult subclass adding one field, a list of ProductDetailEntity records.
 */
package com.mimevio.shop.reconstract.live.model;

import com.tortanix.framework.http.model.NewBaseResult;

import java.util.List;

/**
 * 活动场下的商品列表model
 */
public class LiveDetailProducts extends NewBaseResult {
    public List<ProductDetailEntity> list;
}
