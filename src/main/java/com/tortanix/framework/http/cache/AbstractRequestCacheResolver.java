/*
 * Looks up and stores HTTP results in ACache, keyed by a hash of the URL plus its parameters. A
 * caller asks request first and, on a miss, later passes the fresh response to callback under the
 * same URL and parameters, so both sides build the same key. When the cache flag is false, request
 * returns null and callback stores nothing. The context set through setContext picks the ACache
 * store.
 */
package com.tortanix.framework.http.cache;

import android.content.Context;

import com.tortanix.framework.cache.ACache;
import com.tortanix.framework.http.model.BaseResult;
import com.tortanix.framework.utils.Encrypter;
import com.tortanix.framework.utils.JsonUtil;

import java.util.Map;

import org.json.JSONObject;

public abstract class AbstractRequestCacheResolver implements IRequestCacheResolver {
    protected Context context;
    protected boolean cache;

    public AbstractRequestCacheResolver(boolean cache) {
        this.cache = cache;
    }

    public Context getContext() {
        return context;
    }

    protected void setContext(Context context) {
        this.context = context;
    }

    /**
     * Appends each key and value right after the URL with no separators, in the map's iteration
     * order: URL u with {a=1, b=2} in that order hashes "ua1b2".
     */
    protected String getCacheKey(final String url, final Map<String, String> params) {
        StringBuilder sb = new StringBuilder(url);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append(entry.getKey() + entry.getValue());
        }
        return Encrypter.encryptMD5(sb.toString());
    }

    /**
     * Key is the MD5 of the URL followed by the JSON body, so equal bodies sent to different URLs
     * get different cache entries.
     */
    protected String getCacheKey(final String url, final JSONObject jsonObject) {
        String key = url + JsonUtil.toJson(jsonObject);
        return Encrypter.encryptMD5(key);
    }

    @Override
    public <T, R extends BaseResult<T>> R request(final String url, final Map<String, String> param, final Class<R> clz) {
        if (!cache) {
            return null;
        }
        final String key = getCacheKey(url, param);
       // The stored object is cast to R without a check.
       return  (R) ACache.get(context).getAsObject(key);
    }

    @Override
    public <T, R extends BaseResult<T>> R request(final String url, final JSONObject jsonParam, final Class<R> clz) {
        if (!cache) {
            return null;
        }
        final String key = getCacheKey(url, jsonParam);
        return  (R) ACache.get(context).getAsObject(key);
    }

    @Override
    public <T, R extends BaseResult<T>> void callback(final R response, final String url, final Map<String, String> param) {
        if (!cache) {
            return;
        }
        final String key = getCacheKey(url, param);
        // Stores under the same key request computes, so a later request with an equal URL and
        // parameters reads this response back.
        ACache.get(context).put(key, response);
    }

    @Override
    public <T, R extends BaseResult<T>> void callback(final R response, final String url, final JSONObject jsonParam) {
        if (!cache) {
            return;
        }
        final String key = getCacheKey(url, jsonParam);
        ACache.get(context).put(key, response);
    }
}
