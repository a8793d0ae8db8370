package com.tortanix.framework.request.listener;

import com.tortanix.framework.okhttp.interceptor.RetryPolicyInterceptor;

/**
 * Per-request policy of the listener-based request path: a failed (non-2xx) answer is asked
 * again up to maxNum times.
 */
public class ApiListener extends RetryPolicyInterceptor {

    public ApiListener(int maxNum) {
        super(maxNum);
    }
}
