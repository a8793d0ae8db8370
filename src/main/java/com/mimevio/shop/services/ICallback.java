package com.mimevio.shop.services;

/**
 * 回调接口，用于处理回调逻辑
 *
 */
public interface ICallback {

}
