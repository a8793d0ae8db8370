/*
 * Callback that sorts a NewBaseResult into success, failure or no result according to its status
 * field.
 */
package com.mimevio.shop.reconstract.base;

import com.mimevio.shop.reconstract.base.utils.YMTTimeUtil;
import com.mimevio.shop.reconstract.global.manager.ConfigController;
import com.mimevio.shop.reconstract.global.model.GlobalConfigEntity;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;

public class YMTNewApiCallback extends YMTApiCallback {
    @Override
    public void onResponse(Object baseResult) {
        // The cast throws ClassCastException for any other result type, so requests using this
        // callback must parse into NewBaseResult or a subclass.
        NewBaseResult result = (NewBaseResult) baseResult;
        if (result == null) {
            onNoResult();
        } else if (result.status == 0) {
            onSuccess(baseResult);
        } else {
            // Status 402 also requests the global config to reset the server time. The failure
            // below is still reported for 402, as for any other non-zero status.
            if (result.status == 402) {
                //通过接口校正服务器时间
                ConfigController.requestGlobalConfig(new YMTApiCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        GlobalConfigEntity globalConfigEntity = (GlobalConfigEntity) result;
                        YMTTimeUtil.setServerTime(globalConfigEntity.serverTime);
                    }
                });
            } else if (result.status == 401) {
            }
            YMTAPIStatus status = new YMTAPIStatus(result.status, result.msg);
            onFailed(status);
        }
    }
}
