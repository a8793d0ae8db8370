/*
 * Response of collectProduct and collectNote in CollectManager; success reports whether the add
 * worked.
 */
package com.mimevio.shop.reconstract.mine.collect.model;

import com.tortanix.framework.http.model.NewBaseResult;

/**
 * 收藏或取消收藏结果实体
 */
public class CollectOperationResultEntity extends NewBaseResult {
    public boolean success;
}
