/*
 * Mediates between a custom info list screen and its repository. Loading and deleting first set a
 * loading type (0 for the list, 1 for a delete), call the repository, and in every outcome hide
 * the loading state before reporting the items, the removed position, a request failure or a
 * login-expiry message. Edit and image taps coming from the adapter are passed straight back to
 * the view.
 */
package com.mimevio.infoacqu.manager;

import com.mimevio.infoacqu.a.CustomInfoListView;
import com.mimevio.infoacqu.model.CustomInfo;
import com.mimevio.infoacqu.model.CustomInfoRepository;
import com.mimevio.infoacqu.model.CustomInfoSource;
import com.mimevio.infoacqu.model.ListCallback;
import com.mimevio.infoacqu.model.OperationCallback;
import com.mimevio.infoacqu.model.VerifyModel;
import com.tortanix.framework.http.callback.HttpError;

import java.util.List;

/**
 * @description: 自定义信息数据栈
 */
public class CustomInfoController {

    // 视图显示需要
    private CustomInfoListView view;

    // 业务数据交给 model repository 处理
    private CustomInfoSource repository;

    public CustomInfoController(CustomInfoListView view, VerifyModel model) {
        this.view = view;
        // The view and repository are fixed at construction; there is no setter to replace either.
        this.repository = new CustomInfoRepository(model);
    }

    public void loadCustomInfos() {

        view.setLoading(0);
        // hideLoading runs first in each branch, so the loading state ends whatever the outcome.
        repository.loadList(new ListCallback() {

            @Override public void onSuccess(List<CustomInfo> remoteInfos) {
                view.hideLoading();
                view.showItems(remoteInfos);
            }

            @Override public void onFailed(HttpError errorResult) {
                view.hideLoading();
                view.showRequestFailure(errorResult);
            }

            @Override public void onExpire(String expire) {
                view.hideLoading();
                view.showError(expire);
            }
        });
    }

    // 删除一条信息，成功后通知界面移除该项
    public void submit(final int position, CustomInfo info) {
        view.setLoading(1);
        repository.delete(new OperationCallback() {

            @Override public void onSuccess(Object o) {
                view.hideLoading();
                // Reports the position the caller passed in, not one looked up from info.
                view.onItemDeleted(position);
            }

            @Override public void onFailed(HttpError errorResult) {
                view.hideLoading();
                view.showDeleteFailure(errorResult);
            }

            @Override public void onExpire(String expire) {
                view.hideLoading();
                view.showError(expire);
            }
        }, info);
    }

    public void edit(CustomInfo info) {
        view.editItem(info);
    }

    public void remove(CustomInfo info) {
        // 点击证件照片，交给界面处理
        view.deleteItem(info);
    }

}
