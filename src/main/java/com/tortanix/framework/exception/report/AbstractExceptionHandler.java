/*
 * Sends an error report over HTTP: subclasses supply the method, URL, parameters and response
 * handler, and upload reads them and passes them to AsyncHttpUtil. The report object sits in the
 * shared data field for subclasses to read.
 */
package com.tortanix.framework.exception.report;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tortanix.framework.http.AsyncHttpUtil;

public abstract class AbstractExceptionHandler {

    protected Object data;

    protected AbstractExceptionHandler(Object data) {
        this.data = data;
    }

    protected abstract RequestType getReqType();

    protected abstract String getUrl();

    protected abstract RequestParams getParams();

    protected abstract AsyncHttpResponseHandler getResponseHandler();

    public void upload() {
        // Each of the two enum constants maps to one AsyncHttpUtil call.
        switch (getReqType()) {
            case Get:
                AsyncHttpUtil.get(getUrl(), getParams(), getResponseHandler());
                break;
            case Post:
                AsyncHttpUtil.post(getUrl(), getParams(), getResponseHandler());
                break;
        }
    }

    protected enum RequestType {
        Get, Post
    }
}
