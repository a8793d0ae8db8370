package com.tortanix.framework.model.compat;

import com.tortanix.framework.http.callback.HttpError;

/**
 * The screen an upload task reports to: it checks the input first, shows progress, then the
 * result.
 */
public interface UploadDelegate {
    boolean preCheck();

    void showLoading();

    void cancelLoading();

    void showFail(HttpError error);

    void showSuccess(Object result);
}
