/*
 * Reads a response body as text and converts it to the subclass's type argument. String receives
 * the raw text, and any other class goes through the pluggable serializer.
 */
package com.tortanix.framework.okhttp.callback;

import android.text.TextUtils;

import com.tortanix.framework.http.HttpGzipManager;
import com.tortanix.framework.log.LogUtils;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * 泛型化Callback
 *
 * @param <T>
 */
public abstract class GenericsCallback<T> extends Callback<T> {
    IGenericsSerializator mGenericsSerializator = new JsonGenericsSerializator();

    public GenericsCallback(IGenericsSerializator serializator) {
        mGenericsSerializator = serializator;
    }

    /**
     * 解析响应（反序列化数据）
     *
     * @param response 网络请求响应
     * @param id       请求ID
     * @return 反序列化数据
     * @throws IOException
     */
    @SuppressWarnings("unchecked")
    @Override
    public T parseNetworkResponse(Response response, int id) throws IOException {
        // The body can be consumed only once; null or empty text returns null before any type
        // lookup.
        String string = response.body().string();
        if (TextUtils.isEmpty(string))
            return null;
        // The type comes from the direct superclass, so the callback must be declared as a
        // subclass of GenericsCallback<Foo>; a deeper subclass whose parent is not parameterized
        // makes the cast throw ClassCastException.
        Type genType = this.getClass().getGenericSuperclass();
        Type type = ((ParameterizedType) genType).getActualTypeArguments()[0];
        if (type == String.class)
            return (T) string;
        return (T) mGenericsSerializator.transform(string, (Class) type);
    }

    /**
     * 数据GZip解析回调
     *
     * @param response
     * @return
     */
    private String getGZipResponse(Response response) {
        String json = "";
        try {
            // HttpGzipManager turns the raw bytes into text; any exception is logged and the empty
            // string is returned.
            byte[] bytes = response.body().bytes();
            json = HttpGzipManager.getInstance().getString(bytes);
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
        return json;
    }
}
