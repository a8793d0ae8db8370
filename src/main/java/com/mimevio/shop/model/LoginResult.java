/*
 * Gson model of the register or login reply. Each public field is filled from the JSON key named
 * in its SerializedName. The fields cover the user id and tokens, nickname and picture, user type
 * and several balances.
 */
package com.mimevio.shop.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 *注册/登陆返回结果
 * 
 */
public class LoginResult implements Serializable {

	/**
	 * Fixed id that Java serialization compares when stored instances are read back.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 平台返回的use_id
	 */
	@SerializedName("UserId")
	public String mUserId;
	/**
	 * 口令
	 */
	@SerializedName("AccessCode")
	public String mAccessCode;
	/**
	 * token
	 */
	@SerializedName("AccessToken")
	public String mToken;

	/**
	 * 昵称
	 */
	@SerializedName("NickName")
	public String mNickname;
	/**
	 * 头像路径
	 */
	@SerializedName("PictureUrl")
	public String mIcon;

	/**
	 * 用户类型
	 */
	@SerializedName("UserType")
	public int mType;
	
	/**
	 * 是否需要更新name和logo
	 */
	@SerializedName("NeedChangeName")
	public boolean mIsNeedUpdateNameAndLogo;
	
	/**
	 * 海外购剩余额度
	 */
	@SerializedName("AvailAmount")
	public String mAvailAmount;
	
	@SerializedName("DisplayText")
	public String mDisplayText;
	/**
	 * 代金券数量
	 */
	@SerializedName("CouponsCount")
	public int mCouponsCount;
	
	/**
	 * 小红包余额
	 */
	@SerializedName("GiftAvailAmount")
	public float mGiftAvailAmount;
	
	/**
	 * Parsed as a float like mGiftAvailAmount, whereas mAvailAmount is kept as a String.
	 */
	@SerializedName("PostPayAmount")
	public float mPostPayAmount;
	
	/**
	 * 是否存在交易密码
	 */
	@SerializedName("ExistsTradingPassword")
	public boolean mExistsTradingPassword;
}
