/*
 * A singleton that sends the login, account-info, permission and third-party authorization
 * requests to the server. Each method fills either a form map or a JSON body, then posts it
 * through YMTRequestUtil with the result class used to parse the reply. A small anonymous
 * YMTApiCallback relays that reply to the caller's callback. Depending on the method, the caller
 * gets either onResponse alone or onSuccess and onFailed, so the callback must implement the
 * matching methods. Apart from the shared instance, the class keeps no state, and each request
 * stands alone.
 */
package com.mimevio.shop.reconstract.user.login.manager;

import com.mimevio.shop.reconstract.base.YMTRequestUtil;
import com.mimevio.shop.reconstract.base.constants.UrlConstants;
import com.mimevio.shop.reconstract.mine.model.AccountInfoDataItem;
import com.mimevio.shop.reconstract.mine.model.AccountInfoDataResult;
import com.mimevio.shop.reconstract.user.login.model.AuthDataResult;
import com.mimevio.shop.reconstract.user.login.model.AuthEntityDataResult;
import com.mimevio.shop.reconstract.user.login.model.LoginSuccessDataResult;
import com.mimevio.shop.reconstract.user.login.model.MobileCheckDataResult;
import com.mimevio.shop.reconstract.user.login.model.ThirdAuthResult;
import com.mimevio.shop.util.GlobalUtil;
import com.tortanix.framework.http.model.BaseResult;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;
import com.tortanix.framework.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login
 */
public class LoginManager {
    /**
     * Holds the one instance that getInstance creates lazily; because the field is public, other
     * code can also read or replace it directly.
     */
    public static LoginManager mLoginMananger = null;

    public static LoginManager getInstance() {
        // Locking on the class for every call makes the null check and the creation a single step,
        // so two threads calling at the same time get the same instance.
        synchronized (LoginManager.class) {
            if (mLoginMananger == null) {
                mLoginMananger = new LoginManager();
            }
            return mLoginMananger;
        }
    }

