/*
 * Builds parameters for balance, account and withdrawal requests and hands them to
 * YMTAPIRequestUtil with version "1.0.0", the model class to parse the reply into, and the
 * caller's callback. Results arrive through the callback rather than a return value. GET requests
 * use a string map of query parameters, while POST requests put fields into a JSONObject body and
 * pass null in the map slot. The SMS code request reads the mobile number from AccountController
 * and delegates to SecurityCenterManager. The only state is the lazily created singleton.
 */
package com.mimevio.shop.reconstract.withdraw.manager;

import android.text.TextUtils;

import com.mimevio.shop.reconstract.base.YMTAPIRequestUtil;
import com.mimevio.shop.reconstract.base.YMTNewApiCallback;
import com.mimevio.shop.reconstract.base.constants.UrlConstants;
import com.mimevio.shop.reconstract.settings.manager.SecurityCenterManager;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.withdraw.model.Account;
import com.mimevio.shop.reconstract.withdraw.model.AccountCheck;
import com.mimevio.shop.reconstract.withdraw.model.AccountInfo;
import com.mimevio.shop.reconstract.withdraw.model.AddedAccount;
import com.mimevio.shop.reconstract.withdraw.model.Balance;
import com.mimevio.shop.reconstract.withdraw.model.DrawParam;
import com.mimevio.shop.reconstract.withdraw.model.DrawResult;
import com.mimevio.shop.util.GlobalUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BalanceMgr {

    /**
     * Shared instance, created on the first newInstance call.
     */
    private static BalanceMgr balanceMgr;

    private BalanceMgr() {
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating one. Despite the name,
     * later calls return the same object.
     */
    public static BalanceMgr newInstance() {
        if (balanceMgr == null) {
            synchronized (BalanceMgr.class) {
                if (balanceMgr == null) {
                    balanceMgr = new BalanceMgr();
                }
            }
        }
        return balanceMgr;
    }

    /**
     * 请求余额
     *
     * @param callback
     */
    public void getBalance(YMTNewApiCallback callback) {
        Map<String, String> params = new HashMap<>();
        // The map holds strings, so the flag is sent as "1".
        params.put("hasbank", String.valueOf(1));

        YMTAPIRequestUtil.get(UrlConstants.URL_GET_BALANCE, "1.0.0", params, Balance.class, callback);
    }

    /**
     * 请求帐户信息
     *
     * @param callback
     */
    public void getAccountInfo(YMTNewApiCallback callback) {
        Map<String, String> params = new HashMap<>();

        // No parameters are added; the same URL serves postAccountInfo as a POST.
        YMTAPIRequestUtil.get(UrlConstants.URL_ACCOUNT_INFO, "1.0.0", params, AccountInfo.class, callback);
    }

    /**
     * 提交转入帐户信息
     *
     * @param account
     * @param callback
     */
    public void postAccountInfo(AddedAccount account, YMTNewApiCallback callback) {
        // A null account sends nothing and the callback is never called.
        if (account != null) {
            JSONObject params = new JSONObject();
            try {
                params.put("accountName", account.accountName);
                params.put("cardNo", account.cardNo);
                params.put("city", account.city);
                params.put("province", account.province);
                params.put("institution", account.institution);
                params.put("institutionId", account.institutionId);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            YMTAPIRequestUtil.post(UrlConstants.URL_ACCOUNT_INFO, "1.0.0", null, params, Account.class, callback);
        }
    }

    /**
     * 提交转账
     */
    public void submitDraw(DrawParam drawParam, YMTNewApiCallback callback) {
        // As in postAccountInfo, null input or a failed put sends nothing and leaves the callback
        // uncalled.
        if (drawParam != null) {
            JSONObject params = new JSONObject();
            try {
                params.put("verifyCodeType", drawParam.verifyCodeType);
                params.put("verifyCode", drawParam.verifyCode);
                params.put("accountId", drawParam.accountId);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            YMTAPIRequestUtil.post(UrlConstants.URL_BALANCE_DRAW, "1.0.0", null, params, DrawResult.class, callback);
        }
    }

    /**
     * 获取短信验证码
     */
    public void getVerifyCode(YMTNewApiCallback callback) {
        String mobile = AccountController.getInstance().getAccount().getMobile();
        // A null or empty mobile only shows a toast; the callback is not called.
        if (TextUtils.isEmpty(mobile)) {
            GlobalUtil.shortToast("手机号码为空");
        } else {
            SecurityCenterManager.getInstance().requestVCode(mobile, 1, callback);
        }
    }

    /**
     * 检查帐号是否可用
     *
     * @param accountId
     */
    public void checkAccount(String accountId, YMTNewApiCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        // The query key is lowercase "accountid", unlike the "accountId" body field in submitDraw.
        params.put("accountid", accountId);

        YMTAPIRequestUtil.get(UrlConstants.URL_BALANCE_CHECK_ACCOUNT, "1.0.0", params, AccountCheck.class, callback);
    }
}
