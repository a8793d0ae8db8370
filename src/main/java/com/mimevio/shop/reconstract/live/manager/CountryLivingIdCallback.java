/*
 * Adapts a response whose payload sits in the Result field of a CountryLivingIdResult, passing
 * only that field on to a wrapped BaseCallback and forwarding failures to it.
 */
package com.mimevio.shop.reconstract.live.manager;

import com.mimevio.shop.reconstract.live.model.CountryLivingIdResult;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;

class CountryLivingIdCallback extends BaseCallback {
    final LiveRequestManager owner;
    final BaseCallback callback;

    CountryLivingIdCallback(final LiveRequestManager owner, final BaseCallback callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }

    public void onSuccess(final Object result) {
        // The cast requires the response to be a CountryLivingIdResult; any other type throws
        // ClassCastException here. The caller receives only the Result field.
        this.callback.onSuccess(((CountryLivingIdResult) result).Result);
    }

    @Override
    public void onFailed(final HttpError httpError) {
        // Failure goes to the base class handler and then to the wrapped callback.
        super.onFailed(httpError);
        this.callback.onFailed(httpError);
    }
}
