/*
 * Turns an IdsEntity response into a modifiable ArrayList of its ids for the wrapped callback. A
 * response without an ids array is reported to that callback as a failure instead.
 */
package com.mimevio.shop.reconstract.live.manager;

import com.mimevio.shop.reconstract.live.model.IdsEntity;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.LegacyCallback;

import java.util.ArrayList;
import java.util.Arrays;

class IdsCallback extends LegacyCallback {
    final LiveRequestManager owner;
    final BaseCallback callback;

    IdsCallback(final LiveRequestManager owner, final BaseCallback callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }

    public void onSuccess(final Object result) {
        final IdsEntity idsEntity = (IdsEntity) result;
        if (idsEntity.ids != null) {
            // The new ArrayList is not tied to the ids array, so the caller may add or remove
            // entries. An empty array still counts as success and yields an empty list.
            final ArrayList list = new ArrayList<>(Arrays.asList(idsEntity.ids));
            this.callback.onSuccess(list);
            return;
        }
        // A null ids array becomes a synthetic HttpError with code 400 and a fixed message, so the
        // caller sees it as a failed request.
        this.callback.onFailed(new HttpError(400, "数据错误"));
    }

    @Override
    public void onFailed(final HttpError httpError) {
        this.callback.onFailed(httpError);
    }
}
