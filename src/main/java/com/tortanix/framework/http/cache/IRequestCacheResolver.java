/*
 * Cache contract for requests sent with form parameters or a JSON body: request returns a stored
 * result, and callback hands over a fresh response to keep under the same URL and parameters.
 */
package com.tortanix.framework.http.cache;

import com.tortanix.framework.http.model.BaseResult;

import java.util.Map;

import org.json.JSONObject;

public interface IRequestCacheResolver {

    <T, R extends BaseResult<T>> R  request(final String url, final Map<String, String> param, Class<R> clz);

    <T, R extends BaseResult<T>> R  request(final String url, final JSONObject jsonParam, final Class<R> clz);

    <T, R extends BaseResult<T>> void callback(final R response, final String url, final Map<String, String> param);

    <T, R extends BaseResult<T>> void callback(final R response, final String url, final JSONObject jsonParam);
}
