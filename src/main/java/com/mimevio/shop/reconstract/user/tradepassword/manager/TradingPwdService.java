/*
 * Builds and sends the trading-password HTTP requests, taking the user id for the user-scoped
 * calls from AccountController. GET requests carry query parameters in a map, and POST requests
 * carry a JSONObject body with null as the second argument. The library parses each response into
 * the given result class. Some calls pass the inner Result item to the caller's callback and
 * others pass the whole BaseResult, while every failure is forwarded as the same HttpError.
 */
package com.mimevio.shop.reconstract.user.tradepassword.manager;

import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.user.tradepassword.model.GetVerificationCodeStatusDataItem;
import com.mimevio.shop.reconstract.user.tradepassword.model.GetVerificationCodeStatusDataResult;
import com.mimevio.shop.reconstract.user.tradepassword.model.UserBindPhoneNumDataItem;
import com.mimevio.shop.reconstract.user.tradepassword.model.UserBindPhoneNumDataResult;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.model.BaseResult;
import com.tortanix.framework.request.LegacyRequests;
import com.tortanix.framework.utils.ApiEndpoints;
import com.tortanix.framework.utils.AndroidUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TradingPwdService {
    /**
     * The constructor is private, so getInstance, which creates it on the first call, is the only
     * way to get an instance.
     */
    static TradingPwdService instance;
    public static TradingPwdService getInstance()
    {
        if(instance ==null)
        {
            instance = new TradingPwdService();
        }

        return instance;
    }

    /**
     * Fetched once at construction, and source of the UserId sent by the bind, send-code, password
     * and bound-phone requests.
     */
    AccountController accountController;

    private TradingPwdService()
    {
        accountController = AccountController.getInstance();
    }

    /**
     * Sends UserId as a GET query parameter and hands the caller the unwrapped
     * UserBindPhoneNumDataItem, not the wrapper.
     */
    public void getBindPhoneNum(final BaseCallback callback)
    {
        Map<String,String> params = new HashMap<>();
        params.put("UserId",accountController.getUserId());
        String url = ApiEndpoints.bindMobileByUserIdUrl;
        LegacyRequests.get(url, params, UserBindPhoneNumDataResult.class, new BaseCallback() {
            @Override
            public void onSuccess(Object resObj) {
                UserBindPhoneNumDataResult result = (UserBindPhoneNumDataResult)resObj;
                UserBindPhoneNumDataItem item = result.Result;
                callback.onSuccess(item);

            }

            @Override
            public void onFailed(HttpError error) {;
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }

    /**
     * Posts UserId, Phone, ValidateCode and the device UUID as JSON, and on success passes the
     * whole BaseResult to the caller.
     */
    public void bindPhone(String phone,String validateCode,final BaseCallback callback)
    {
        JSONObject paramsJson = new JSONObject();
        try
        {
            paramsJson.put("UserId",accountController.getUserId());
            paramsJson.put("Phone",phone);
            paramsJson.put("ValidateCode",validateCode);
            paramsJson.put("DeviceToken", AndroidUtils.getDeviceUuid());
        } catch (JSONException e) {
            // If a put throws, only the trace is printed; the request still goes out with the
            // fields added before the failure.
            e.printStackTrace();
        }
        // Binding checks the code at confirmMobileCodeUrl, not at the endpoint that
        // getVerificationCode sends it from.
        String url = ApiEndpoints.confirmMobileCodeUrl;
        LegacyRequests.postJson(url, null,paramsJson,BaseResult.class, new BaseCallback() {
            @Override
            public void onSuccess(Object resObj) {
                BaseResult result = (BaseResult) resObj;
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
     * 获取验证短信信息
     */
    public void getVerificationCode(String phone,Integer sendType,final BaseCallback callback)
    {
        // Posts UserId, Phone and SendType. The callback receives the inner
        // GetVerificationCodeStatusDataItem, and the manager then checks its SendStatus.
        JSONObject paramsJson = new JSONObject();
        try
        {
            paramsJson.put("UserId",accountController.getUserId());
            paramsJson.put("Phone",phone);
            paramsJson.put("SendType",sendType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = ApiEndpoints.sendMobileCodeUrl;
        LegacyRequests.postJson(url, null,paramsJson, GetVerificationCodeStatusDataResult.class, new BaseCallback() {
            @Override
            public void onSuccess(Object resObj) {
                GetVerificationCodeStatusDataResult result = (GetVerificationCodeStatusDataResult) resObj;
                GetVerificationCodeStatusDataItem item = result.Result;
                callback.onSuccess(item);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        });
    }

    /**
     * A first password reuses the change endpoint with an empty old password, so setPassword("x")
     * sends OldPassword "" and NewPassword "x".
     */
    public void setPassword(String password,BaseCallback callback)
    {
        changePassword("",password,callback);
    }

    /**
     * Posts UserId, OldPassword and NewPassword, and on success passes the BaseResult straight to
     * the caller.
     */
    public void changePassword(String oldPassword,String newPassword,final BaseCallback callback)
    {
        JSONObject paramsJson = new JSONObject();
        try
        {
            paramsJson.put("UserId",accountController.getUserId());
            paramsJson.put("OldPassword",oldPassword);
            paramsJson.put("NewPassword",newPassword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = ApiEndpoints.changeTradingPasswordUrl;
        LegacyRequests.postJson(url, null,paramsJson, BaseResult.class, new BaseCallback() {
            @Override
            public void onSuccess(Object resObj) {
                BaseResult result = (BaseResult) resObj;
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
     * Looks up a user by mobile number with a GET that, unlike the other requests, sends no
     * UserId; the parsed result object is passed on unchanged.
     */
    public void requestMobileCheck(String mobile,final BaseCallback callback)
    {
        Map<String,String> params = new HashMap<>();
        params.put("Mobile",mobile);

        String url = ApiEndpoints.checkUserByMobileUrl;
        LegacyRequests.get(url, params, BaseResult.class, new BaseCallback() {
            @Override
            public void onSuccess(Object resObj) {
                callback.onSuccess(resObj);
            }

            @Override
            public void onFailed(HttpError error) {;
                super.onFailed(error);
                callback.onFailed(error);
            }
        });

    }
}
