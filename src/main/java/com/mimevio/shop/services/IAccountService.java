/*
 * Declares the account state a session needs: identity, token, profile, balance, seller flag and
 * the current live id, with matching save and set members and login, logout and clearAll to move
 * between states. Types differ between pairs: getCurrLiveId returns an int while setCurrLiveId
 * takes a String, and getBalance is a String while getGiftMoney is a float, so an implementation
 * must convert between them.
 */
package com.mimevio.shop.services;

import com.momock.service.IService;
import com.mimevio.shop.model.LoginResult;

/**
 * 定义了账号相关接口
 *
 */
public interface IAccountService extends IService{

    /**
     * 获取当前用户id
     * @return
     */
    String getUserId();
    
    /**
     * 是否设置交易密码
     * @return
     */
    boolean isExistsTradingPassword();
    
    /**
     * 设置交易密码
     * @param isExists
     */
    void setExistsTradingPassword(boolean isExists);

    /**
     * 获取用户token,用于api接口中的校验
     * @return
     */
    String getAccessToken();
    
    /**
     * 获取用户名
     * @return
     */
    String getName();
    
    /**
     * 获取当前用户头像
     */
    String getIcon();
    
    /**获取某场直播的id,没有则表示没有直播
     * @return
     */
    int getCurrLiveId();
    
    /**
     * 获取赠送的金额
     */
    float getGiftMoney();

    /**
     * 获取可用余额
     */
    String getBalance();
    
    /**
     * 获取是否卖家
     */
    boolean isSeller();
    
    /**
     * 判断是否已经登录
     *
     * @return
     */
    boolean isLogined();

    /**
     * 注册新的用户，并保存，或者更新用户信息
     *
     * @param mobile
     * @param password
     */
    void login(String mobile, String password);

    /**
     * 注销用户
     */
    void logout();

    /**
     * Takes no input and returns nothing, so whatever it stores can only come from the
     * implementation's own state.
     */
    void savePermission(); 
    
    /**
     * 保存用户token和id
     * @param token
     * @param userid
     */
    void saveUserTokon(String token,String userid);

    /**
     * 保存登录用户头像
     * @param logo
     */
    void setUserIcon(String logo);

    /**
     * 保存用户信息
     * @param userinfo
     */
    void saveUserinfo(LoginResult userinfo);
    
    /**
     *保存账户信息
     * @param balance
     * @param giftMoney
     * @param isSeller
     */
    void saveAccountInfo(String balance, float giftMoney, boolean isSeller);
    
    /**
     * 清理用户信息、数量等
     */
    void clearAll();
    
    /**
     * 当应用重新被激活，可能需要做些额外的处理
     */
    void onRestoreAccount();
    
    /**设置当前直播的id
     * @param activityId
     */
    void setCurrLiveId(String activityId);
}
