/*
 * Implements the model-level CustomInfoApi by delegating to the manager class of the same name,
 * which is why that class is written with its full package. upload queries the card for the given
 * CustomInfo and delivers the response as a one-element list after a CustomInfoImageTask has run.
 * remove forwards the response object unchanged, and reportUploadEvent cancels pending requests
 * instead of sending one. Each network path calls the base callback method before notifying the
 * caller.
 */
package com.mimevio.infoacqu.model;

import com.mimevio.infoacqu.manager.CustomInfoImageTask;
import com.tortanix.framework.http.callback.CustomsCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.MessageCallback;
import com.tortanix.framework.request.RequestSender;
import com.tortanix.framework.utils.ApiEndpoints;

import java.util.ArrayList;
import java.util.List;

/**
 * 清关信息请求
 */
public class CustomInfoRequest implements CustomInfoApi {

    @Override
    public void upload(final MessageCallback callback, final CustomInfo customInfo) {
        com.mimevio.infoacqu.manager.CustomInfoApi.queryCard(new CustomsCallback() {
            @Override
            public void onFailed(HttpError e) {
                super.onFailed(e);
                callback.onFailed(e);
            }

            @Override
            public void onLoginExpired(String message) {
                super.onLoginExpired(message);
                callback.onExpire(message);
            }

            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                // This customInfo shadows the parameter and holds the server's response, not the
                // object that was sent.
                CustomInfo customInfo = (CustomInfo) object;
                // Wrapped in a list because CustomInfoImageTask works on lists, so the caller
                // receives a list of size one.
                List<CustomInfo> list = new ArrayList<>();
                list.add(customInfo);
                new CustomInfoImageTask(list) {
                    @Override
                    public void onImagesReady(List<CustomInfo> list) {
                        callback.onSuccess(list);
                    }
                }.execute();
            }
        }, customInfo);
    }

    @Override
    public void remove(final MessageCallback callback, final CustomInfo customInfo) {
        com.mimevio.infoacqu.manager.CustomInfoApi.saveCard(new CustomsCallback() {
            @Override
            public void onFailed(HttpError e) {
                super.onFailed(e);
                callback.onFailed(e);
            }

            @Override
            public void onLoginExpired(String message) {
                super.onLoginExpired(message);
                callback.onExpire(message);
            }

            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                callback.onSuccess(object);
            }
        },  customInfo);
    }

    @Override
    public void reportUploadEvent(CustomInfo customInfo) {
        // Picks the URL whose pending calls are cancelled: idCardUploadUrl when isUpdate is true,
        // otherwise idCardUrl.
        RequestSender.getInstance().cancelCalls(customInfo.isUpdate ?
                ApiEndpoints.idCardUploadUrl : ApiEndpoints.idCardUrl);
    }
}
