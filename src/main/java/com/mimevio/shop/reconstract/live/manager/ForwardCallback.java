/*
 * Relays a LegacyCallback's outcome to a wrapped BaseCallback, passing the success object and the
 * HttpError through unchanged, with no base-class handling on either path.
 */
package com.mimevio.shop.reconstract.live.manager;

import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.LegacyCallback;

class ForwardCallback extends LegacyCallback {
    final LiveRequestManager owner;
    final BaseCallback callback;

    ForwardCallback(final LiveRequestManager owner, final BaseCallback callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }

    public void onSuccess(final Object o) {
        // The result is passed on as received, without a cast or unwrapping.
        this.callback.onSuccess(o);
    }

    @Override
    public void onFailed(final HttpError httpError) {
        this.callback.onFailed(httpError);
    }
}
