package com.tortanix.framework.okhttp.callback;

/**
 * GenericsCallback数据序列化接口
 *
 */
public interface IGenericsSerializator {
    /**
     * 将响应数据序列话为指定类型对象
     *
     * @param response 需要转换的数据
     * @return 指定的对象
     */
    <T> T transform(String response, Class<T> classOfT);
}
