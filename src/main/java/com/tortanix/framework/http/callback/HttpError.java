/*
 * Carries a failure's status code and message to the callback hooks, plus an optional payload that
 * the two-argument constructor leaves null.
 */
package com.tortanix.framework.http.callback;

public class HttpError {
    public int status;
    public String msg;
    public Object data;

    public HttpError(int status, String msg) {
        this.status = status;
        this.msg = msg;
    }

    public HttpError(int status, String msg, Object data) {
        this.status = status;
        this.msg = msg;
        this.data = data;
    }
}
