/*
 * Generic asynchronous request that takes a model and reports through MessageCallback.
 */
package com.mimevio.infoacqu.model;

import com.tortanix.framework.http.callback.MessageCallback;

public interface ModelRequest<T> {
    void request(T t, MessageCallback callback);
}
