/*
 * Singleton that performs the phone-binding and trading-password HTTP calls for the current user.
 * Each request reads the user id from AccountController at call time. It builds a query map for
 * GET or a JSON body for POST, names the class the response is parsed into, and relays the
 * outcome. The bind-info and SMS-send calls unwrap the Result field of their envelope before
 * calling onSuccess, and PassWordCenterController relies on that for its cast. The other calls
 * pass the parsed BaseResult through. Setting a password reuses the reset request with an empty
 * old password.
 */
package com.mimevio.shop.reconstract.user.tradepassword.manager;

import com.mimevio.shop.reconstract.base.YMTRequestUtil;
import com.mimevio.shop.reconstract.base.constants.UrlConstants;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.user.tradepassword.model.GetVerificationCodeStatusDataItem;
import com.mimevio.shop.reconstract.user.tradepassword.model.GetVerificationCodeStatusDataResult;
import com.mimevio.shop.reconstract.user.tradepassword.model.UserBindPhoneNumDataItem;
import com.mimevio.shop.reconstract.user.tradepassword.model.UserBindPhoneNumDataResult;
import com.mimevio.shop.util.GlobalUtil;
import com.tortanix.framework.http.model.BaseResult;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PassWordCenterManager {

    static PassWordCenterManager passWordCenterManager;
    /**
     * The AccountController reference is taken once at construction, but getUserId runs on every
     * request, so each call uses whoever is logged in at that moment.
     */
    AccountController accountController = AccountController.getInstance();

    public static PassWordCenterManager getInstance() {
        if (passWordCenterManager == null) {
            passWordCenterManager = new PassWordCenterManager();
        }
        return passWordCenterManager;
    }

    private PassWordCenterManager() {
    }

    /**
     * 获取手机绑定信息
     */
    public void requestBindMobileInfoByUserId(final YMTApiCallback callback) {

        Map<String, String> params = new HashMap<>();
        // The user id is sent as a query parameter. The response is parsed as
        // UserBindPhoneNumDataResult.
        params.put("UserId", accountController.getUserId());

        YMTRequestUtil.get(UrlConstants.URL_GET_BIND_MOBILE_BY_USER_ID, params, UserBindPhoneNumDataResult.class, new YMTApiCallback() {
            @Override
            public void onSuccess(Object result) {
                // Callers receive the inner UserBindPhoneNumDataItem, not the envelope.
                UserBindPhoneNumDataItem userBindPhoneNumDataItem = ((UserBindPhoneNumDataResult) result).Result;
                callback.onSuccess(userBindPhoneNumDataItem);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                // Every failure handler in this class runs the base class's handling first and
                // then relays the same status.
                super.onFailed(status);
                callback.onFailed(status);
            }
        });
    }

    /**
     * 验证手机验证码
     */
    public void toConfirmMobilealidateCode(String phoneNum, String validateCode, final YMTApiCallback callback) {

        JSONObject json = new JSONObject();
        // JSON errors are only printed. The post is still sent with the fields added up to that
        // point.
        try {
            json.put("UserId", accountController.getUserId());
            json.put("Phone", phoneNum);
            json.put("ValidateCode", validateCode);
            // Of the calls here, only code confirmation includes the device token.
            json.put("DeviceToken", GlobalUtil.getDeviceToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        YMTRequestUtil.post(UrlConstants.URL_CONFIRM_MOBILE_CODE, null, json, BaseResult.class, new YMTApiCallback() {
            @Override
            public void onSuccess(Object result) {
                // The parsed BaseResult goes to the caller as is. This method itself never turns a
                // response into a failure.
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
     * 发送验证码请求
     */
    public void toSendRequestPhoneVerificationCodeSms(String phoneNum, Integer sendType, final YMTApiCallback callback) {

        JSONObject json = new JSONObject();
        try {
            json.put("UserId", accountController.getUserId());
            json.put("Phone", phoneNum);
            // With org.json, putting a null value removes the key, so a null sendType sends the
            // body without a SendType field.
            json.put("SendType", sendType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        YMTRequestUtil.post(UrlConstants.URL_SEND_MOBILE_CODE, null, json, GetVerificationCodeStatusDataResult.class, new YMTApiCallback() {
            @Override
            public void onSuccess(Object result) {
                // Unwrapping Result here is what makes the controller's cast to
                // GetVerificationCodeStatusDataItem hold.
                GetVerificationCodeStatusDataItem getVerificationCodeStatusDataItem = ((GetVerificationCodeStatusDataResult) result).Result;
                callback.onSuccess(getVerificationCodeStatusDataItem);
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                callback.onFailed(status);
            }
        });
    }

    /**
     * 设置交易密码
     */
    public void toSetTradingPassword(String newPassword, final YMTApiCallback callback) {
        // Setting a password is the reset request with OldPassword as the empty string. For
        // example, setting a new password posts the user id, OldPassword "" and NewPassword with
        // that value to the change-password URL.
        toResetTradingPassword("", newPassword, callback);
    }

    /**
     * 重置交易密码
     */
    public void toResetTradingPassword(String oldPassword, String newPassword, final YMTApiCallback callback) {
        // The body always carries UserId, OldPassword and NewPassword. The response is parsed as
        // BaseResult and passed through.
        JSONObject json = new JSONObject();
        try {
            json.put("UserId", accountController.getUserId());
            json.put("OldPassword", oldPassword);
            json.put("NewPassword", newPassword);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        YMTRequestUtil.post(UrlConstants.URL_CHANGE_TRADING_PASSWORD, null, json, BaseResult.class, new YMTApiCallback() {
            @Override
            public void onSuccess(Object result) {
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
     * 检查手机号能否用于绑定
     */
    public void requestCheckPhoneCanBind(String phoneNum, final YMTApiCallback callback) {
        Map<String, String> params = new HashMap<>();
        // The phone number is sent as the Mobile query parameter. Whether it can be bound is left
        // to the caller, read from the passed-through BaseResult or from the failure path.
        params.put("Mobile", phoneNum);
        YMTRequestUtil.get(UrlConstants.URL_TRADING_PWD_CHECK_PHONE_NUM, params, BaseResult.class, new YMTApiCallback() {
            @Override
            public void onSuccess(Object result) {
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
