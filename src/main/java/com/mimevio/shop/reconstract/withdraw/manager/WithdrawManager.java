/*
 * Lazily created singleton that builds request parameters or JSON bodies for the balance and
 * withdrawal endpoints and hands them to ApiRequests, which parses each reply into the given model
 * class and reports to the LegacyCallback. Queries pass a string map to ApiRequests.request, while
 * adding an account and withdrawing post a JSON object instead. No state is kept between calls
 * beyond the instance itself. The verification code request goes through AccountSettingsManager
 * with the logged-in account's mobile number instead of through ApiRequests.
 */
package com.mimevio.shop.reconstract.withdraw.manager;

import android.text.TextUtils;

import com.mimevio.shop.reconstract.settings.manager.AccountSettingsManager;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.withdraw.model.Account;
import com.mimevio.shop.reconstract.withdraw.model.AccountCheck;
import com.mimevio.shop.reconstract.withdraw.model.AccountInfo;
import com.mimevio.shop.reconstract.withdraw.model.AddedAccount;
import com.mimevio.shop.reconstract.withdraw.model.Balance;
import com.mimevio.shop.reconstract.withdraw.model.DrawParam;
import com.mimevio.shop.reconstract.withdraw.model.DrawResult;
import com.tortanix.framework.http.callback.LegacyCallback;
import com.tortanix.framework.request.ApiRequests;
import com.tortanix.framework.utils.ApiEndpoints;
import com.tortanix.framework.utils.AndroidUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawManager {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static WithdrawManager instance;

    private WithdrawManager() {
    }

    /**
     * Checks instance both before and after taking the class lock, so the lock is only taken while
     * no instance exists yet.
     */
    public static WithdrawManager getInstance() {
        if (instance == null) {
            synchronized (WithdrawManager.class) {
                if (instance == null) {
                    instance = new WithdrawManager();
                }
            }
        }
        return instance;
    }

    public void getBalance(LegacyCallback callBack) {

        Map<String, String> params = new HashMap<>();
        params.put("hasbank", String.valueOf(1));
        ApiRequests.request(ApiEndpoints.balanceUrl, "1.0.0", params, Balance.class, callBack);
    }

    public void getAccountInfo(LegacyCallback callBack) {

        HashMap<String, String> params = new HashMap<>();
        // Sends an empty parameter map; the reply is parsed into AccountInfo, whose list field
        // carries Account entries.
        ApiRequests.request(ApiEndpoints.balanceAccountUrl, "1.0.0", params, AccountInfo.class,
                callBack);

    }

    /**
     * Does nothing when addedAccount is null, so the callback is never invoked in that case; the
     * same holds if building the JSON fails.
     */
    public void addAccount(AddedAccount addedAccount, LegacyCallback callBack) {

        if (addedAccount != null) {
            // A null field value makes JSONObject.put drop that key rather than send a JSON null.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("accountName", addedAccount.accountName);
                jsonObject.put("cardNo", addedAccount.cardNo);
                jsonObject.put("city", addedAccount.city);
                jsonObject.put("province", addedAccount.province);
                jsonObject.put("institution", addedAccount.institution);
                jsonObject.put("institutionId", addedAccount.institutionId);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            // Posts to the same endpoint that getAccountInfo reads from, with no query parameters,
            // and parses the reply into Account.
            ApiRequests.postJson(ApiEndpoints.balanceAccountUrl, "1.0.0", null,
                    jsonObject, Account.class, callBack);
        }

    }

    /**
     * As in addAccount, a null param or a JSON failure returns without invoking the callback.
     */
    public void withdraw(DrawParam param, LegacyCallback callBack) {

        if (param != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                // verifyCodeType is an int, so it goes into the body as a JSON number; the other
                // two go in as strings.
                jsonObject.put("verifyCodeType", param.verifyCodeType);
                jsonObject.put("verifyCode", param.verifyCode);
                jsonObject.put("accountId", param.accountId);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            ApiRequests.postJson(ApiEndpoints.balanceWithdrawUrl, "1.0.0", null, jsonObject,
                    DrawResult.class, callBack);
        }

    }

    /**
     * Uses the mobile number of the currently logged-in account; if it is null or empty, a toast
     * is shown and the callback is never invoked.
     */
    public void sendVerifyCode(LegacyCallback callBack) {

        String account = AccountController.getInstance().getAccount().getMobile();
        if (TextUtils.isEmpty(account)) {
            AndroidUtils.showAppToast("手机号码为空");
            return;
        }

        AccountSettingsManager.getInstance().requestBindCode(account, 1,
                callBack);

    }

    public void checkAccount(String accountId, LegacyCallback callback) {

        HashMap<String, String> params = new HashMap<>();
        // The query key is lower-case accountid, unlike the accountId key in the withdraw body.
        params.put("accountid", accountId);
        ApiRequests.request(ApiEndpoints.balanceAccountStatusUrl, "1.0.0", params, AccountCheck.class, callback);

    }

}
