/*
 * Exposes the user account to the rest of the app through IAccountService by delegating every call
 * to the shared Account object. The constructor only keeps the Context. start() fetches
 * Account.getInstance(context), so start must run before any other method, because each one
 * dereferences account and would otherwise throw NullPointerException. Logout and clearAll do the
 * same thing.
 */
package com.mimevio.shop.services;

import android.content.Context;

import com.mimevio.shop.account.Account;
import com.mimevio.shop.model.LoginResult;

public class AccountService implements IAccountService {

    /**
     * Null until start() runs; no method checks for null.
     */
    Account account;
    Context context;

    public AccountService(Context context) {
        this.context = context;
    }

    @Override
    public boolean isSeller() {
        return account.isSeller();
    }

    @Override
    public boolean isLogined() {
        return account.isLogin();
    }

    @Override
    public String getUserId() {
        return account.getUserId();
    }
    @Override
    public float getGiftMoney() {
        // A null gift amount reads as 0f; otherwise the boxed value is converted, so an amount of
        // 12.5 becomes 12.5f.
        return account.getGiftAvailAmount() == null ? 0f : account.getGiftAvailAmount().floatValue();
    }

    @Override
    public String getBalance() {
        // The balance stays a String, and a null balance is reported as "0" rather than null.
        return account.getAvailAmount() == null ? "0" : account.getAvailAmount();
    }

    @Override
    public void saveUserTokon(String userid, String accessToken) {
        // Builds a LoginResult in which only the user id and token are set, then saves it the same
        // way as saveUserinfo.
        LoginResult loginInfo = new LoginResult();
        loginInfo.mUserId = userid;
        loginInfo.mToken = accessToken;
        account.saveUserinfo(loginInfo);
    }

    @Override
    public Class<?>[] getDependencyServices() {
        return null;
    }

    @Override
    public void start() {
        // Calling start again simply reads Account.getInstance(context) once more.
        account = Account.getInstance(context);
    }

    @Override
    public void stop() {

    }

    @Override
    public boolean canStop() {

        return true;
    }

    @Override
    public String getAccessToken() {
        return account.getToken();
    }

    @Override
    public void setExistsTradingPassword(boolean exists) {
        account.setExistsTradingPassword(exists);
    }

    @Override
    public boolean isExistsTradingPassword() {
        return account.isExistsTradingPassword();
    }

    @Override
    public void login(String userId, String token) {
        account.login(userId, token);
    }

    @Override
    public void onRestoreAccount() {
        account.sync();

    }

    @Override
    public void savePermission() {
        account.savePermission();
    }

    @Override
    public void saveUserinfo(LoginResult loginResult) {
        account.saveUserinfo(loginResult);
    }

    @Override
    public void logout() {
        account.logout();
    }

    @Override
    public String getIcon() {
        return account.getIcon();
    }

    @Override
    public String getName() {
        return account.getNickName();
    }

    @Override
    public void saveAccountInfo(String AvailAmount, float giftmoney, boolean IsExistsTradingPassword) {
        account.setAvailAmount(AvailAmount);
        account.setGiftAvailAmount(giftmoney);
        account.setExistsTradingPassword(IsExistsTradingPassword);

    }

    @Override
    public void setCurrLiveId(String activityId) {
        // Parses the id as a decimal integer, so "1024" becomes 1024. A null or non-numeric string
        // throws NumberFormatException before account is touched.
        account.setActivityId(Integer.valueOf(activityId));

    }

    @Override
    public int getCurrLiveId() {
        return account.getActivityId();
    }

    @Override
    public void clearAll() {
        // Runs exactly the same call as logout().
        account.logout();
    }

    @Override
    public void setUserIcon(String userIcon) {
        account.setIcon(userIcon);
    }
}
