/*
 * Static helpers that send custom info requests to the server. Each method copies fields from a
 * VerifyModel or CustomInfo into request parameters, names an endpoint, API version "1.0.0" and
 * the class the response is parsed into, and supplies an anonymous callback. The CustomsCallback
 * wrappers run their superclass handler first and then forward success, failure or login expiry to
 * the caller's callback; fetchPersonalId instead uses the ApiClient builder with a BaseCallback
 * that forwards only success and failure. Every method returns void, so results arrive only
 * through those callbacks.
 */
package com.mimevio.infoacqu.manager;

import com.mimevio.infoacqu.model.CardDelResult;
import com.mimevio.infoacqu.model.CardImgModel;
import com.mimevio.infoacqu.model.CustomInfo;
import com.mimevio.infoacqu.model.CustomInfoResult;
import com.mimevio.infoacqu.model.PersonalIDItem;
import com.mimevio.infoacqu.model.UpdateCardResult;
import com.mimevio.infoacqu.model.VerifyModel;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.CustomsCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.request.ApiClient;
import com.tortanix.framework.request.ApiRequests;
import com.tortanix.framework.utils.ApiEndpoints;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: custom info server API
 */
public class CustomInfoApi {

    public static int pendingCount = 0;

    /**
     * 以证件号，证件类型查询证件信息
     */
    public static void verify(final CustomsCallback callback, VerifyModel model) {
        assert model != null;
        // Numeric fields are turned into strings with String.valueOf so every value fits the
        // String map; session is passed as it is.
        HashMap<String,String> map = new HashMap<>();
        map.put("code", String.valueOf(model.code));
        map.put("type", String.valueOf(model.type));
        map.put("verifytype", String.valueOf(model.verifytype));
        map.put("session", model.session);
        // The response is parsed as CustomInfoResult and handed unchanged to the caller's
        // onSuccess.
        ApiRequests.request(ApiEndpoints.idCardUrl, "1.0.0", map,
                CustomInfoResult.class, new CustomsCallback() {
                    // Each override runs the superclass handler before the caller's, so any shared
                    // handling in CustomsCallback happens first.
                    @Override public void onFailed(HttpError errorResult) {
                        super.onFailed(errorResult);
                        callback.onFailed(errorResult);
                    }

                    @Override public void onLoginExpired(String expiredMsg) {
                        super.onLoginExpired(expiredMsg);
                        callback.onLoginExpired(expiredMsg);
                    }

                    @Override public void onSuccess(Object o) {
                        super.onSuccess(o);
                        callback.onSuccess(o);
                    }
                });
    }

