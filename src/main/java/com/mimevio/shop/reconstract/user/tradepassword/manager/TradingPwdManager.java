/*
 * Gives the trading-password screens one shared entry point to their requests, and forwards each
 * call to the TradingPwdService singleton with the caller's callback. Only getVerificationCode
 * adds logic: it wraps the callback so that a reply whose send flag is false reaches the caller as
 * a failure. Results arrive later through BaseCallback, so callers act in onSuccess or onFailed,
 * never on the return of these methods.
 */
package com.mimevio.shop.reconstract.user.tradepassword.manager;

import com.mimevio.shop.reconstract.user.tradepassword.model.GetVerificationCodeStatusDataItem;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;

public class TradingPwdManager {
    /**
     * getInstance creates it on the first call, and every later caller gets the same instance.
     */
    static TradingPwdManager instance;
    public static TradingPwdManager getInstance()
    {
        if(instance ==null)
        {
            instance = new TradingPwdManager();
        }

        return instance;
    }

    /**
     * Set once in the constructor; every request method delegates to it.
     */
    TradingPwdService service;

    private TradingPwdManager()
    {
        service = TradingPwdService.getInstance();
    }

    public void getBindPhoneNum(BaseCallback callback)
    {
        service.getBindPhoneNum(callback);
    }

    public void bindPhone(String phone,String validateCode,BaseCallback callback)
    {
        service.bindPhone(phone,validateCode,callback);
    }

    /**
     * A transport success whose item has SendStatus false becomes onFailed with an HttpError of
     * code 200 and a fixed message. For example, a reply item with SendStatus=false never reaches
     * onSuccess. Transport failures pass through unchanged.
     */
    public void getVerificationCode(String phone,Integer sendType,final BaseCallback callback)
    {
        service.getVerificationCode(phone, sendType, new BaseCallback() {
            @Override
            public void onSuccess(Object resObj) {
                GetVerificationCodeStatusDataItem data = (GetVerificationCodeStatusDataItem)resObj;
                if(data.SendStatus)
                {
                    callback.onSuccess(resObj);
                }else {
                    callback.onFailed(new HttpError(200,"获取验证码失败"));
                }
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                callback.onFailed(error);
            }
        });;
    }

    public void setPassword(String password,BaseCallback callback)
    {
        service.setPassword(password,callback);
    }

    public void changePassword(String oldPassword,String newPassword,BaseCallback callback)
    {
        service.changePassword(oldPassword,newPassword,callback);
    }


    public void requestMobileCheck(String mobile,BaseCallback callback)
    {
        service.requestMobileCheck(mobile,callback);
    }

}
