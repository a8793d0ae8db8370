/*
 * Sends custom info through the model request and reports the outcome on a LoadableView. submit
 * shows loading type 1, and each callback dismisses loading before showing the result, the expiry
 * message or the failure.
 */
package com.mimevio.infoacqu.manager;

import com.mimevio.infoacqu.a.LoadableView;
import com.mimevio.infoacqu.model.CardImgFetcher;
import com.mimevio.infoacqu.model.CustomInfo;
import com.mimevio.infoacqu.model.ModelRequest;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.MessageCallback;

/**
 * 描述：上传自定义信息的 presenter
 */
public class CustomInfoSubmitPresenter {

    ModelRequest model;
    LoadableView view;

    public CustomInfoSubmitPresenter(LoadableView view) {

        this.view = view;
        // The model is always a CardImgFetcher; only the view comes from the caller.
        model = new CardImgFetcher();
    }

    public void submit(CustomInfo info) {

        view.showLoading(1);
        model.request(info, new MessageCallback() {

            @Override public void onSuccess(Object o) {
                super.onSuccess(o);
                view.dismissLoading();
                view.showResult(o);
            }

            @Override public void onExpire(String expire) {
                super.onExpire(expire);
                view.dismissLoading();
                view.showError(expire);
            }

            @Override public void onFailed(HttpError errorResult) {
                super.onFailed(errorResult);
                view.dismissLoading();
                view.showFailure(errorResult);
            }
        });
    }
}
