/*
 * Runs the account-settings and account-security requests through one shared instance, and hands
 * each response to the caller's BaseCallback. Each method builds query params or a JSON body from
 * its arguments, usually adding the stored user id and access token read from AccountController,
 * and sends it through one of three clients. LegacyRequests calls use capitalised keys and put
 * UserId and AccessToken in the payload. ApiRequests calls use lowercase keys and a version
 * string, and ApiClient calls sign their params. A few success handlers write the confirmed value
 * back to AccountController: the mobile number, the nickname, and the new user id and token after
 * a password change.
 */
package com.mimevio.shop.reconstract.settings.manager;

import android.text.TextUtils;

import com.mimevio.shop.reconstract.mine.model.BindResultDataResult;
import com.mimevio.shop.reconstract.settings.model.AccountLoginInfoDataResult;
import com.mimevio.shop.reconstract.settings.model.AccountSecurityDataResult;
import com.mimevio.shop.reconstract.settings.model.AccountSecurityEntity;
import com.mimevio.shop.reconstract.settings.model.ChangeLoginPwdEntity;
import com.mimevio.shop.reconstract.settings.model.ChangeLoginPwdResult;
import com.mimevio.shop.reconstract.settings.model.ThirdAccountDataResult;
import com.mimevio.shop.reconstract.settings.model.VerifyResultDataResult;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.user.login.model.SecurityContext;
import com.mimevio.shop.reconstract.user.login.model.UserSecurityResult;
import com.mimevio.shop.reconstract.user.login.model.UserThirdAccountLoginResult;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.LegacyCallback;
import com.tortanix.framework.http.model.NewBaseResult;
import com.tortanix.framework.log.LogUtils;
import com.tortanix.framework.request.ApiClient;
import com.tortanix.framework.request.ApiRequests;
import com.tortanix.framework.request.LegacyRequests;
import com.tortanix.framework.utils.ApiUrls;
import com.tortanix.framework.utils.AndroidUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:管理账号设置相关操作
 */
public class AccountSettingsManager {
    /**
     * Holds the single instance. It is null until the first getInstance call creates it, and every
     * later call returns the same object.
     */
    public static AccountSettingsManager instance = null;

    private AccountSettingsManager() {
    }

    /**
     * Synchronized so that two threads making the first call at the same moment cannot each create
     * their own instance.
     */
    public static synchronized AccountSettingsManager getInstance() {
        if (instance == null) {
            instance = new AccountSettingsManager();
        }
        return instance;
    }

