/*
 * Adds nothing to the base resolver; the constructor flag alone turns caching on or off.
 */
package com.tortanix.framework.http.cache;

public class DefaultRequestResolver extends AbstractRequestCacheResolver {

    /**
     * 指定是否启用缓存功能(KEY缓存)
     * @param cache 是否启用缓存(KEY缓存)
     */
    public DefaultRequestResolver(boolean cache) {
        super(cache);
    }
}
