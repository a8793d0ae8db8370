/*
 * Singleton front for the trading-password screens, created on the first getInstance call. Most
 * methods forward their arguments and the caller's callback straight to PassWordCenterManager.
 * Only the SMS-send call adds logic. It reads the unwrapped GetVerificationCodeStatusDataItem from
 * the manager and turns a false SendStatus into a failure, so the caller's onSuccess means the
 * code was actually sent.
 */
package com.mimevio.shop.reconstract.user.tradepassword.manager;

import com.mimevio.shop.reconstract.user.tradepassword.model.GetVerificationCodeStatusDataItem;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;

public class PassWordCenterController {

    /**
     * Null until the first getInstance call. After that it holds the one instance that every
     * caller shares.
     */
    static PassWordCenterController passWordCenterController;

    /**
     * Field initializers run when the single instance is built, so the manager singleton is also
     * created no later than this controller.
     */
    PassWordCenterManager passWordCenterManager = PassWordCenterManager.getInstance();

    public static PassWordCenterController getInstance() {
        if (passWordCenterController == null) {
            passWordCenterController = new PassWordCenterController();
        }
        return passWordCenterController;
    }

    /**
     * A private constructor makes getInstance the only way to get an instance.
     */
    private PassWordCenterController() {
    }

    /**
     * 获取手机绑定信息
     */
    public void requestBindMobileInfoByUserId(YMTApiCallback callback) {
        passWordCenterManager.requestBindMobileInfoByUserId(callback);
    }

    public void toConfirmMobilealidateCode(String phoneNum, String validateCode, YMTApiCallback callback) {
        passWordCenterManager.toConfirmMobilealidateCode(phoneNum, validateCode, callback);
    }

    /**
     * 发送验证码
     */
    public void toSendRequestPhoneVerificationCodeSms(String phoneNum, Integer sendType, final YMTApiCallback callback) {
        passWordCenterManager.toSendRequestPhoneVerificationCodeSms(phoneNum, sendType, new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                // This cast depends on the manager unwrapping the response's Result before calling
                // onSuccess.
                GetVerificationCodeStatusDataItem getVerificationCodeStatusDataItem = (GetVerificationCodeStatusDataItem) data;
                if (!getVerificationCodeStatusDataItem.SendStatus) {
                    // This failure carries code 200. Callers can tell it apart only because it
                    // arrives through onFailed, not by the status code.
                    YMTAPIStatus YmtTPMStatus = new YMTAPIStatus(200, "获取验证码失败");
                    callback.onFailed(YmtTPMStatus);
                } else {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                // Transport and server failures run the base handling and then pass through
                // unchanged.
                super.onFailed(status);
                callback.onFailed(status);
            }
        });
    }

    /**
     * 设置交易密码
     */
    public void toSetTradingPassword(String newPassword, YMTApiCallback callback) {
        passWordCenterManager.toSetTradingPassword(newPassword, callback);
    }

    /**
     * 重置交易密码
     */
    public void toResetTradingPassword(String oldPassword, String newPassword, YMTApiCallback callback) {
        passWordCenterManager.toResetTradingPassword(oldPassword, newPassword, callback);
    }

    /**
     * 检查手机号能否用于绑定
     */
    public void requestCheckPhoneCanBind(String phoneNum, YMTApiCallback callback) {
        passWordCenterManager.requestCheckPhoneCanBind(phoneNum, callback);
    }
}
