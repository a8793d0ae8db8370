/*
 * Serializable response envelope with a status, message, server time and typed payload.
 * BaseCallback treats Status 200 as success.
 */
package com.tortanix.framework.http.model;

import java.io.Serializable;

public class BaseResult<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    public int Status;
    public String Msg;
    public String ServerTime;
    public T Result;
}
