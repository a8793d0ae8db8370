/*
 * Fetches card image data for a CustomInfo through the manager-level CustomInfoApi. It hands the
 * result to the caller only after a CardImgUploadTask has finished with it. Failures and login
 * expiry go straight to the caller after the base callback runs.
 */
package com.mimevio.infoacqu.model;

import com.mimevio.infoacqu.manager.CardImgUploadTask;
import com.mimevio.infoacqu.manager.CustomInfoApi;
import com.tortanix.framework.http.callback.CustomsCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.MessageCallback;

public class CardImgFetcher implements ModelRequest<CustomInfo> {
    @Override
    public void request(final CustomInfo customInfo, final MessageCallback callback) {
        CustomInfoApi.uploadCardImage(new CustomsCallback() {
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
                // The response must be a CardImgModel; any other type throws ClassCastException
                // here.
                CardImgModel cardImgModel = (CardImgModel) object;

                new CardImgUploadTask(cardImgModel) {
                    @Override
                    public void onCardImgReady(CardImgModel cardImgModel) {
                        // Passes on the instance the task hands back, which shadows the response
                        // variable of the same name.
                        callback.onSuccess(cardImgModel);
                    }
                }.execute();
            }
        }, customInfo);
    }
}
