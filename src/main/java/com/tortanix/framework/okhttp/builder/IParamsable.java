package com.tortanix.framework.okhttp.builder;

import java.util.Map;

/**
 * 统一参数设置接口
 *
 */
public interface IParamsable {

    /**
     * 设置参数
     * @param key
     *          字段名称
     * @param value
     *          字段值
     */
    AbstractRequestBuilder addParams(String key, String value);

    /**
     * 设置参数
     * @param params
     *          参数{@link Map}
     */
    AbstractRequestBuilder params(Map<String, String> params);

}
