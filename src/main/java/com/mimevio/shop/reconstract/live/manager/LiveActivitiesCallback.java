package com.mimevio.shop.reconstract.live.manager;

import com.mimevio.shop.reconstract.live.model.LiveDataItem;
import com.mimevio.shop.reconstract.live.model.LiveDataResult;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;

import java.util.List;

/**
 * Gets the activity list out of a LiveDataResult for the caller.
 */
class LiveActivitiesCallback extends BaseCallback {
    final LiveRequestManager owner;
    final BaseCallback callback;

    LiveActivitiesCallback(final LiveRequestManager owner, final BaseCallback callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }

    public void onSuccess(final Object result) {
        // The response must be a LiveDataResult whose Result is a LivingActivities. The
        // caller receives its Activities list, which may be null.
        final List<LiveDataItem> activities = ((LiveDataResult) result).Result.Activities;
        this.callback.onSuccess(activities);
    }

    @Override
    public void onFailed(final HttpError httpError) {
        // The base handler runs first, and then the caller is notified.
        super.onFailed(httpError);
        this.callback.onFailed(httpError);
    }
}
