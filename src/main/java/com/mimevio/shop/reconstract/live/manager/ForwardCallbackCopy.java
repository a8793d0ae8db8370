/*
 * Hands both outcomes of a LegacyCallback straight to the wrapped BaseCallback. Success objects
 * and HttpErrors go through untouched, and the base-class handlers are not called.
 */
package com.mimevio.shop.reconstract.live.manager;

import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.LegacyCallback;

class ForwardCallbackCopy extends LegacyCallback {
    final LiveRequestManager owner;
    final BaseCallback callback;

    ForwardCallbackCopy(final LiveRequestManager owner, final BaseCallback callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }

    public void onSuccess(final Object o) {
        this.callback.onSuccess(o);
    }

    @Override
    public void onFailed(final HttpError httpError) {
        // Unlike some other adapters, super.onFailed is not called, so only the wrapped callback
        // reacts to the failure.
        this.callback.onFailed(httpError);
    }
}
