/*
 * Subclass of the report sender whose four hooks each return null and whose upload simply calls
 * the base upload; the data given to its constructor sits in the inherited field.
 */
package com.tortanix.framework.exception.report;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class CompressHandler extends AbstractExceptionHandler{
    public CompressHandler(Object data) {
        super(data);
    }

    @Override
    protected RequestType getReqType() {
        return null;
    }

    @Override
    protected String getUrl() {
        return null;
    }

    @Override
    protected RequestParams getParams() {
        return null;
    }

    @Override
    protected AsyncHttpResponseHandler getResponseHandler() {
        return null;
    }

    @Override
    public void upload() {
        super.upload();
    }
}
