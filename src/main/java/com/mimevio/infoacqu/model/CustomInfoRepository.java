/*
 * Implements CustomInfoSource on top of the manager-level CustomInfoApi, sending the single
 * VerifyModel given at construction with its requests. loadList fetches the entries and passes
 * them through a CustomInfoImageTask before reporting them. delete reports success only when the
 * server's CardDelResult says so. Both methods forward failures and login expiry to the caller's
 * callback after the base callback has handled them.
 */
package com.mimevio.infoacqu.model;

import com.mimevio.infoacqu.manager.CustomInfoImageTask;
import com.mimevio.infoacqu.manager.CustomInfoApi;
import com.tortanix.framework.http.callback.CustomsCallback;
import com.tortanix.framework.http.callback.HttpError;

import java.util.List;

public class CustomInfoRepository implements CustomInfoSource {

    /**
     * Kept for the repository's lifetime; delete writes name into it, so later loadList calls also
     * carry the name of the last deleted entry.
     */
    private VerifyModel verifyModel;

    public CustomInfoRepository(VerifyModel verifyModel) {
        this.verifyModel = verifyModel;
    }

    @Override
    public void loadList(final ListCallback callback) {
        CustomInfoApi.verify(new CustomsCallback() {
            @Override
            public void onFailed(HttpError e) {
                super.onFailed(e);
                callback.onFailed(e);
            }

            @Override
            public void onLoginExpired(String message) {
                super.onLoginExpired(message);
                callback.onExpire(message);
            }

            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                CustomInfoResult customInfoResult = (CustomInfoResult) object;

                final List<CustomInfo> list = customInfoResult.list;
                // The caller gets the list only once the image task calls onImagesReady, not when
                // the network response arrives.
                new CustomInfoImageTask(list) {
                    @Override
                    public void onImagesReady(List<CustomInfo> customInfos) {
                        callback.onSuccess(customInfos);
                    }
                }.execute();
            }
        }, verifyModel);
    }

    @Override
    public void delete(final OperationCallback callback, CustomInfo customInfo) {
        //获取删除参数
        verifyModel.name = customInfo.name;
        CustomInfoApi.deleteCard(verifyModel, new CustomsCallback() {

            @Override
            public void onFailed(HttpError e) {
                super.onFailed(e);
                callback.onFailed(e);
            }

            @Override
            public void onLoginExpired(String message) {
                super.onLoginExpired(message);
                callback.onExpire(message);
            }

            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                CardDelResult result = (CardDelResult) object;
                if (result.success)
                    callback.onSuccess(object);
                else{
                    // Goes through this callback's own onFailed, so the base handling runs and the
                    // caller receives onFailed with code 400 and the server message; a response
                    // with success false never reaches callback.onSuccess.
                    onFailed(new HttpError(400, result.message));
                }
            }
        }, customInfo);
    }
}
