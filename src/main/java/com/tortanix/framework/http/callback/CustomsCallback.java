/*
 * Replaces the base onResponse for CustomsBase responses. Status 0 goes to onSuccess, status 500
 * with result 10001 goes to onLoginExpired, and any other status becomes onFailed with the
 * response's status and msg.
 */
package com.tortanix.framework.http.callback;

import com.tortanix.framework.http.model.CustomsBase;

public class CustomsCallback extends BaseCallback {

    @Override
    public void onResponse(Object response) {
        // A response that is not a CustomsBase, null included, triggers no callback at all.
        if (response instanceof CustomsBase) {
            CustomsBase baseResult = (CustomsBase) response;
            if (baseResult.status == 500) {
                if (baseResult.result == 10001) {
                    onLoginExpired(baseResult.msg);
                } else {
                    onFailed(new HttpError(baseResult.status, baseResult.msg));
                }
            } else if (baseResult.status == 0) {
                onSuccess(response);
            } else {
                onFailed(new HttpError(baseResult.status, baseResult.msg));
            }
        }
    }

    public void onLoginExpired(String msg) {
    }
}
