/*
 * Holds the logged-in user's identity, profile, balances and counters as a Serializable bean, so
 * it can be passed or stored as one object. It has a no-arg constructor and a plain getter and
 * setter for each field. Only getNickName adds behavior: it never returns null.
 */
package com.mimevio.shop.reconstract.user.login.model;

import java.io.Serializable;

public class Account implements Serializable {
    //身份
    private int userType;
    //用户id
    private String mUserId;
    //用户认证token
    private String mToken;
    //是否通过审核
    private boolean isPermission;
    //用户图标
    private String icon;
    //账户金额
    private String availAmount;
    //优惠券数量
    private int couponsCount;
    //是否设置交易密码
    private boolean existsTradingPassword;
    //用户昵称
    private String nickName;
    private int AttentionQty;
    private String mobile;
    /**
     * Stored as a primitive float while both of its accessors use Float, so each read boxes the
     * value and each write unboxes it.
     */
    private float giftAvailAmount;
    //用户性别
    private String Sex;
    private boolean isSetHobby;
    //粉丝数量
    private int FollowerQty;
    //用户晒单数；
    private int OrderShowQty;
    private int activityId;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getAttentionQty() {
        return AttentionQty;
    }

    public void setAttentionQty(int attentionQty) {
        this.AttentionQty = attentionQty;
    }

    public Account() {
    }

    public String getToken() {
        return mToken;
    }

    public void setToken(String token) {
        this.mToken = token;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        this.mUserId = userId;
    }

    /**
     * Replaces a null nickname with an empty string and stores that string, so later reads and
     * serialization see "" instead of null.
     */
    public String getNickName() {
        if (null == nickName) {
            nickName = "";
        }
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public boolean isPermission() {
        return isPermission;
    }

    public void setIsPermission(boolean isPass) {
        this.isPermission = isPass;
    }

    public String getAvailAmount() {
        return availAmount;
    }

    public void setAvailAmount(String availAmount) {
        this.availAmount = availAmount;
    }

    /**
     * Autoboxes the primitive field, so a value that was never set reads as 0.0.
     */
    public Float getGiftAvailAmount() {
        return giftAvailAmount;
    }

    /**
     * The Float argument is unboxed on assignment, so passing null throws a NullPointerException.
     */
    public void setGiftAvailAmount(Float giftAvailAmount) {
        this.giftAvailAmount = giftAvailAmount;
    }

    public boolean isExistsTradingPassword() {
        return existsTradingPassword;
    }

    public void setExistsTradingPassword(boolean existsTradingPassword) {
        this.existsTradingPassword = existsTradingPassword;
    }

    public int getCouponsCount() {
        return couponsCount;
    }

    public void setCouponsCount(int couponsCount) {
        this.couponsCount = couponsCount;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public boolean isSetHobby() {
        return isSetHobby;
    }

    public void setIsSetHobby(boolean isSetHobby) {
        this.isSetHobby = isSetHobby;
    }

    public int getFollowerQty() {
        return FollowerQty;
    }

    public void setFollowerQty(int followerQty) {
        FollowerQty = followerQty;
    }

    public int getOrderShowQty() {
        return OrderShowQty;
    }

    public void setOrderShowQty(int orderShowQty) {
        OrderShowQty = orderShowQty;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }
}
