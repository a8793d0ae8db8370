/*
 * Holds one shipping address read from JSON by Gson, with each field bound to its server key
 * through @SerializedName. It can also be passed around through Java serialization. Besides the
 * server data, it keeps one UI flag for the address list screen, and that flag is not tied to any
 * JSON key.
 */
package com.mimevio.shop.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Address implements Serializable {

	/**
	 * Fixed serialization id; changing it makes previously serialized Address objects unreadable.
	 */
	private static final long serialVersionUID = 5150874119189378398L;

	@SerializedName("AddressId")
	private String addressId;

	@SerializedName("PostCode")
	private String postcode;

	@SerializedName("Area")
	private String area;

	@SerializedName("DetailAddress")
	private String detailAddress;

	@SerializedName("Phone")
	private String phone;

	@SerializedName("Email")
	private String email;

	@SerializedName("Addressee")
	private String addresser;

	@SerializedName("IsDefault")
	private boolean isDefault;

	// 地址列表管理时，是否显示编辑和设为默认菜单
	private boolean isOptionMenuShowed;

	public String getAddressId() {
		return addressId;
	}

	public String getPostcode() {
		return postcode;
	}

	public String getArea() {
		return area;
	}

	public String getDetailAddress() {
		return detailAddress;
	}

	public String getPhone() {
		return phone;
	}

	public String getEmail() {
		return email;
	}

	public boolean isDefault() {
		return isDefault;
	}

	public boolean isOptionMenuShowed() {
		return isOptionMenuShowed;
	}

	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}

	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setDetailAddress(String detailAddress) {
		this.detailAddress = detailAddress;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}

	public void setOptionMenuShowed(boolean isOptionMenuShowed) {
		this.isOptionMenuShowed = isOptionMenuShowed;
	}

	public String getAddresser() {
		return addresser;
	}

	public void setAddresser(String addresser) {
		this.addresser = addresser;
	}

	/**
	 * Joins area and detail with a bare comma and no space, so area "A" and detail "B" give "A,B".
	 * A null part shows up as the text "null", as Java string concatenation does.
	 */
	public String getAllAddress() {
		return getArea() + "," + getDetailAddress();
	}
}
