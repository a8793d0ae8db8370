/*
 * Wraps each login, third-party authorization, registration and binding call as one request to a
 * fixed ApiEndpoints URL, reached through the shared object from getInstance. Each method builds
 * its parameters as a query map or a JSON body and sends them through ApiClient.Builder or
 * LegacyRequests. It also names the result class the reply is parsed into, then relays the outcome
 * to the caller's BaseCallback through an anonymous wrapper. The methods keep no state between
 * calls, so they can be called in any order. The device UUID from AndroidUtils and the current
 * account from AccountController are read fresh on every call.
 */
package com.mimevio.shop.reconstract.user.login.manager;

import android.text.TextUtils;

import com.mimevio.shop.reconstract.mine.model.AccountInfoDataItem;
import com.mimevio.shop.reconstract.mine.model.BindResultDataResult;
import com.mimevio.shop.reconstract.user.login.model.AuthDataResult;
import com.mimevio.shop.reconstract.user.login.model.AuthEntityDataResult;
import com.mimevio.shop.reconstract.user.login.model.LoginSuccessDataResult;
import com.mimevio.shop.reconstract.user.login.model.MobileCheckDataResult;
import com.mimevio.shop.reconstract.user.login.model.ThirdAuthResult;
import com.mimevio.shop.reconstract.user.login.model.UserThirdAccountLoginResult;
import com.tortanix.framework.request.ApiClient;
import com.tortanix.framework.request.LegacyRequests;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.model.BaseResult;
import com.tortanix.framework.log.LogUtils;
import com.tortanix.framework.utils.ApiEndpoints;
import com.tortanix.framework.utils.AndroidUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountLoginApi {

    /**
     * Set by the first getInstance call and returned by every later one.
     */
    public static AccountLoginApi instance = null;

    public AccountLoginApi() {

    }

    /**
     * Locks on the class object on every call, so two threads racing on the first call cannot both
     * construct an instance.
     */
    public static AccountLoginApi getInstance() {
        synchronized (AccountLoginApi.class) {
            if (instance == null) {
                instance = new AccountLoginApi();
            }
            return instance;
        }
    }

    /**
     * Sends userId and accessToken as query parameters and parses the reply as
     * AccountInfoDataItem. Successes reach the caller's onSuccess. Failures reach the caller's
     * onFailed after the wrapper's own super.onFailed has run.
     */
    public void getAccountInfo(String userId, String accessToken, final BaseCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("UserId", userId);
        params.put("AccessToken", accessToken);

        new ApiClient.Builder(ApiEndpoints.userInfoUrl).addQueryParams(params)
                .setCallback(new BaseCallback() {

                    @Override
                    public void onSuccess(Object data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        super.onFailed(error);
                        callback.onFailed(error);
                    }
                }).execute(AccountInfoDataItem.class);
    }

    /**
     * Posts UserId and AccessToken through LegacyRequests and expects a plain BaseResult. Only
     * onSuccess is overridden, and it passes the data to the caller's onResponse rather than
     * onSuccess, so callers must read the result in onResponse.
     */
    public void checkAccessToken(String userId, String accessToken, final BaseCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("UserId", userId);
        params.put("AccessToken", accessToken);
        LegacyRequests.requestWithParams(ApiEndpoints.permissionValidateUrl, null, params,
                BaseResult.class, new BaseCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        callback.onResponse(data);
                    }
                });
    }

    /**
     * Exchanges a third-party authorization code, tagged with this device's UUID, for a
     * ThirdAuthResult. The wrapper overrides onResponse, so the caller receives the reply in its
     * own onResponse.
     */
    public void authByThirdCode(String code, final BaseCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("code", code);
        params.put("DeviceToken", AndroidUtils.getDeviceUuid());

        LegacyRequests.requestWithParams(ApiEndpoints.wechatAuthorizeUrl, null, params, ThirdAuthResult.class,
                new BaseCallback() {
                    @Override
                    public void onResponse(Object data) {
                        super.onResponse(data);
                        callback.onResponse(data);
                    }
                });
    }

    /**
     * Same flow as authByThirdCode, but it sends UserId and AccessCode and parses the reply into
     * AuthDataResult, whose payload is AuthDataModel.
     */
    public void authByAccessCode(String userId, String accessCode, final BaseCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("UserId", userId);
        params.put("AccessCode", accessCode);
        params.put("DeviceToken", AndroidUtils.getDeviceUuid());

        LegacyRequests.requestWithParams(ApiEndpoints.accessCodeApiUrl, null, params, AuthDataResult.class,
                new BaseCallback() {
                    @Override
                    public void onResponse(Object data) {
                        super.onResponse(data);
                        callback.onResponse(data);
                    }
                });
    }

    /**
     * Same flow as authByThirdCode, but it sends the third-party user id and token along with the
     * device UUID, and parses the reply into ThirdAuthResult.
     */
    public void authByThirdToken(String thirdUserId, String thirdToken, final BaseCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("ThirdUserId", thirdUserId);
        params.put("ThirdToken", thirdToken);
        params.put("DeviceToken", AndroidUtils.getDeviceUuid());

        LegacyRequests.requestWithParams(ApiEndpoints.thirdAuthApiUrl, null, params, ThirdAuthResult.class,
                new BaseCallback() {
                    @Override
                    public void onResponse(Object data) {
                        super.onResponse(data);
                        callback.onResponse(data);
                    }
                });
    }

    /**
     * Posts a JSON body holding only WxCode and parses the reply into AuthEntityDataResult.
     * Success and failure are relayed separately to the caller.
     */
    public void authByWxCode(String wxCode, final BaseCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("WxCode", wxCode);
        } catch (JSONException e) {
            // Only prints the stack trace, so the request below is still sent with whatever keys
            // were added before the failure.
            e.printStackTrace();
        }

        LegacyRequests.postJson(ApiEndpoints.wechatAuthUrl, null, body, AuthEntityDataResult.class, new BaseCallback() {

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }

    /**
     * Posts the third-party id, token and chosen username to ApiEndpoints.weiboAuthUrl and parses
     * the reply as AuthEntityDataResult. bindThirdUser builds the identical body for a different
     * endpoint.
     */
    public void registerThirdUser(String thirdUserId, String thirdToken, String username,
                                  final BaseCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("ThirdUserId", thirdUserId);
            body.put("ThirdToken", thirdToken);
            body.put("Username", username);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LegacyRequests.postJson(ApiEndpoints.weiboAuthUrl, null, body, AuthEntityDataResult.class, new BaseCallback() {

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }

    /**
     * 第三方帐号登陆接口
     *
     * @param accessToken     第三方认证token
     * @param thirdPartyId    第三方用户id
     * @param thirdPartyType  第三方帐号类型
     * @param nickname        第三方用户昵称
     */
    public void loginThirdParty(String accessToken, String thirdPartyId, int thirdPartyType, String nickname, BaseCallback callback) {
        // Fills the mobile-verification arguments of thirdPartyLogin with fixed values: empty code
        // and mobile, forceBind false, type 0 and verifyType 0. The nickname is sent as userName.
        thirdPartyLogin(accessToken, "", false, "", thirdPartyId, thirdPartyType, 0, nickname, 0, callback);
    }

    /**
     * Builds a lower-camel-case JSON body and passes the same JSONObject to both addSignedParams
     * and setBody, so adding or renaming a key here changes what both calls receive. The reply is
     * parsed with executeBodyAs into UserThirdAccountLoginResult, and the wrapper calls no super
     * methods.
     */
    public void thirdPartyLogin(String accessToken, String code, boolean forceBindMobile, String mobile, String thirdPartyId, int thirdPartyType, int type, String userName, int verifyType, final BaseCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("accessToken", accessToken);
            body.put("code", code);
            body.put("forceBind", forceBindMobile);
            body.put("mobile", mobile);
            body.put("thirdPartyId", thirdPartyId);
            body.put("thirdPartyTypeId", thirdPartyType);
            body.put("type", type);
            body.put("userName", userName);
            // This key is spelled verifytype in lower case, unlike the camel-case keys above;
            // bindThirdAccount uses the same spelling.
            body.put("verifytype", verifyType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new ApiClient.Builder(ApiEndpoints.thirdPartyLoginUrl).addSignedParams(body).setBody(body).setCallback(new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(HttpError error) {
                callback.onFailed(error);
            }
        }).executeBodyAs(UserThirdAccountLoginResult.class);
    }

    /**
     * Sends the same three keys as registerThirdUser but posts them to ApiEndpoints.alipayAuthUrl,
     * with the same result type and relaying.
     */
    public void bindThirdUser(String thirdUserId, String thirdToken, String username,
                              final BaseCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("ThirdUserId", thirdUserId);
            body.put("ThirdToken", thirdToken);
            body.put("Username", username);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LegacyRequests.postJson(ApiEndpoints.alipayAuthUrl, null, body, AuthEntityDataResult.class, new BaseCallback() {

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }

    /**
     * Sends the username and password together with the caller's current userId and accessToken as
     * one JSON body. The reply is parsed into LoginSuccessDataResult.
     */
    public void loginByPassword(String username, String password, String userId,
                                String accessToken, final BaseCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("Username", username);
            body.put("Password", password);
            body.put("UserId", userId);
            body.put("AccessToken", accessToken);
            // getDeviceUuid is called three times, for DeviceToken, ClientId and DeviceId, so the
            // three fields match only if it returns the same value each time. AppName and
            // ClientType are fixed constants.
            body.put("DeviceToken", AndroidUtils.getDeviceUuid());
            body.put("AppName", "Buyer");
            body.put("ClientId", AndroidUtils.getDeviceUuid());
            body.put("ClientType", 2);
            body.put("DeviceId", AndroidUtils.getDeviceUuid());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LegacyRequests.postJson(ApiEndpoints.loginAuthUrl, null, body, LoginSuccessDataResult.class,
                new BaseCallback() {

                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        super.onFailed(error);
                        callback.onFailed(error);
                    }
                });
    }

    /**
     * 注册并绑定手机号
     */
    public void registerByMobile(String token, String mobile, String nickname, String validationCode, final BaseCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("Token", token);
            body.put("Mobile", mobile);
            body.put("Nickname", nickname);
            body.put("ValidationCode", validationCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LegacyRequests.postJson(ApiEndpoints.thirdRegistBindMobileUrl, null, body, AuthEntityDataResult.class, new BaseCallback() {

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }

    /**
     * 检查手机号的状态
     */
    public void checkMobileStatus(String mobile, String thirdPartyId, int thirdPartyType, final BaseCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("Mobile", mobile);
            body.put("ThirdPartyId", thirdPartyId);
            body.put("ThirdPartyType", thirdPartyType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LegacyRequests.postJson(ApiEndpoints.checkMobileUrl, null, body, MobileCheckDataResult.class, new BaseCallback() {

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }

    /**
     * 绑定第三方账号
     * @param forceBindMobile 是否强制绑定
     * @param mobile          手机号
     * @param thirdPartyId    第三方id
     * @param thirdPartyType  第三方类型
     * @param verifyType      验证码的类型
     */
    public void bindThirdAccount(boolean forceBindMobile, String mobile, String thirdPartyId, int thirdPartyType, int verifyType, final BaseCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("forceBind", forceBindMobile);
            body.put("mobile", mobile);
            body.put("thirdPartyId", thirdPartyId);
            body.put("thirdPartyTypeId", thirdPartyType);
            body.put("verifytype", verifyType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new ApiClient.Builder(ApiEndpoints.thirdPartySendVerifyCodeUrl).addSignedParams(body).setBody(body).setCallback(new BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(HttpError error) {
                callback.onFailed(error);
            }
        }).executeBodyAs(UserThirdAccountLoginResult.class);
    }

    public void queryBindStatus(String account, int type, final BaseCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        JSONObject body = new JSONObject();
        // True when account is null or empty. This flag only chooses the UserId value below:
        // AccountController's current user id when no account is given, otherwise an empty string.
        boolean isMobileBinded = TextUtils.isEmpty(account);
        try {
            body.put("PhoneOrEmail", account);
            body.put("UserId", isMobileBinded ? AccountController.getInstance().getUserId() : "");
            body.put("Type", type);
            body.put("AccessToken", AccountController.getInstance().getToken());
        } catch (Exception e) {
            LogUtils.log(e.toString());
        }

        // The params map is always empty here, so all the data travels in the JSON body.
        LegacyRequests.postJson(ApiEndpoints.sendValidationCodeUrl, params, body, BindResultDataResult.class, new BaseCallback() {

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }
}
