/*
 * Singleton wrapping the registration endpoints; each method issues one request and forwards the
 * parsed result or HttpError to the caller's BaseCallback. fetchValidationCode returns an image
 * code with its sign, checkPhoneSupported asks whether a number can register, verifyImageCode and
 * verifySmsCode check codes the user typed, and commitRegister posts the collected
 * RegisterUserModel. No per-request state is held, so the class itself enforces no order on these
 * steps.
 */
package com.mimevio.shop.reconstract.user.register.manager;

import com.mimevio.shop.reconstract.user.register.model.RegisterCommitResult;
import com.mimevio.shop.reconstract.user.register.model.RegisterMobileUserImageCodeResult;
import com.mimevio.shop.reconstract.user.register.model.RegisterUserModel;
import com.mimevio.shop.reconstract.user.register.model.SupportedPhonCheckResult;
import com.mimevio.shop.reconstract.user.register.model.ValidationCodeDataResult;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.model.BaseResult;
import com.tortanix.framework.request.LegacyRequests;
import com.tortanix.framework.utils.ApiEndpoints;
import com.tortanix.framework.utils.AndroidUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterManager {

    public static RegisterManager instance = null;

    private RegisterManager() {
    }

    /**
     * Lazily creates the single instance; the class lock is taken on every call so two threads
     * cannot each build one.
     */
    public static RegisterManager getInstance() {
        synchronized (RegisterManager.class) {
            if (instance == null) {
                instance = new RegisterManager();
            }

            return instance;
        }
    }

    /**
     * 把图片验证码加载下来
     *
     * @param callback
     */
    public void fetchValidationCode(final BaseCallback callback) {

        HashMap<String, String> apiParams = new HashMap<>();
        // Sends an empty parameter map; the reply is parsed into ValidationCodeDataResult, whose
        // item holds the sign and the image URL.
        LegacyRequests.get(ApiEndpoints.validationCodeUrl, apiParams, ValidationCodeDataResult.class, new BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                // Each wrapper lets the base BaseCallback handler run first, then forwards the
                // same object to the caller.
                super.onSuccess(result);
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }

    /**
     * 手机号是否支持注册
     *
     * @param phoneNum 用户手机号
     * @param callback
     */
    public void checkPhoneSupported(final String phoneNum, final BaseCallback callback) {
        HashMap<String, String> apiParams = new HashMap<>();
        // 手机号作为查询参数拼到URL上，需先编码
        String encodedPhone = String.valueOf(phoneNum);
        try {
            // Encoding keeps characters such as '+' or spaces intact in the query string, e.g.
            // "+86 138" becomes "%2B86+138"; UTF-8 is a charset every Java platform must support.
            encodedPhone = URLEncoder.encode(encodedPhone, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The phone travels only in the URL; apiParams stays empty.
        LegacyRequests.get(ApiEndpoints.smsDownlinkSupportUrl + "?phone=" + encodedPhone, apiParams, SupportedPhonCheckResult.class, new BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }

    /**
     * 从服务器端校验图片验证码是否正确
     *
     * @param phoneNum 用户手机号
     * @param sign     图片验证标识唯一Id
     * @param callback
     */
    public void verifyImageCode(String phoneNum, String verifyCode, String sign, final BaseCallback callback) {

        HashMap<String, String> apiParams = new HashMap<>();

        JSONObject json = new JSONObject();
        try {
            // Server field names differ from the parameter names: verifyCode is sent as Code and
            // sign as Sign.
            json.put("Phone", phoneNum);
            json.put("Sign", sign);
            json.put("Code", verifyCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LegacyRequests.postJson(ApiEndpoints.registerMobileImageCodeUrl, apiParams, json, RegisterMobileUserImageCodeResult.class, new BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }

    /**
     * 从服务器检验短信验证码是否正确
     *
     * @param phoneNum 用户手机
     * @param smsCode  短信验证码
     * @param callback
     */
    public void verifySmsCode(String phoneNum, String smsCode, final BaseCallback callback) {
        HashMap<String, String> apiParams = new HashMap<>();

        JSONObject json = new JSONObject();
        try {
            json.put("Phone", phoneNum);
            // The SMS code goes out as ValidateCode, the same key commitRegister uses; the reply
            // is parsed as a plain BaseResult with no typed payload.
            json.put("ValidateCode", smsCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LegacyRequests.postJson(ApiEndpoints.verifyValidateCodeUrl, apiParams, json, BaseResult.class, new BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }

    /**
     * 提交注册信息， 最终将所有信息提交服务器， 进行注册
     *
     * @param model
     * @param callback
     */
    public void commitRegister(RegisterUserModel model, final BaseCallback callback) {
        JSONObject json = new JSONObject();

        HashMap<String, String> apiParams = new HashMap<>();

        // model must be non-null: its fields are read inside the try, but only JSONException is
        // caught, so a null model throws NullPointerException before any request.
        try {
            json.put("Phone", model.phoneNum);
            json.put("UserName", model.userName);
            json.put("Password", model.pwd);
            // A null userImageUrl removes the UserLogo key, since org.json drops a mapping put
            // with a null value.
            json.put("UserLogo", model.userImageUrl);
            json.put("ValidateCode", model.validationCode);
            // The model's sign and verifyCode fields are not part of the body; the device is
            // identified by getDeviceUuid.
            json.put("DeviceToken", AndroidUtils.getDeviceUuid());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LegacyRequests.postJson(ApiEndpoints.registerByMobileUrl, apiParams, json, RegisterCommitResult.class, new BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }
}
