/*
 * Wraps a Retrofit Rx observable and delivers its outcome to a BaseCallback. subscribe2 checks
 * connectivity, stores the callback, runs the request on the io scheduler and observes on the main
 * thread. Each emitted response goes to handleResponse. A successful String body goes to
 * onSuccess; any other successful body is checked for status 401 and then goes to onResponse. A
 * non-2xx response goes to onFailed with the HTTP code and the server's message. Errors from the
 * stream go to onFailed with code 500.
 */
package com.tortanix.framework.request;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.tortanix.framework.app.App;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.model.BaseResult;
import com.tortanix.framework.http.model.NewBaseResult;
import com.tortanix.framework.utils.JsonUtils;

import java.io.IOException;

import retrofit2.Response;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ResponseSubscriber<T>{

    private Subscription subscription;
    private Observable<Response<T>> observable;
    private BaseCallback callback;

    public ResponseSubscriber(Observable<Response<T>> observable) {
        this.observable = observable;
    }

    /**
     * Returns null when offline, after the callback has already been told, so callers must check
     * the result. A second call replaces the stored callback.
     */
    public ResponseSubscriber subscribe2(BaseCallback callback) {
        boolean isValidCallback = isValidCallback(callback);
        if (!isValidCallback) return null;

        this.callback = callback;
        subscription = observable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        onRequestError(e);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((Response)o);
                    }

                    public void handleResponse(Response<T> response) {
                        ResponseSubscriber.this.handleResponse(response);
                    }
                });
        return this;
    }

    private boolean isValidCallback(BaseCallback callback) {
        return !ApiRequests.checkNetwork(callback);
    }

    /**
     * Any stream error, including exceptions thrown from onNext, ends here as a fixed 500 failure.
     */
    private void onRequestError(Throwable e) {
        e.printStackTrace();
        HttpError error = new HttpError(500, "请求网络失败");
        callback.onFailed(error);
    }

    private boolean handleResponse(Response<T> response) {
        HttpDownloader.getInstance().logResponse(response.raw());
        int code = response.code();
        T body = response.body();
        // A null body throws before the status is examined, which leads to onError and the 500
        // failure.
        if (null == body) {
            throw new NullPointerException();
        }
        if (response.isSuccessful()) {
            if (body instanceof String) {
                callback.onSuccess(body);
            } else {
                handleUnauthorized(body);
                // 回调成功
                callback.onResponse(body);
            }
        } else {
            HttpDownloader.ErrorResponse errorResponse = null;
            try {
               // An IOException while reading the error body leaves errorResponse null, so the
               // default message is used.
               errorResponse = JsonUtils.fromJson(response.errorBody().string(), HttpDownloader.ErrorResponse.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The server message is used only when parsing succeeded and the message is not empty.
            String message = "请求网络失败";
            if (null != errorResponse) {
                if (TextUtils.isEmpty(errorResponse.message)) {
                    message = "请求网络失败";
                } else {
                    message = errorResponse.message;
                }
            }
            HttpError error = new HttpError(code, message);
            callback.onFailed(error);
        }
        return true;
    }

    /**
     * Both result types are checked because their status fields have different names. A status of
     * 401 sends a local broadcast with action "401" and does not stop onResponse from being
     * called.
     */
    public static void handleUnauthorized(Object obj) {
        if (obj instanceof NewBaseResult) {
            NewBaseResult result = (NewBaseResult) obj;
            if (result.status == 401) {
                Intent intent = new Intent("401");
                LocalBroadcastManager.getInstance(App.getInstance()).sendBroadcast(intent);
            }
        } else if (obj instanceof BaseResult) {
            int status = ((BaseResult) obj).Status;
            if (status == 401) {
                Intent intent = new Intent("401");
                LocalBroadcastManager.getInstance(App.getInstance()).sendBroadcast(intent);
            }
        }
    }

}
