/*
 * Resends the same request while the response is not 2xx, up to maxNum extra times, and returns
 * the last response.
 */
package com.tortanix.framework.okhttp.interceptor;

import com.tortanix.framework.log.Loggers;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求失败时重试，最多重试 maxNum 次
 */

public class RetryPolicyInterceptor implements Interceptor {

    private static final String TAG = "RetryPolicyInterceptor";
    public int maxNum;

    public RetryPolicyInterceptor(int maxNum) {
        this.maxNum = maxNum;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        int retryNum = 0;
        // With maxNum 2 and constant failure, three calls are made; an IOException from proceed
        // escapes the loop.
        while (!response.isSuccessful() && retryNum < maxNum) {
            Loggers.d(TAG, "Request is not successful - " + retryNum);
            retryNum++;
            // Closing releases the failed response's connection before retrying.
            response.close();
            response = chain.proceed(request);
        }
        return response;
    }
}