    /**
     * Posts the credentials as a JSON body to the login URL and parses the reply as
     * AuthDataResult; only onResponse is passed on to the caller's callback.
     */
    public void login(String userName, String password, final YMTApiCallback callback) {
        // The map is sent empty; every field travels in the JSON body.
        Map<String, String> params = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Username", userName);
            jsonObject.put("Password", password);
            jsonObject.put("DeviceToken", GlobalUtil.getDeviceToken());
            jsonObject.put("AppName", "Buyer");
            // ClientType goes out here as the string "2", while loginAuthorize puts the integer 2
            // for the same key.
            jsonObject.put("ClientType", String.valueOf(2));
        } catch (Exception e) {
            // An error while filling the body is only logged, and the post still runs with
            // whatever fields were added.
            LogUtils.error(e.toString());
        }
        YMTRequestUtil.post(UrlConstants.URL_LOGIN, params, jsonObject, AuthDataResult.class, new YMTApiCallback() {
            @Override
            public void onResponse(Object result) {
                callback.onResponse(result);
            }
        });
    }

    /**
     * 请求用户的信息
     */
    public void requestUserInfoByParams(String user_id, String access_token, final YMTApiCallback callback) {
        // Sends the user id and token as form parameters; on success the caller receives the
        // unwrapped Result item rather than the whole response object.
        Map<String, String> params = new HashMap<>();
        try {
            params.put("UserId", user_id);
            params.put("AccessToken", access_token);
        } catch (Exception e) {
        }

        YMTRequestUtil.postContentType(UrlConstants.URL_GET_USER_INFO, null, params, AccountInfoDataResult.class, new YMTApiCallback() {
            @Override
            public void onSuccess(Object accountInfoDataResult) {
                // The cast expects the parsed object to be a BaseResult holding an
                // AccountInfoDataItem; any other type throws ClassCastException here.
                AccountInfoDataItem accountInfoDataItem = ((BaseResult<AccountInfoDataItem>) accountInfoDataResult).Result;
                callback.onSuccess(accountInfoDataItem);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                // The base handling runs first, and then the failure status goes to the caller
                // unchanged.
                super.onFailed(status);
                callback.onFailed(status);
            }
        });
    }

    /**
     * 获取用户是否有发布权限
     */
    public void requestPermission(String user_id, String access_token, final YMTApiCallback callback) {
        // The reply is parsed as a plain BaseResult with no more specific payload type.
        Map<String, String> params = new HashMap<>();
        params.put("UserId", user_id);
        params.put("AccessToken", access_token);

        YMTRequestUtil.postContentType(UrlConstants.URL_GET_PERMISSION, null, params, BaseResult.class, new YMTApiCallback() {
            @Override
            public void onSuccess(Object bsResult) {
                super.onSuccess(bsResult);
                // A successful reply is passed to the caller's onResponse rather than onSuccess,
                // so the caller has to implement onResponse to see it.
                callback.onResponse(bsResult);
            }
        });

    }

    /**
     * 微信认证
     */
    public void weixinAuth(String WxCode, final YMTApiCallback callback) {
        // Posts the WeChat code with the device token as form parameters and parses the reply as
        // ThirdAuthResult; requestWeiXinAuth sends the same request to the same URL.
        Map<String, String> params = new HashMap<>();
        params.put("code", WxCode);
        params.put("DeviceToken", GlobalUtil.getDeviceToken());

        YMTRequestUtil.postContentType(UrlConstants.URL_AUTH_WEIXIN_THIRDAUTHORIZE, null, params, ThirdAuthResult.class, new YMTApiCallback() {
            @Override
            public void onResponse(Object bsResult) {
                super.onResponse(bsResult);
                callback.onResponse(bsResult);
            }
        });

    }

    /**
     * userId,accessCode 换 accessToken
     */
    public void requestRealToken(String userId, String accessCode, final YMTApiCallback callback) {
        // Trades a user id and access code, plus the device token, for an AuthDataResult; only
        // onResponse is relayed.
        Map<String, String> params = new HashMap<>();
        params.put("UserId", userId);
        params.put("AccessCode", accessCode);
        params.put("DeviceToken", GlobalUtil.getDeviceToken());

        YMTRequestUtil.postContentType(UrlConstants.URL_AUTH_WRAP_ACCESS_TOKEN, null, params, AuthDataResult.class, new YMTApiCallback() {
            @Override
            public void onResponse(Object bsResult) {
                super.onResponse(bsResult);
                callback.onResponse(bsResult);
            }
        });

    }

    /**
     * Posts the Weibo user id and token, under generic ThirdUserId and ThirdToken keys, to the
     * shared third-party authorize URL.
     */
    public void requestWeiboUserInfo(String weiboUserId, String weiboToken, final YMTApiCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("ThirdUserId", weiboUserId);
        params.put("ThirdToken", weiboToken);
        params.put("DeviceToken", GlobalUtil.getDeviceToken());
        YMTRequestUtil.postContentType(UrlConstants.URL_AUTH_THIRDAUTHORIZE, null, params, ThirdAuthResult.class, new YMTApiCallback() {
            @Override
            public void onResponse(Object baseResult) {
                super.onResponse(baseResult);
                callback.onResponse(baseResult);
            }
        });
    }

    /**
     * Builds the same parameters, URL and result type as weixinAuth.
     */
    public void requestWeiXinAuth(String wxCode, final YMTApiCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("code", wxCode);
        params.put("DeviceToken", GlobalUtil.getDeviceToken());

        YMTRequestUtil.postContentType(UrlConstants.URL_AUTH_WEIXIN_THIRDAUTHORIZE, null, params, ThirdAuthResult.class, new YMTApiCallback() {
            @Override
            public void onResponse(Object bsResult) {
                super.onResponse(bsResult);
                callback.onResponse(bsResult);
            }
        });
    }

    /**
     * 微信认证
     */
    public void wechatAuth(String wxCode, final YMTApiCallback callback) {
        // Unlike weixinAuth, this method sends only the code in a JSON body, without the device
        // token, and reports both success and failure.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("WxCode", wxCode);
        } catch (JSONException e) {
            // A JSONException is only printed, and the request is still sent.
            e.printStackTrace();
        }

        YMTRequestUtil.post(UrlConstants.URL_LOGIN_POST_AUTH_WECHAT, null, jsonObject, AuthEntityDataResult.class, new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                callback.onFailed(status);
            }
        });
    }


    /**
     * 微博认证
     */
    public void weiboAuth(String tUserId, String tToken, String tUsername, final YMTApiCallback callback) {
        // The body holds the third-party id, the token and a username; the reply is parsed as
        // AuthEntityDataResult.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ThirdUserId", tUserId);
            jsonObject.put("ThirdToken", tToken);
            jsonObject.put("Username", tUsername);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        YMTRequestUtil.post(UrlConstants.URL_LOGIN_POST_AUTH_WEIBO, null, jsonObject, AuthEntityDataResult.class, new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                callback.onFailed(status);
            }
        });
    }


    /**
     * 支付宝认证
     */
    public void alipayAuth(String tUserId, String tToken, String tUsername, final YMTApiCallback callback) {
        // Builds the same body as weiboAuth; only the URL it posts to is different.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ThirdUserId", tUserId);
            jsonObject.put("ThirdToken", tToken);
            jsonObject.put("Username", tUsername);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        YMTRequestUtil.post(UrlConstants.URL_LOGIN_POST_AUTH_ALIPAY, null, jsonObject, AuthEntityDataResult.class, new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                callback.onFailed(status);
            }
        });
    }

    /**
     * 登录授权
     */
    public void loginAuthorize(String username, String pwd, String userId, String token, final YMTApiCallback callback) {
        // Sends the password credentials and the user id and token together in one JSON body, and
        // parses the reply as LoginSuccessDataResult.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Username", username);
            jsonObject.put("Password", pwd);
            jsonObject.put("UserId", userId);
            jsonObject.put("AccessToken", token);
            // The device token value fills three keys: DeviceToken, ClientId and DeviceId.
            jsonObject.put("DeviceToken", GlobalUtil.getDeviceToken());
            jsonObject.put("AppName", "Buyer");
            jsonObject.put("ClientId", GlobalUtil.getDeviceToken());
            // Here ClientType is the number 2; login sends the string "2" for the same key.
            jsonObject.put("ClientType", 2);
            jsonObject.put("DeviceId", GlobalUtil.getDeviceToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        YMTRequestUtil.post(UrlConstants.URL_LOGIN_POST_AUTH_FIRST, null, jsonObject, LoginSuccessDataResult.class, new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                callback.onFailed(status);
            }
        });
    }

    /**
     * 第三方注册（绑定手机）
     */
    public void bindMobileForThirdRegist(String token, String mobile, String nickname, String vCode, final YMTApiCallback callback) {
        // Sends the third-party token together with the mobile number, nickname and SMS validation
        // code to bind a phone during third-party sign-up.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Token", token);
            jsonObject.put("Mobile", mobile);
            jsonObject.put("Nickname", nickname);
            jsonObject.put("ValidationCode", vCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        YMTRequestUtil.post(UrlConstants.URL_LOGIN_POST_BIND_MOBILE_FOR_THIRD_AUTH, null, jsonObject, AuthEntityDataResult.class, new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                callback.onFailed(status);
            }
        });
    }

    /**
     * 检测修改的手机在第三方平台是否可用
     */
    public void checkMobileAvalible(String mobile, String thirdPartyId, int thirdPartyType, final YMTApiCallback callback) {
        // ThirdPartyType is sent as an integer in the JSON body; the reply is parsed as
        // MobileCheckDataResult.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Mobile", mobile);
            jsonObject.put("ThirdPartyId", thirdPartyId);
            jsonObject.put("ThirdPartyType", thirdPartyType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        YMTRequestUtil.post(UrlConstants.URL_LOGIN_POST_CHECK_MOBILE, null, jsonObject, MobileCheckDataResult.class, new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                callback.onFailed(status);
            }
        });
    }
}
