/*
 * Sends the password-reset and security-password requests and passes each response unchanged to
 * the caller's BaseCallback, after the wrapper's own base handler runs. One shared instance comes
 * from getInstance. The phone-based reset calls post a JSON body through LegacyRequests with an
 * empty params map and parse a BaseResult, while queryAccount and verifySecurityContext go through
 * ApiRequests with LegacyCallback wrappers. A JSONException while building a body is only printed,
 * and the request is still sent with the keys added before it.
 */
package com.mimevio.shop.reconstract.user.resetpassword.manager;

import android.text.TextUtils;

import com.mimevio.shop.reconstract.user.login.model.SecurityContext;
import com.mimevio.shop.reconstract.user.resetpassword.model.UserPasswordAccountResult;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.LegacyCallback;
import com.tortanix.framework.http.model.BaseResult;
import com.tortanix.framework.http.model.NewBaseResult;
import com.tortanix.framework.request.ApiRequests;
import com.tortanix.framework.request.LegacyRequests;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.ApiEndpoints;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPasswordManager {

    /**
     * Public and assignable, but getInstance creates an instance only while this is null.
     */
    public static ResetPasswordManager instance = null;

    private ResetPasswordManager() {

    }

    /**
     * 单例 获取ResetPasswordManager 实例
     */
    public static ResetPasswordManager getInstance() {

        // Locking on the class makes concurrent first calls create a single instance; every call
        // takes the lock, even after creation.
        synchronized (ResetPasswordManager.class) {
            if (instance == null) {
                instance = new ResetPasswordManager();
            }
            return instance;
        }
    }

    /**
     * Looks up the given account, and the response is parsed as UserPasswordAccountResult.
     */
    public void queryAccount(String account, final BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        ApiRequests.request(ApiEndpoints.securityAccountUrl,
                "2.0.0", params, UserPasswordAccountResult.class,
                new LegacyCallback() {

                    @Override
                    public void onSuccess(final Object obj) {
                        super.onSuccess(obj);
                        // callback must be non-null; it receives obj exactly as the request layer
                        // delivered it.
                        callback.onSuccess(obj);

                    }

                    @Override
                    public void onFailed(HttpError error) {
                        super.onFailed(error);
                        callback.onFailed(error);
                    }
                });
    }


    /**
     * Asks the server to send a reset code to phone and tags the request with this device's UUID.
     */
    public void requestValidateCode(String phone, final BaseCallback callback) {
        // Stays empty: all data travels in the JSON body.
        HashMap<String, String> params = new HashMap<>();
        JSONObject body = new JSONObject();
        try {
            body.put("Phone", phone);
            body.put("DeviceToken", AndroidUtils.getDeviceUuid());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        LegacyRequests.postJson(ApiEndpoints.sendResetPasswordCodeUrl, params, body,
                BaseResult.class, new BaseCallback() {

                    @Override
                    public void onSuccess(final Object obj) {
                        super.onSuccess(obj);
                        callback.onSuccess(obj);

                    }

                    @Override
                    public void onFailed(HttpError error) {
                        super.onFailed(error);
                        callback.onFailed(error);
                    }
                });

    }

    /**
     * Sends phone with the typed code for checking; unlike the send and reset calls, no device
     * token is included.
     */
    public void checkValidateCode(String phone, String validateCode, final BaseCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        JSONObject body = new JSONObject();
        try {
            body.put("Phone", phone);
            body.put("ValidateCode", validateCode);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        LegacyRequests.postJson(ApiEndpoints.verifyResetPasswordCodeUrl, params, body,
                BaseResult.class, new BaseCallback() {

                    @Override
                    public void onSuccess(final Object obj) {
                        super.onSuccess(obj);
                        callback.onSuccess(obj);

                    }

                    @Override
                    public void onFailed(HttpError error) {
                        super.onFailed(error);
                        callback.onFailed(error);
                    }
                });

    }

    /**
     * Submits the new password together with the phone, the checked code and the device UUID.
     */
    public void resetPassword(String phone, String password, String validateCode, final BaseCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        JSONObject body = new JSONObject();
        try {
            body.put("Phone", phone);
            body.put("Password", password);
            body.put("ValidateCode", validateCode);
            body.put("DeviceToken", AndroidUtils.getDeviceUuid());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        LegacyRequests.postJson(ApiEndpoints.updateUserPasswordUrl, params, body,
                BaseResult.class, new BaseCallback() {

                    @Override
                    public void onSuccess(final Object obj) {
                        super.onSuccess(obj);
                        callback.onSuccess(obj);

                    }

                    @Override
                    public void onFailed(HttpError error) {
                        super.onFailed(error);
                        callback.onFailed(error);
                    }
                });

    }

    /**
     * securityContext must be non-null. Its fields go out under lower-case keys, and userToken is
     * passed to ApiRequests.postJson with null in the params position.
     */
    public void verifySecurityContext(SecurityContext securityContext, String userToken, final BaseCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("account", securityContext.userName);
            body.put("code", securityContext.code);
            body.put("qid", securityContext.qid);
            // answer is left out of the body when it is null or empty, so an answer of "" produces
            // a body with no answer key.
            if (!TextUtils.isEmpty(securityContext.answer)) {
                body.put("answer", securityContext.answer);
            }
            body.put("password", securityContext.password);
            body.put("type", securityContext.type);
            body.put("verifytype", securityContext.verifyType);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        ApiRequests.postJson(ApiEndpoints.resetSecurityPasswordUrl,
                userToken, null, body, NewBaseResult.class, new LegacyCallback() {

                    @Override
                    public void onSuccess(final Object obj) {
                        super.onSuccess(obj);
                        callback.onSuccess(obj);

                    }

                    @Override
                    public void onFailed(HttpError error) {
                        super.onFailed(error);
                        callback.onFailed(error);
                    }
                });
    }
}
