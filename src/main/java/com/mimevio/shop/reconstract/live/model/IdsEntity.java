/*
 * NewBaseResult subclass whose only added field is a String array.
 */
package com.mimevio.shop.reconstract.live.model;

import com.tortanix.framework.http.model.NewBaseResult;

/**
 * 商品id类，用来将一个或多个id以格式化的形式传递给接口
 */
public class IdsEntity extends NewBaseResult {

    public String[] ids;
}
