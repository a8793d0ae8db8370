/*
 * Static wrappers for two settings requests. updateSwitch posts the model's params to
 * pushConfigUrl and expects a SwitchResult; fetchSettings requests pushConfigAltUrl without a body
 * and expects a SettingResult. Both pass the parsed result to the given callback.
 */
package com.mimevio.shop.ui.msg.manager;

import com.mimevio.shop.ui.msg.model.SettingModel;
import com.mimevio.shop.ui.msg.model.SettingResult;
import com.mimevio.shop.ui.msg.model.SwitchResult;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.request.ApiRequests;
import com.tortanix.framework.utils.ApiEndpoints;

import java.util.Map;

public class SettingApi {
    public static void updateSwitch(SettingModel settingModel, BaseCallback baseCallback) {
        ApiRequests.postJson(ApiEndpoints.pushConfigUrl, "1.0.0", null,
                settingModel.getParams(), SwitchResult.class, baseCallback);
    }

    public static void fetchSettings(BaseCallback baseCallback) {
        ApiRequests.request(ApiEndpoints.pushConfigAltUrl, "1.0.0", (Map) null,
                SettingResult.class, baseCallback);
    }
}
