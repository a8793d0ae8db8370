/*
 * Holds one shipping address read from JSON by Gson; each @SerializedName names the server key for
 * its field. mIsShowOptMenu has no annotation, so it stays false unless the JSON has a key named
 * exactly mIsShowOptMenu.
 */
package com.mimevio.shop.model;

import com.google.gson.annotations.SerializedName;

/**
 * 地址
 */
public class Address implements IItem {
	/**
	 * A fixed version id keeps Java-serialized instances readable, since IItem extends
	 * Serializable.
	 */
	private static final long serialVersionUID = 1L;
	/** 地址Id **/
	@SerializedName(value = "AddressId")
	public String mAddressId;
	/** 收件人 **/
	@SerializedName(value = "Addressee")
	public String mAddressee;
	/** 省份-城市 **/
	@SerializedName(value = "Area")
	public String mArea;
	/** 街道地址 **/
	@SerializedName(value = "DetailAddress")
	public String mDetailAddress;
	/** 邮箱 **/
	@SerializedName(value = "Email")
	public String mEmail;
	/** 是否默认 **/
	@SerializedName(value = "IsDefault")
	public boolean mIsDefault;
	/** 邮编 **/
	@SerializedName(value = "PostCode")
	public String mPostcode;
	/** 手机号 **/
	@SerializedName(value = "Phone")
	public String mPhone;
	/** 是否显示选项菜单 **/
	public boolean mIsShowOptMenu = false;
}
