/*
 * Handles the reply to a request to resend the SMS code for a ValidateCodeFragment. On success it
 * restarts the fragment's resend button countdown at 60000 ms, that is 60 seconds. On failure it
 * puts the button back into its retry state and shows the server message as a toast.
 */
package com.mimevio.shop.reconstract.user.register.ui;

import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.utils.AndroidUtils;

class ResendCodeCallback extends BaseCallback {
    final ValidateCodeFragment fragment;

    ResendCodeCallback(ValidateCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object object) {
        super.onSuccess(object);
        fragment.requestSMSVCB.startCountDown(60000L);
    }

    @Override
    public void onFailed(HttpError error) {
        super.onFailed(error);
        fragment.requestSMSVCB.showRetryState();
        AndroidUtils.showAppToast(error.msg);
    }
}
