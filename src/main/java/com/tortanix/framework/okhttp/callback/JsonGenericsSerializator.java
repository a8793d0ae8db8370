/*
 * Default serializer for GenericsCallback: converts response text to the requested class through
 * JsonUtil.fromJson.
 */
package com.tortanix.framework.okhttp.callback;

import com.tortanix.framework.utils.JsonUtil;

/**
 * Json数据序列话
 *
 */
public class JsonGenericsSerializator implements IGenericsSerializator {
    /**
     * 将响应数据序列话为指定类型对象
     *
     * @param response 需要转换的数据
     * @return 指定的对象
     */
    @Override
    public <T> T transform(String response, Class<T> classOfT) {
        return JsonUtil.fromJson(response, classOfT);
    }
}
