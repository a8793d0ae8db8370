package com.mimevio.shop.cache;

import com.mimevio.shop.cache.exception.CacheException;

/**
 * 缓存监听器 <ul>
 * <li>
 * {@link #onCacheSuccess(int, RequestInfo, Object)} - 当缓存下载成功后的调用
 * <li>
 * {@link #onCacheFailed(int, RequestInfo, CacheException)} - 当缓存下载失败后的调用 </ul>
 * 
 */
public interface OnCacheListener {

    /**
     * 缓存下载失败
     * 
     * @param notifyID
     * @param taskInfo
     * @param ex
     */
    public abstract void onCacheFailed(int notifyID, RequestInfo taskInfo, CacheException ex);

    /**
     * 缓存下载成功
     * 
     * @param notifyID
     * @param taskInfo
     * @param obj 依据请求的类型，返回不同的类型。
     */
    public abstract void onCacheSuccess(int notifyID, RequestInfo taskInfo, Object obj);
}
