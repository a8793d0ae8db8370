/*
 * Wraps each account-security endpoint in one method. Each method builds the request from the
 * caller's arguments plus, for most endpoints, the signed-in user's id and access token read from
 * AccountController at that moment. It sends the request through YMTRequestUtil get or post with a
 * result class for parsing, and relays the outcome to the caller's YMTApiCallback after calling
 * super. Only RequestUserSecurityInfo unwraps the parsed result; the other methods hand back the
 * parsed wrapper object unchanged. bindMobileRequest, postEditNickName and postChangePwd also
 * write local account data on success.
 */
package com.mimevio.shop.reconstract.settings.manager;

import android.text.TextUtils;

import com.mimevio.shop.reconstract.base.YMTRequestUtil;
import com.mimevio.shop.reconstract.base.constants.UrlConstants;
import com.mimevio.shop.reconstract.mine.model.BindResultDataResult;
import com.mimevio.shop.reconstract.settings.model.AccountLoginInfoDataResult;
import com.mimevio.shop.reconstract.settings.model.AccountSecurityDataResult;
import com.mimevio.shop.reconstract.settings.model.AccountSecurityEntity;
import com.mimevio.shop.reconstract.settings.model.BindMobileDataResult;
import com.mimevio.shop.reconstract.settings.model.ChangeLoginPwdEntity;
import com.mimevio.shop.reconstract.settings.model.ChangeLoginPwdResult;
import com.mimevio.shop.reconstract.settings.model.LoginCheckResult;
import com.mimevio.shop.reconstract.settings.model.ThirdAccountDataResult;
import com.mimevio.shop.reconstract.settings.model.VerifyResultDataResult;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.util.GlobalUtil;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;
import com.tortanix.framework.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SecurityCenterManager {

    /**
     * Lazily created single instance, set on the first getInstance call; the class keeps no other
     * state, so every caller shares just this object.
     */
    public static SecurityCenterManager mSecurityCenterManager = null;

    private SecurityCenterManager() {

    }

    /**
     * synchronized so two threads making the first call at the same time cannot each create an
     * instance; later calls return the stored one.
     */
    public static synchronized SecurityCenterManager getInstance() {
        if (mSecurityCenterManager == null) {
            mSecurityCenterManager = new SecurityCenterManager();
        }
        return mSecurityCenterManager;
    }

    /**
     * 获取用户安全信息
     */
    public void RequestUserSecurityInfo(final YMTApiCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        // Both lookups share one try: if the user id lookup throws, the token is not added either,
        // the exception is only printed, and the GET still goes out with whatever params were set.
        try {
            params.put("UserId", AccountController.getInstance().getUserId());
            params.put("AccessToken", AccountController.getInstance().getAccessToken());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Parsed as AccountSecurityDataResult, whose Result field is what the caller receives.
        YMTRequestUtil.get(UrlConstants.URL_GET_USER_SECURITY_INFO_BY_USERID, params, AccountSecurityDataResult.class, new YMTApiCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                // Forwards only the inner entity, so the caller's onSuccess receives an
                // AccountSecurityEntity (SecurityCenterUtils casts it directly); a null Result is
                // passed on as null.
                AccountSecurityEntity accountSecurityEntity = ((AccountSecurityDataResult) result).Result;
                callback.onSuccess(accountSecurityEntity);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                callback.onFailed(status);
            }
        });
    }

    /**
     * 获取手机或邮箱验证码
     */
    public void requestVCode(String phoneOrEmail, int verifyType, final YMTApiCallback callback) {
        // Left empty and passed as the request params; every field of this request travels in the
        // JSON body instead.
        Map<String, String> params = new HashMap<String, String>();
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("PhoneOrEmail", phoneOrEmail);
            // The signed-in user id is sent only when no phone or email is given; for example, an
            // empty phoneOrEmail sends the current UserId, while a number or address sends UserId
            // as an empty string.
            requestObject.put("UserId", TextUtils.isEmpty(phoneOrEmail) ? AccountController.getInstance().getUserId() : "");
            requestObject.put("Type", verifyType);
            requestObject.put("AccessToken", AccountController.getInstance().getAccessToken());
        } catch (Exception e) {
            // A failure while filling the body is only logged; the request is still posted with
            // the fields added before it.
            LogUtils.error(e.toString());
        }

        // Parsed as BindResultDataResult and passed to the caller unchanged.
        YMTRequestUtil.post(UrlConstants.URL_POST_SEND_VALIDATION_CODE, params, requestObject, BindResultDataResult.class, new YMTApiCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                callback.onFailed(status);
            }
        });
    }

    /**
     * 发送验证邮件
     */
    public void postSendValidationLinkToEmail(String email, String Sign, final YMTApiCallback callback) {
        // Body keys here are lower camel case (email, userId, sign), unlike the capitalised keys
        // of the other requests. The user id comes from the account object rather than from
        // getUserId().
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("email", email);
            requestObject.put("userId", AccountController.getInstance().getAccount().getUserId());
            requestObject.put("sign", Sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // No params map is passed; the endpoint gets only the JSON body and the response is parsed
        // as VerifyResultDataResult.
        YMTRequestUtil.post(UrlConstants.URL_POST_SEND_VALIDATION_LINK_TO_EMAIL, null, requestObject, VerifyResultDataResult.class, new YMTApiCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                callback.onFailed(status);
            }
        });
    }

    /**
     * 验证手机或邮箱验证码
     */
    public void postVerifyVCode(String vCode, int type, final YMTApiCallback callback) {
        JSONObject requestObject = new JSONObject();
        try {
            // The user id and token both come from AccountController, so the code is checked
            // against the signed-in account.
            requestObject.put("UserId", AccountController.getInstance().getUserId());
            requestObject.put("ValidationCode", vCode);
            requestObject.put("Type", type);
            requestObject.put("AccessToken", AccountController.getInstance().getAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        YMTRequestUtil.post(UrlConstants.URL_POST_VERIFY_VCODE, null, requestObject, VerifyResultDataResult.class, new YMTApiCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                callback.onFailed(status);
            }
        });
    }

    /**
     * 带登录账号和密码的验证码校验
     */
    public void postVerifyVCodeForLoginCheck(String loginId, String orignalPwd, String userId, String vcode, int type, final YMTApiCallback callback) {
        // Posts to the same URL_POST_VERIFY_VCODE as postVerifyVCode. This body adds LoginId and
        // LoginPwd and takes UserId from the caller instead of AccountController; only the access
        // token still comes from the current session.
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("LoginId", loginId);
            requestObject.put("LoginPwd", orignalPwd);
            requestObject.put("UserId", userId);
            requestObject.put("ValidationCode", vcode);
            requestObject.put("Type", type);
            requestObject.put("AccessToken", AccountController.getInstance().getAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        YMTRequestUtil.post(UrlConstants.URL_POST_VERIFY_VCODE, null, requestObject, VerifyResultDataResult.class, new YMTApiCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                callback.onFailed(status);
            }
        });
    }

    /**
     * 绑定手机
     */
    public void bindMobileRequest(final String mobile, String verifyCode, String Sign, final YMTApiCallback callback) {
        // Empty params map, as in requestVCode; all fields go in the JSON body.
        Map<String, String> params = new HashMap<String, String>();
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("Phone", mobile);
            requestObject.put("ValidationCode", verifyCode);
            requestObject.put("Sign", Sign);
            requestObject.put("AccessToken", AccountController.getInstance().getAccessToken());
        } catch (Exception e) {
            LogUtils.debug(e.toString());
        }
        YMTRequestUtil.post(UrlConstants.URL_POST_BIND_MOBILE, params, requestObject, BindResultDataResult.class, new YMTApiCallback() {
            @Override
            public void onSuccess(Object result) {
                // The caller's onSuccess runs before the new mobile is saved under user_mobile, so
                // anything read from that key inside the callback happens before the save. A save
                // failure is only printed and does not reach the caller.
                super.onSuccess(result);
                callback.onSuccess(result);
                try {
                    AccountController.getInstance().saveAccountData("user_mobile", mobile);
                } catch (AccountController.SharedPreferenceSaveException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                callback.onFailed(status);
            }
        });
    }

    /**
     * 绑定邮箱
     */
    public void bindEmailRequest(String email, String vcode, String sign, final YMTApiCallback callback) {
        // Uses capitalised keys and reads the user id through getUserId(), unlike
        // postSendValidationLinkToEmail; the response is parsed as VerifyResultDataResult.
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("Email", email);
            requestObject.put("ValidationCode", vcode);
            requestObject.put("Sign", sign);
            requestObject.put("UserId", AccountController.getInstance().getUserId());
            requestObject.put("AccessToken", AccountController.getInstance().getAccessToken());
        } catch (Exception e) {
            LogUtils.debug(e.toString());
        }
        YMTRequestUtil.post(UrlConstants.URL_POST_BIND_EMAIL, null, requestObject, VerifyResultDataResult.class, new YMTApiCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                callback.onFailed(status);
            }
        });
    }

    /**
     * 获取第三方账号绑定信息
     */
    public void getThirdAccountInfo(String userId, final YMTApiCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        // The user id is the caller's argument rather than the signed-in id, while the access
        // token still comes from AccountController.
        params.put("UserId", userId);
        params.put("AccessToken", AccountController.getInstance().getAccessToken());
        YMTRequestUtil.get(UrlConstants.URL_GET_THIRD_ACCOUNT_INFO, params, ThirdAccountDataResult.class, new YMTApiCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                callback.onFailed(status);
            }
        });
    }

    /**
     * 修改密码，pwdType 为 1 时成功后更新本地保存的用户 id 和 token
     */
    public void postChangePwd(String pwd, String rPwd, String Sign, final int pwdType, final YMTApiCallback callback) {
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("UserId", AccountController.getInstance().getUserId());
            requestObject.put("NewPassword", pwd);
            requestObject.put("ConfirmPass", rPwd);
            requestObject.put("Sign", Sign);
            requestObject.put("Type", pwdType);
            requestObject.put("AccessToken", AccountController.getInstance().getAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Parsed as ChangeLoginPwdResult so the new user id and token can be read from its Result.
        YMTRequestUtil.post(UrlConstants.URL_POST_CHANGE_PWD, null, requestObject, ChangeLoginPwdResult.class, new YMTApiCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                ChangeLoginPwdEntity changeLoginPwdEntity = ((ChangeLoginPwdResult) result).Result;
                // Only pwdType 1 replaces the locally saved user_id and token with those in the
                // response. This happens before the caller's onSuccess, so the callback runs after
                // the new values are stored; other types leave local data untouched.
                if (pwdType == 1) {
                    try {
                        AccountController.getInstance().saveAccountData("user_id", changeLoginPwdEntity.UserId);
                        AccountController.getInstance().saveAccountData("token", changeLoginPwdEntity.AccessToken);
                    } catch (AccountController.SharedPreferenceSaveException e) {
                        e.printStackTrace();
                    }
                }
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                callback.onFailed(status);
            }
        });
    }

    /**
     * 获取账号登录信息
     */
    public void getAccountLoginInfo(final YMTApiCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        // Unlike RequestUserSecurityInfo, these lookups have no try, so an exception from
        // AccountController propagates out of this method before any request is sent.
        params.put("UserId", AccountController.getInstance().getUserId());
        params.put("AccessToken", AccountController.getInstance().getAccessToken());
        YMTRequestUtil.get(UrlConstants.URL_GET_ACCOUNT_LOGIN_INFO, params, AccountLoginInfoDataResult.class,
                new YMTApiCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        super.onSuccess(result);
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailed(YMTAPIStatus status) {
                        super.onFailed(status);
                        callback.onFailed(status);
                    }
                });
    }

    /**
     * 管理第三方授权接口
     */
    public void postManageThirdAccount(int type, int operationType, String authCode, final YMTApiCallback callback) {
        JSONObject requestObject = new JSONObject();
        try {
            // This body identifies the device with GlobalUtil.getDeviceToken() and carries no
            // AccessToken field.
            requestObject.put("UserId", AccountController.getInstance().getUserId());
            requestObject.put("ThirdAccountType", type);
            requestObject.put("OperationType", operationType);
            requestObject.put("DeviceToken", GlobalUtil.getDeviceToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        YMTRequestUtil.post(UrlConstants.URL_POST_MANAGE_THIRD_ACCOUNT, null, requestObject, BindResultDataResult.class, new YMTApiCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                callback.onFailed(status);
            }
        });
    }

    /**
     * 设置登录账号
     */
    public void postSetAccountLoginInfo(String account, String Password, final YMTApiCallback callback) {
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("UserId", AccountController.getInstance().getUserId());
            // The account argument is sent in the Email field. As in postManageThirdAccount, the
            // device token is sent instead of an access token, and the response is parsed as
            // BindMobileDataResult.
            requestObject.put("Email", account);
            requestObject.put("LoginPassword", Password);
            requestObject.put("DeviceToken", GlobalUtil.getDeviceToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        YMTRequestUtil.post(UrlConstants.URL_POST_SET_ACCOUNT_LOGIN_INFO, null, requestObject, BindMobileDataResult.class, new YMTApiCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                callback.onFailed(status);
            }
        });
    }

    /**
     * 编辑昵称
     *
     * @param nickName Nickname
     */
    public void postEditNickName(final String nickName, final YMTApiCallback callback) {
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("UserId", AccountController.getInstance().getUserId());
            requestObject.put("Nickname", nickName);
            requestObject.put("AccessToken", AccountController.getInstance().getAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        YMTRequestUtil.post(UrlConstants.URL_POST_EDIT_NICKNAME, null, requestObject, BindResultDataResult.class, new YMTApiCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                // As in bindMobileRequest, the nickname is saved locally only after the caller's
                // onSuccess has run, and a save failure is only printed.
                callback.onSuccess(result);
                try {
                    AccountController.getInstance().saveAccountData("nickname", nickName);
                } catch (AccountController.SharedPreferenceSaveException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                callback.onFailed(status);
            }
        });
    }

    /**
     * 绑定微信账号
     */
    public void wechatAuthBind(String authResult, final YMTApiCallback callback) {

        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("UserId", AccountController.getInstance().getUserId());
            requestObject.put("AccessToken", AccountController.getInstance().getAccessToken());
            // The authorization result string is sent as WxCode alongside the session's user id
            // and token.
            requestObject.put("WxCode", authResult);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        YMTRequestUtil.post(UrlConstants.URL_POST_BIND_WECHAT_ACCOUNT, null, requestObject, BindResultDataResult.class, new YMTApiCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                callback.onFailed(status);
            }
        });
    }

    /**
     * 绑定微博账号
     */
    public void weiboAuthBind(String weiboUserId, String authResult, final YMTApiCallback callback) {

        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("UserId", AccountController.getInstance().getUserId());
            // Sent as ThirdUserId and ThirdToken, the same body shape as alipayAuthBind but posted
            // to a different endpoint.
            requestObject.put("ThirdUserId", weiboUserId);
            requestObject.put("ThirdToken", authResult);
            requestObject.put("AccessToken", AccountController.getInstance().getAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        YMTRequestUtil.post(UrlConstants.URL_POST_BIND_WEIBO_ACCOUNT, null, requestObject, BindResultDataResult.class, new YMTApiCallback() {
            // Only onResponse is overridden and forwarded. This wrapper never calls the caller's
            // onSuccess or onFailed itself, so the caller must read the outcome in its own
            // onResponse.
            @Override
            public void onResponse(Object result) {
                super.onResponse(result);
                callback.onResponse(result);
            }
        });
    }

    /**
     * 绑定支付宝账号
     */
    public void alipayAuthBind(String alipayUserId, String authResult, final YMTApiCallback callback) {

        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("UserId", AccountController.getInstance().getUserId());
            requestObject.put("ThirdUserId", alipayUserId);
            requestObject.put("ThirdToken", authResult);
            requestObject.put("AccessToken", AccountController.getInstance().getAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        YMTRequestUtil.post(UrlConstants.URL_POST_BIND_ALIPAY_ACCOUNT, null, requestObject, BindResultDataResult.class, new YMTApiCallback() {
            // Same single onResponse relay as weiboAuthBind; onSuccess and onFailed are not
            // forwarded by this wrapper.
            @Override
            public void onResponse(Object result) {
                super.onResponse(result);
                callback.onResponse(result);
            }
        });
    }
    /**
     * 安全校验-登陆
     */
    public void loginSecurityCheck(int type, String vcode, String tempToken, final YMTApiCallback callback) {
        JSONObject requestObject = new JSONObject();
        try {
            // Built without AccountController: the caller's TempToken and the device token stand
            // in for the user id and access token. AppName is fixed, and ClientType goes out as
            // the string "2", not a number, because of String.valueOf.
            requestObject.put("TempToken", tempToken);
            requestObject.put("Type", type);
            requestObject.put("ValidationCode", vcode);
            requestObject.put("DeviceId", GlobalUtil.getDeviceToken());
            requestObject.put("AppName", "Buyer");
            requestObject.put("ClientType", String.valueOf(2));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Parsed as LoginCheckResult and forwarded to the caller unchanged.
        YMTRequestUtil.post(UrlConstants.URL_POST_LOGIN_SECURITY_CHECK, null, requestObject, LoginCheckResult.class, new YMTApiCallback() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                callback.onFailed(status);
            }
        });
    }
}
