/*
 * Posts one ExceptionItem as form fields to the URL that ExceptionMgr gives, and logs the server's
 * reply text whether the request succeeds or fails. upload adds nothing to the base flow, which
 * calls getUrl, getParams and getResponseHandler in that order.
 */
package com.tortanix.framework.exception.report;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.tortanix.framework.exception.ExceptionMgr;
import com.tortanix.framework.log.LogUtils;

import org.apache.http.Header;

public class SingleSendHandler extends AbstractExceptionHandler {

    public SingleSendHandler(Object data) {
        super(data);
    }

    @Override
    protected RequestType getReqType() {
        return RequestType.Post;
    }

    @Override
    protected String getUrl() {
        return ExceptionMgr.getUploadUrl();
    }

    @Override
    protected RequestParams getParams() {
        // data must be an ExceptionItem or null; a null item yields null parameters.
        ExceptionItem source = ((ExceptionItem)this.data);
        if (source == null) {
            return null;
        }

        RequestParams params = new RequestParams();

        params.add("AppName", source.getAppName());
        params.add("AppVersion", source.getAppVersion());
        params.add("Platform", source.getPlatform());
        params.add("PhoneType", source.getPhoneType());
        // CreateTime must be set, since it is read here and sent as milliseconds since the epoch.
        params.add("CreateTime", String.valueOf(source.getCreateTime().getTime()));
        params.add("Message", source.getMessage());
        params.add("StackTrace", source.getStackTrace());
        params.add("ErrorType", "" + source.getErrorType());
        // The enum is sent by name, so the default level becomes "Fatal"; an ErrorType of 3
        // becomes "3".
        params.add("ErrorLevel", "" + source.getErrorLevel());
        params.add("OtherInfo", source.getOtherInfo());
        return params;
    }

    @Override
    protected AsyncHttpResponseHandler getResponseHandler() {
        // A new handler is built per call; both outcomes only log the body text.
        AsyncHttpResponseHandler resp = new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                LogUtils.debug(responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                LogUtils.debug(responseString);
            }
        };
        return resp;
    }

    @Override
    public void upload() {
        super.upload();
    }
}