    /**
     * 获取账号安全信息
     */
    public void getAccountSecurity(final BaseCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        // If AccountController throws here, the exception is only printed and the request still
        // goes out with whatever was put before the failure. If getUserId throws, both keys are
        // missing; if only getToken throws, only UserId is sent.
        try {
            params.put("UserId", AccountController.getInstance().getUserId());
            params.put("AccessToken", AccountController.getInstance().getToken());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Sends a GET with the params as the query, parsed into AccountSecurityDataResult.
        LegacyRequests.get(ApiUrls.ACCOUNT_SECURITY_URL, params, AccountSecurityDataResult.class, new BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                // Only this method unwraps the response: the caller's onSuccess receives the
                // AccountSecurityEntity from the Result field, not the whole
                // AccountSecurityDataResult that the other methods pass on.
                AccountSecurityEntity accountSecurityEntity = ((AccountSecurityDataResult) result).Result;
                callback.onSuccess(accountSecurityEntity);
            }

            @Override
            public void onFailed(HttpError httpError) {
                super.onFailed(httpError);
                callback.onFailed(httpError);
            }
        });
    }

    /**
     * 获取绑定验证码
     */
    public void requestBindCode(String phoneOrEmail, int type, final BaseCallback callback) {
        // The map is sent empty; only the JSON body carries data.
        HashMap<String, String> map = new HashMap<String, String>();
        JSONObject json = new JSONObject();
        // TextUtils.isEmpty is true for both null and "", so isGuest is true when no phone or
        // email is given.
        boolean isGuest = TextUtils.isEmpty(phoneOrEmail);
        try {
            json.put("PhoneOrEmail", phoneOrEmail);
            // UserId is sent only when no phone or email is given. For example, phoneOrEmail ""
            // sends the stored user id, while a non-empty phoneOrEmail sends UserId as "".
            json.put("UserId", isGuest ? AccountController.getInstance().getUserId() : "");
            json.put("Type", type);
            json.put("AccessToken", AccountController.getInstance().getToken());
        } catch (Exception e) {
            // A failure while building the body is only logged, and the request is still posted
            // with the keys added so far.
            LogUtils.info(e.toString());
        }
        LegacyRequests.postJson(ApiUrls.SEND_BIND_CODE_URL, map, json, BindResultDataResult.class, new BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(HttpError httpError) {
                super.onFailed(httpError);
                callback.onFailed(httpError);
            }
        });
    }

    /**
     * 获取验证码
     *
     * @param context
     * @param apiVersion
     * @param callback
     */
    public void requestVerifyCode(SecurityContext context, String apiVersion, final BaseCallback callback) {

        // The catch below handles only JSONException, so a null context throws a
        // NullPointerException to the caller before any request is made.
        JSONObject jsonObject = new JSONObject();

        try {
            // account is left out of the body entirely when userName is null or empty, rather than
            // being sent as an empty string.
            if (!TextUtils.isEmpty(context.userName)) {
                jsonObject.put("account", context.userName);
            }
            jsonObject.put("type", context.type);
            jsonObject.put("verifytype", context.verifyType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Posts through ApiRequests with the caller's apiVersion, expecting a
        // RequestVerifyCodeResult.
        ApiRequests.postJson(ApiUrls.REQUEST_VERIFY_CODE_URL, apiVersion, null,
                jsonObject, UserSecurityResult.RequestVerifyCodeResult.class, new LegacyCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        super.onSuccess(result);
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailed(HttpError httpError) {
                        super.onFailed(httpError);
                        callback.onFailed(httpError);
                    }
                });
    }

    /**
     * 获取验证码
     *
     * @param type
     * @param verifyType
     * @param apiVersion
     * @param callback
     */
    public void requestVerifyCodeForAccount(String account, int type, int verifyType, String apiVersion,
                                            final BaseCallback callback) {
        // Builds the same body and posts to the same URL as requestVerifyCode, but from plain
        // arguments instead of a SecurityContext. A change to the wire format in one method has to
        // be made in the other as well.
        JSONObject jsonObject = new JSONObject();
        try {
            // As in requestVerifyCode, an empty or null account leaves the key out.
            if (!TextUtils.isEmpty(account)) {
                jsonObject.put("account", account);
            }

            jsonObject.put("type", type);
            jsonObject.put("verifytype", verifyType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequests.postJson(ApiUrls.REQUEST_VERIFY_CODE_URL, apiVersion, null,
                jsonObject, UserSecurityResult.RequestVerifyCodeResult.class, new LegacyCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        super.onSuccess(result);
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailed(HttpError httpError) {
                        super.onFailed(httpError);
                        callback.onFailed(httpError);
                    }
                });
    }

    /**
     * 验证验证码
     * @param validationCode
     * @param type
     */
    public void verifyValidationCode(String validationCode, int type, final BaseCallback callback) {
        // Confirms a code through the legacy endpoint, identifying the user by the stored UserId
        // and AccessToken, unlike the account-based verifyValidateCode below.
        JSONObject json = new JSONObject();
        try {
            json.put("UserId", AccountController.getInstance().getUserId());
            json.put("ValidationCode", validationCode);
            json.put("Type", type);
            json.put("AccessToken", AccountController.getInstance().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Passes null for the map argument, where requestBindCode and bindMobile pass an empty
        // HashMap.
        LegacyRequests.postJson(ApiUrls.VERIFY_VALIDATION_CODE_URL, null, json, VerifyResultDataResult.class, new BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(HttpError httpError) {
                super.onFailed(httpError);
                callback.onFailed(httpError);
            }
        });
    }

    /**
     * 验证验证码
     *
     * @param apiVersion
     * @param callback
     */
    public void verifyValidateCode(SecurityContext context, String apiVersion, final BaseCallback callback) {
        // Same body as requestVerifyCode plus the code the user entered, taken from context.code.
        // A null context throws a NullPointerException, which is not caught.
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(context.userName)) {
                jsonObject.put("account", context.userName);
            }
            jsonObject.put("code", context.code);
            jsonObject.put("type", context.type);
            jsonObject.put("verifytype", context.verifyType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Posts with the caller's apiVersion, expecting a VerifyValidateCodeResult.
        ApiRequests.postJson(ApiUrls.VERIFY_VALIDATE_CODE_URL, apiVersion, null,
                jsonObject, UserSecurityResult.VerifyValidateCodeResult.class, new LegacyCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        super.onSuccess(result);
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailed(HttpError httpError) {
                        super.onFailed(httpError);
                        callback.onFailed(httpError);
                    }
                });

    }

    /**
     * 验证验证码
     *
     * @param verifyType
     * @param type
     * @param apiVersion
     * @param callback
     */
    public void verifyValidateCodeForAccount(String account, String code, int type, int verifyType,
                                             String apiVersion, final BaseCallback callback) {
        // Argument-based twin of verifyValidateCode: same URL, same keys and same rule of leaving
        // out an empty account.
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(account)) {
                jsonObject.put("account", account);
            }
            jsonObject.put("code", code);
            jsonObject.put("type", type);
            jsonObject.put("verifytype", verifyType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequests.postJson(ApiUrls.VERIFY_VALIDATE_CODE_URL, apiVersion, null,
                jsonObject, UserSecurityResult.VerifyValidateCodeResult.class, new LegacyCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        super.onSuccess(result);
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailed(HttpError httpError) {
                        super.onFailed(httpError);
                        callback.onFailed(httpError);
                    }
                });
    }


    /**
     * 绑定手机号
     *
     * @param validationCode
     * @param sign           验证凭证
     */
    public void bindMobile(final String mobile, String validationCode, String sign, final BaseCallback callback) {
        // Unlike bindEmail, the body carries no UserId; the user is identified by AccessToken
        // only.
        HashMap<String, String> map = new HashMap<String, String>();
        JSONObject json = new JSONObject();
        try {
            json.put("Phone", mobile);
            json.put("ValidationCode", validationCode);
            json.put("Sign", sign);
            json.put("AccessToken", AccountController.getInstance().getToken());
        } catch (Exception e) {
            LogUtils.error(e.toString());
        }
        LegacyRequests.postJson(ApiUrls.BIND_MOBILE_URL, map, json, BindResultDataResult.class, new BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                // The caller's onSuccess runs first and the mobile number is stored only after it
                // returns. Code inside that callback that reads user_mobile still sees the old
                // value.
                super.onSuccess(result);
                callback.onSuccess(result);
                try {
                    // Stores the mobile passed in, not a value from the response. A save failure
                    // is only printed, and the caller has already been told the call succeeded.
                    AccountController.getInstance().saveValue("user_mobile", mobile);
                } catch (AccountController.SharedPreferenceSaveException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(HttpError httpError) {
                super.onFailed(httpError);
                callback.onFailed(httpError);
            }
        });
    }


    /**
     * 绑定邮箱
     */
    public void bindEmail(String email, String validationCode, String sign, final BaseCallback callback) {
        // Binds an email with the code and sign, adding both UserId and AccessToken from
        // AccountController.
        JSONObject json = new JSONObject();
        try {
            json.put("Email", email);
            json.put("ValidationCode", validationCode);
            json.put("Sign", sign);
            json.put("UserId", AccountController.getInstance().getUserId());
            json.put("AccessToken", AccountController.getInstance().getToken());
        } catch (Exception e) {
            LogUtils.error(e.toString());
        }
        // The response is parsed as VerifyResultDataResult, not the BindResultDataResult used by
        // bindMobile, so callers must cast the result to that type.
        LegacyRequests.postJson(ApiUrls.BIND_EMAIL_URL, null, json, VerifyResultDataResult.class, new BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(HttpError httpError) {
                super.onFailed(httpError);
                callback.onFailed(httpError);
            }
        });
    }

    /**
     * 获取绑定第三方账号
     *
     * @param callback
     */
    public void getThirdAccounts(String userId, final BaseCallback callback) {
        // UserId comes from the argument, not from AccountController, while AccessToken is always
        // the stored token of the current user.
        Map<String, String> params = new HashMap<String, String>();
        params.put("UserId", userId);
        params.put("AccessToken", AccountController.getInstance().getToken());

        LegacyRequests.get(ApiUrls.THIRD_ACCOUNTS_URL, params, ThirdAccountDataResult.class, new BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(HttpError httpError) {
                super.onFailed(httpError);
                callback.onFailed(httpError);
            }
        });
    }

    /**
     * 修改登录密码
     */
    public void changeLoginPassword(String newPassword, String confirmPassword, String sign, final int pwdType,
                                    final BaseCallback callback) {
        // The body carries both the new password and its confirmation; the code does not compare
        // them before sending.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserId", AccountController.getInstance().getUserId());
            jsonObject.put("NewPassword", newPassword);
            jsonObject.put("ConfirmPass", confirmPassword);
            jsonObject.put("Sign", sign);
            jsonObject.put("Type", pwdType);
            jsonObject.put("AccessToken", AccountController.getInstance().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The response is parsed as ChangeLoginPwdResult, whose Result field holds the returned
        // UserId and AccessToken.
        LegacyRequests.postJson(ApiUrls.CHANGE_LOGIN_PASSWORD_URL, null, jsonObject, ChangeLoginPwdResult.class, new BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                ChangeLoginPwdEntity loginPwdEntity = ((ChangeLoginPwdResult) result).Result;
                // Only pwdType 1 replaces the stored credentials. For example, pwdType 1 saves the
                // returned UserId and AccessToken, while any other value leaves the stored ones
                // unchanged.
                if (pwdType == 1) {
                    try {
                        // Both values are saved before callback.onSuccess, so the caller already
                        // sees the new id and token. If the first save throws, the token save is
                        // skipped.
                        AccountController.getInstance().saveValue("user_id", loginPwdEntity.UserId);
                        AccountController.getInstance().saveValue("token", loginPwdEntity.AccessToken);
                    } catch (AccountController.SharedPreferenceSaveException e) {
                        e.printStackTrace();
                    }
                }
                // Runs after the credential save attempt, even when that save failed and was only
                // printed.
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(HttpError httpError) {
                super.onFailed(httpError);
                callback.onFailed(httpError);
            }
        });
    }

    /**
     * 获取登录账户信息
     */
    public void getAccountLoginInfo(final BaseCallback callback) {
        // Unlike getAccountSecurity, there is no try/catch. An exception from AccountController
        // reaches the caller and no request is sent.
        Map<String, String> params = new HashMap<String, String>();
        params.put("UserId", AccountController.getInstance().getUserId());
        params.put("AccessToken", AccountController.getInstance().getToken());

        // GET with UserId and AccessToken as the query, parsed into AccountLoginInfoDataResult.
        LegacyRequests.get(ApiUrls.ACCOUNT_LOGIN_INFO_URL, params, AccountLoginInfoDataResult.class, new BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(HttpError httpError) {
                super.onFailed(httpError);
                callback.onFailed(httpError);
            }
        });
    }

    /**
     * 操作第三方账号
     *
     * @param thirdAccountType
     * @param operationType
     * @param token
     */
    public void operateThirdAccount(int thirdAccountType, int operationType, String token, final BaseCallback callback) {
        // The catch handles only JSONException; the device id and stored credentials are added
        // alongside the two type codes.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserId", AccountController.getInstance().getUserId());
            jsonObject.put("ThirdAccountType", thirdAccountType);
            jsonObject.put("OperationType", operationType);
            // The token argument is the Sign of the verification step, sent as Sign like the other
            // verified posts here; AccessToken authenticates the user.
            jsonObject.put("DeviceToken", AndroidUtils.getDeviceUuid());
            jsonObject.put("Sign", token);
            jsonObject.put("AccessToken", AccountController.getInstance().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posts with a null map, expecting a BindResultDataResult.
        LegacyRequests.postJson(ApiUrls.OPERATE_THIRD_ACCOUNT_URL, null, jsonObject, BindResultDataResult.class, new BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(HttpError httpError) {
                super.onFailed(httpError);
                callback.onFailed(httpError);
            }
        });
    }

    /**
     * 修改昵称
     */
    public void updateNickname(final String nickName, final BaseCallback callback) {
        // Sends the new nickname with the stored UserId and AccessToken.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserId", AccountController.getInstance().getUserId());
            jsonObject.put("Nickname", nickName);
            jsonObject.put("AccessToken", AccountController.getInstance().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LegacyRequests.postJson(ApiUrls.UPDATE_NICKNAME_URL, null, jsonObject, BindResultDataResult.class, new BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                // The caller is notified before the nickname is stored, so reads of nickname
                // inside the callback still return the previous value. A save failure is only
                // printed.
                callback.onSuccess(result);
                try {
                    // Stores the nickName argument as sent, not a value from the response.
                    AccountController.getInstance().saveValue("nickname", nickName);
                } catch (AccountController.SharedPreferenceSaveException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(HttpError httpError) {
                super.onFailed(httpError);
                callback.onFailed(httpError);
            }
        });
    }

    /**
     * 绑定微信
     */
    public void bindWeixin(String wxCode, final BaseCallback callback) {
        // Sends the WeChat authorisation code with the stored UserId and AccessToken.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserId", AccountController.getInstance().getUserId());
            jsonObject.put("AccessToken", AccountController.getInstance().getToken());
            jsonObject.put("WxCode", wxCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LegacyRequests.postJson(ApiUrls.BIND_WEIXIN_URL, null, jsonObject, BindResultDataResult.class, new BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(HttpError httpError) {
                super.onFailed(httpError);
                callback.onFailed(httpError);
            }
        });
    }

    /**
     * 绑定第三方账号
     *
     * @param thirdUserId
     * @param thirdToken
     */
    public void bindThirdAccount(String thirdUserId, String thirdToken, final BaseCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserId", AccountController.getInstance().getUserId());
            jsonObject.put("ThirdUserId", thirdUserId);
            jsonObject.put("ThirdToken", thirdToken);
            jsonObject.put("AccessToken", AccountController.getInstance().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Only onResponse is overridden and forwarded. The caller's onSuccess and onFailed are
        // never called from here, so callers of this method must handle the outcome in onResponse.
        LegacyRequests.postJson(ApiUrls.BIND_THIRD_ACCOUNT_URL, null, jsonObject, BindResultDataResult.class, new BaseCallback() {
            @Override
            public void onResponse(Object result) {
                super.onResponse(result);
                callback.onResponse(result);
            }
        });
    }


    /**
     * 提交三方唯一标识
     *
     * @param thirdPartyTypeId 三方类型ID
     * @param thirdPartyId 三方ID
     * @param callback 回调
     */
    public void submitThirdPartyId(int thirdPartyTypeId, String thirdPartyId, final BaseCallback callback) {
        // Uses plain lowercase keys and no stored UserId or AccessToken; ApiClient builds the
        // request from this JSON.
        JSONObject json = new JSONObject();
        try {
            json.put("thirdPartyTypeId", thirdPartyTypeId);
            json.put("thirdPartyId", thirdPartyId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The same JSONObject is passed both to addSignedParams and as the body, so the values
        // that get signed are the ones that are sent.
        new ApiClient.Builder(ApiUrls.SUBMIT_THIRD_PARTY_ID_URL).addSignedParams(json).setBody(json).setCallback(new BaseCallback() {
            // Unlike the other wrappers, these overrides do not call super before forwarding.
            @Override
            public void onSuccess(Object result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(HttpError httpError) {
                callback.onFailed(httpError);
            }
        }).executeBodyAs(NewBaseResult.class);
    }

    /**
     * 获第三方登录信息
     *
     * @param thirdPartyTypeId
     * @param callback
     */
    public void getThirdPartyLogin(int thirdPartyTypeId, final BaseCallback callback) {
        // The body carries only the third-party type id; the response is parsed as
        // UserThirdAccountLoginResult.
        JSONObject json = new JSONObject();
        try {
            json.put("thirdPartyTypeId", thirdPartyTypeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Same builder chain as submitThirdPartyId: the one JSON object is both the signed params
        // and the body.
        new ApiClient.Builder(ApiUrls.THIRD_PARTY_LOGIN_URL).addSignedParams(json).setBody(json).setCallback(new BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(HttpError httpError) {
                callback.onFailed(httpError);
            }
        }).executeBodyAs(UserThirdAccountLoginResult.class);
    }


    /**
     * 解绑第三方账号
     *
     * @param thirdUserId
     * @param thirdToken
     */
    public void unbindThirdAccount(String thirdUserId, String thirdToken, final BaseCallback callback) {
        // Same body shape as bindThirdAccount, posted to the unbind URL instead.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserId", AccountController.getInstance().getUserId());
            jsonObject.put("ThirdUserId", thirdUserId);
            jsonObject.put("ThirdToken", thirdToken);
            jsonObject.put("AccessToken", AccountController.getInstance().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // As in bindThirdAccount, only onResponse reaches the caller; onSuccess and onFailed are
        // not forwarded.
        LegacyRequests.postJson(ApiUrls.UNBIND_THIRD_ACCOUNT_URL, null, jsonObject, BindResultDataResult.class, new BaseCallback() {
            @Override
            public void onResponse(Object result) {
                super.onResponse(result);
                callback.onResponse(result);
            }
        });
    }

    /**
     * 提交用户设置的安全问题
     * @param request
     * @param callback
     */
    public void submitSecurityQuestions(UserSecurityResult.SecurityQuestionRequest request, final BaseCallback callback){
        // Builds the body {"list": [{"qid", "answer"}, ...], "sign": ...} from the request.
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        // request.list is iterated directly, so a null request or list throws a
        // NullPointerException to the caller. An empty list sends "list": [].
        for (UserSecurityResult.SecurityQuestion security : request.list) {
            JSONObject object = new JSONObject();
            // Each entry has its own try, so an entry whose put fails is left out and the rest are
            // still added. For example, two questions where the second fails produce a list of
            // one.
            try {
                object.put("qid", security.qid);
                object.put("answer", security.answer);

                jsonArray.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        try {
            // Added after the loop so that the list holds every entry that was built.
            jsonObject.put("list", jsonArray);
            jsonObject.put("sign", request.sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The version is fixed at "1.0.0" here, not taken from the caller.
        ApiRequests.postJson(ApiUrls.SUBMIT_SECURITY_QUESTIONS_URL, "1.0.0", null,
                jsonObject, UserSecurityResult.CommonResult.class, new LegacyCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        super.onSuccess(result);
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailed(HttpError httpError) {
                        super.onFailed(httpError);
                        callback.onFailed(httpError);
                    }
                });
    }

    /**
     * 获取安全问题列表
     * @param callback
     */
    public void getSecurityQuestions(final BaseCallback callback){
        // The cast to Map<String,String> makes the null argument select the request overload that
        // takes a Map; a bare null could match more than one overload.
        ApiRequests.request(ApiUrls.SECURITY_QUESTIONS_URL, "1.0.0", (Map<String,String>) null, UserSecurityResult.SecurityQuestionResult.class,
                    new LegacyCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            super.onSuccess(result);
                            callback.onSuccess(result);
                        }

                        @Override
                        public void onFailed(HttpError httpError) {
                            super.onFailed(httpError);
                            callback.onFailed(httpError);
                        }
                    });
    }

    /**
     * 获取用户设置的安全问题
     * @param apiVersion
     * @param callback
     */
    public void getVerifyQuestion(String account, String apiVersion, final BaseCallback callback){
        // When account is empty, an empty map is sent rather than null.
        Map<String, String> params = new HashMap<>();
        if(!TextUtils.isEmpty(account)){
            params.put("account", account);
        }
        ApiRequests.request(ApiUrls.VERIFY_QUESTION_URL, apiVersion, params, UserSecurityResult.VerifyQuestionResult.class,
                new LegacyCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        super.onSuccess(result);
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailed(HttpError httpError) {
                        super.onFailed(httpError);
                        callback.onFailed(httpError);
                    }
                });
    }

    /**
     * 校验安全问题答案
     *
     * @param context
     * @param apiVersion
     * @param callback
     */
    public void verifySecurityQuestion(SecurityContext context, String apiVersion, final BaseCallback callback){
        // Unlike the code methods, nothing is checked for emptiness. With Android's org.json,
        // putting a null value removes the key, so null fields are simply absent from the body.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("qid", context.qid);
            jsonObject.put("answer", context.answer);
            // The login name travels as loginid here, while the other security posts send it as
            // account.
            jsonObject.put("loginid", context.userName);
            jsonObject.put("password", context.password);
            jsonObject.put("verifytype", context.verifyType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequests.postJson(ApiUrls.VERIFY_SECURITY_QUESTION_URL, apiVersion, null,
                jsonObject, UserSecurityResult.VerifyQuestionResult.class, new LegacyCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        super.onSuccess(result);
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailed(HttpError httpError) {
                        super.onFailed(httpError);
                        callback.onFailed(httpError);
                    }
                });
    }

    /**
     * 获取二次验证状态
     * @param callback
     */
    public void getDoubleCheckStatus(final BaseCallback callback){
        // Reads the status with a request to DOUBLE_CHECK_URL; setDoubleCheckEnabled posts to the
        // same URL to change it.
        ApiRequests.request(ApiUrls.DOUBLE_CHECK_URL, "1.0.0", (Map<String,String>) null, UserSecurityResult.DoubleCheckResult.class,
                new LegacyCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        super.onSuccess(result);
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailed(HttpError httpError) {
                        super.onFailed(httpError);
                        callback.onFailed(httpError);
                    }
                });
    }

    /**
     * 修改二次验证状态
     *
     * @param context
     * @param callback
     */
    public void setDoubleCheckEnabled(boolean enable, SecurityContext context, final BaseCallback callback){
        // Builds the change request from the enable flag plus the verification fields of context,
        // covering both code and question answers. A null context throws a NullPointerException,
        // which is not caught.
        JSONObject jsonObject = new JSONObject();
        try {
            // The flag is sent as the string "true" or "false", not as a JSON boolean. For
            // example, enable false gives "enable": "false".
            jsonObject.put("enable", enable ? "true" : "false");
            jsonObject.put("code", context.code);
            jsonObject.put("type", context.type);
            jsonObject.put("verifytype", context.verifyType);
            jsonObject.put("qid", context.qid);
            jsonObject.put("answer", context.answer);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Posts to the same URL that getDoubleCheckStatus reads, with the version fixed at
        // "1.0.0", and parses the reply as the same DoubleCheckResult.
        ApiRequests.postJson(ApiUrls.DOUBLE_CHECK_URL, "1.0.0", null,
                jsonObject, UserSecurityResult.DoubleCheckResult.class, new LegacyCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        super.onSuccess(result);
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailed(HttpError httpError) {
                        super.onFailed(httpError);
                        callback.onFailed(httpError);
                    }
                });
    }

    /**
     * 提交用户风险等级
     * @param context
     * @param callback
     */
    public void submitLoginException(SecurityContext context, final BaseCallback callback){
        // Sends every SecurityContext field at once, so one request can carry the password, the
        // question answer and the code together.
        JSONObject jsonObject = new JSONObject();
        try {
            // account is put unconditionally here, unlike requestVerifyCode, which leaves it out
            // when empty; an empty userName is sent as "".
            jsonObject.put("account", context.userName);
            jsonObject.put("qid", context.qid);
            jsonObject.put("answer", context.answer);
            jsonObject.put("password", context.password);
            jsonObject.put("code", context.code);
            jsonObject.put("type", context.type);
            jsonObject.put("verifytype", context.verifyType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequests.postJson(ApiUrls.LOGIN_EXCEPTION_URL, "1.0.0", null,
                jsonObject, UserSecurityResult.LoginExceptionResult.class, new LegacyCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        super.onSuccess(result);
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailed(HttpError httpError) {
                        super.onFailed(httpError);
                        callback.onFailed(httpError);
                    }
                });
    }
}