    /**
     * 删除证件
     */
    public static void deleteCard(VerifyModel model, final CustomsCallback callback, CustomInfo info) {

        // Unlike verify, the parameters go in a JSON body, and the name comes from info while the
        // other fields come from model.
        JSONObject params = new JSONObject();
        assert model != null;
        // A JSONException is only printed, and the request is still sent with whichever fields
        // were put before the failure.
        try {
            params.put("name", info.name);
            params.put("code", model.code);
            params.put("type", model.type);
            params.put("verifytype", model.verifytype);
            params.put("session", model.session);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Same endpoint as verify, but sent with postJsonWithVersion and parsed as CardDelResult.
        ApiRequests.postJsonWithVersion(ApiEndpoints.idCardUrl,
                "1.0.0", params, CardDelResult.class,
                new CustomsCallback() {
                    @Override public void onFailed(HttpError errorResult) {
                        super.onFailed(errorResult);
                        callback.onFailed(errorResult);
                    }

                    @Override public void onLoginExpired(String expiredMsg) {
                        super.onLoginExpired(expiredMsg);
                        callback.onLoginExpired(expiredMsg);
                    }

                    @Override public void onSuccess(Object o) {
                        super.onSuccess(o);
                        callback.onSuccess(o);
                    }
                });
    }

    /**
     * 保存证件，包括图片，请提前 base64 编码。新增与修改使用不同的接口
     */
    public static void saveCard(final CustomsCallback callback, CustomInfo info) {

        // isUpdate true selects the upload endpoint; false selects the plain card endpoint, which
        // is used for new cards.
        String uri = info.isUpdate ?ApiEndpoints.idCardUploadUrl: ApiEndpoints.idCardUrl;

        ApiRequests.postJson(uri, "1.0.0",
                info.getParams(), info.getParams(),
                UpdateCardResult.class, new CustomsCallback() {
                    // Failure, expiry and success follow the same superclass-first, then forward
                    // order as in verify.
                    @Override public void onFailed(HttpError errorResult) {
                        super.onFailed(errorResult);
                        callback.onFailed(errorResult);
                    }

                    @Override public void onLoginExpired(String expiredMsg) {
                        super.onLoginExpired(expiredMsg);
                        callback.onLoginExpired(expiredMsg);
                    }

                    @Override public void onSuccess(Object o) {
                        super.onSuccess(o);
                        callback.onSuccess(o);
                    }
                });
    }

    /**
     * 以姓名，证件类型，证件号，本人验证方式，会话ID获取证件详情
     */
    public static void queryCard(final CustomsCallback callback, CustomInfo info) {

        // Same fields as verify, but read from info and with the name added; the response is
        // parsed directly into a CustomInfo.
        Map<String,String> map = new HashMap<>();
        map.put("name", info.name);
        map.put("code", String.valueOf(info.code));
        map.put("type", String.valueOf(info.type));
        map.put("verifytype", String.valueOf(info.verifytype));
        map.put("session", info.session);
        ApiRequests.request(ApiEndpoints.idCardDetailUrl, "1.0.0", map,
                CustomInfo.class, new CustomsCallback() {
                    @Override public void onFailed(HttpError errorResult) {
                        super.onFailed(errorResult);
                        callback.onFailed(errorResult);
                    }

                    @Override public void onLoginExpired(String expiredMsg) {
                        super.onLoginExpired(expiredMsg);
                        callback.onLoginExpired(expiredMsg);
                    }

                    @Override public void onSuccess(Object o) {
                        super.onSuccess(o);
                        callback.onSuccess(o);
                    }
                });
    }

    public static void fetchPersonalId(final BaseCallback callback) {

        // The builder sets the version and callback before execute, which sends the request and
        // parses the result as PersonalIDItem.
        new ApiClient.Builder(ApiEndpoints.idCardCountUrl)
                .setApiVersion("1.0.0")
                .setCallback(new BaseCallback() {
                    // These overrides do not call super and have no login-expiry path, so the
                    // caller sees only success or failure.
                    @Override public void onSuccess(Object o) {
                        callback.onSuccess(o);
                    }

                    @Override public void onFailed(HttpError errorResult) {
                        callback.onFailed(errorResult);
                    }
                }).execute(PersonalIDItem.class);
    }

    public static void uploadCardImage(final CustomsCallback callback, CustomInfo info) {

        // Mirrors queryCard's parameters and adds side, which the adapter sets to 1 for the photo
        // or 2 for the emblem; the response is parsed as CardImgModel.
        Map<String, String> map = new HashMap<>();
        map.put("name", info.name);
        map.put("code",String.valueOf(info.code));
        map.put("type", String.valueOf(info.type));
        map.put("verifytype", String.valueOf(info.verifytype));
        map.put("session", info.session);
        map.put("side", String.valueOf(info.side));
        ApiRequests.request(ApiEndpoints.idCardImgDetailUrl,
                "1.0.0", map, CardImgModel.class, new CustomsCallback() {

                    @Override public void onFailed(HttpError errorResult) {
                        super.onFailed(errorResult);
                        callback.onFailed(errorResult);
                    }

                    @Override public void onLoginExpired(String expiredMsg) {
                        super.onLoginExpired(expiredMsg);
                        callback.onLoginExpired(expiredMsg);
                    }

                    @Override public void onSuccess(Object o) {
                        super.onSuccess(o);
                        callback.onSuccess(o);
                    }
                });
    }

}
