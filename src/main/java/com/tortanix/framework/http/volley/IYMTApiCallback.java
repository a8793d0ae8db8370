package com.tortanix.framework.http.volley;

public interface IYMTApiCallback<T> {

    /**
     * 返回的结果还包含status
     *
     * @param t
     */
    public void onResponse(T t);

    /**
     * 返回的结果status为200是成功
     *
     * @param data
     */
    public void onSuccess(Object data);


    /**
     * 返回的结果status不为200是失败
     *
     * @param status
     */
    public void onFailed(YMTAPIStatus status);

    /**
     * 网络出错
     *
     * @param status
     */
    public void onNetWorkError(YMTAPIStatus status);
}
