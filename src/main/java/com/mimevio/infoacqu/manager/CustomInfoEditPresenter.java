/*
 * Drives a custom info detail screen. update sends changed info to the model only when isUpdate is
 * set. startUpload first runs a CustomInfoEncodeTask that turns the two image files into base64,
 * gives the task to the view, and when encoding finishes submits the info through the model and
 * shows the returned detail. Each server outcome dismisses loading before reporting a result,
 * failure or expiry message.
 */
package com.mimevio.infoacqu.manager;

import com.mimevio.infoacqu.a.CustomInfoDetailView;
import com.mimevio.infoacqu.model.CustomInfo;
import com.mimevio.infoacqu.model.CustomInfoApi;
import com.mimevio.infoacqu.model.CustomInfoRequest;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.MessageCallback;

/**
 * 描述：自定义信息的修改交给 Presenter 处理
 */
public class CustomInfoEditPresenter {

    private CustomInfoApi model;
    public CustomInfoDetailView view;
    /**
     * Only delete sets it; once true, failures from submitToServer still dismiss loading but show
     * no message.
     */
    public boolean deleting = false;
    public CustomInfoEditPresenter(CustomInfoDetailView model) {

        this.view = model;
        this.model = new CustomInfoRequest();
    }

    public void update(CustomInfo info) {

        // For a new record (isUpdate false) nothing is sent and no loading is shown.
        if (info.isUpdate) {// 只有修改时才提交
            view.showLoading(0);
            model.upload(new MessageCallback() {

                @Override public void onFailed(HttpError errorResult) {
                    super.onFailed(errorResult);
                    view.dismissLoading();
                    view.showFailure(errorResult);
                }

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
            }, info);
        }
    }

    public void startUpload(CustomInfo info) {

        CustomInfoEncodeTask customInfoEncodeTask = new CustomInfoEncodeTask(info) {

            @Override public void onImagesEncoded(CustomInfo info) {
                // Runs on the main thread after encoding, with the same info object whose base64
                // fields are now filled.
                submitToServer(info);
            }

        };
        // The view receives the task before it starts, so it holds a reference from the moment the
        // task runs.
        view.attachTask(customInfoEncodeTask);
        customInfoEncodeTask.execute();
    }

    private void submitToServer(CustomInfo info) {

        model.remove(new MessageCallback() {

            @Override public void onFailed(HttpError errorResult) {
                super.onFailed(errorResult);
                view.dismissLoading();
                if (!deleting){
                    view.showFailure(errorResult);
                }
            }

            @Override public void onExpire(String expire) {
                super.onExpire(expire);
                view.dismissLoading();
                view.showError(expire);
            }

            @Override public void onSuccess(Object o) {
                super.onSuccess(o);
                view.dismissLoading();
                view.showDetail(o);
            }
        }, info);
    }

    public void detach() {
        // 隐藏加载动画
        view.hideLoading();
    }

    public void delete(CustomInfo info) {
        deleting = true;
        model.reportUploadEvent(info);
    }
}
