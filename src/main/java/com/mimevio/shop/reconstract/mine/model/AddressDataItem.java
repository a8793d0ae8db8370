/*
 * Holds one delivery address: the ID, addressee, area, post code, detail, phone, email, default
 * flag and ID-card upload state, plus two local flags, isSelected and IsOptionMenuShowed. Each
 * getter and setter maps to one field. The addressee is reached through getAddresser and
 * setAddresser, and getAllAddress joins area and detail into one display string.
 */
package com.mimevio.shop.reconstract.mine.model;

import java.io.Serializable;

public class AddressDataItem implements Serializable {

    private String AddressId;// 地址ID
    private String Addressee;// 收货人姓名
    private String Area;// 所在地区
    private String PostCode;// 邮编
    private String DetailAddress;// 地址明细
    private String Phone;// 固定电话
    private String Email;// 邮箱
    private boolean IsDefault;// 是否默认地址
    private boolean HasUploadedIdCard;//是否已上传ID卡的图片
    private String UploadIdCardUrl;//上传身份证信息的Url

    /**
     * Starts false; its setter is named setIsSelected rather than setSelected, unlike the getter
     * isSelected().
     */
    private boolean isSelected = false;//是否选中
    private boolean IsOptionMenuShowed;//是否显示操作图标


    public boolean isHasUploadedIdCard() {
        return HasUploadedIdCard;
    }

    public void setHasUploadedIdCard(boolean hasUploadedIdCard) {
        HasUploadedIdCard = hasUploadedIdCard;
    }

    public String getUploadIdCardUrl() {
        return UploadIdCardUrl;
    }

    public void setUploadIdCardUrl(String uploadIdCardUrl) {
        UploadIdCardUrl = uploadIdCardUrl;
    }

    public String getAddressId() {
        return AddressId;
    }

    public void setAddressId(String addressId) {
        AddressId = addressId;
    }

    /**
     * Exposes the Addressee field under the bean property name addresser, which differs from the
     * field name.
     */
    public String getAddresser() {
        return Addressee;
    }

    public void setAddresser(String addresser) {
        Addressee = addresser;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        Area = area;
    }

    public String getPostCode() {
        return PostCode;
    }

    public void setPostCode(String postCode) {
        PostCode = postCode;
    }

    public String getDetailAddress() {
        return DetailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        DetailAddress = detailAddress;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public boolean isDefault() {
        return IsDefault;
    }

    public void setDefault(boolean isDefault) {
        IsDefault = isDefault;
    }

    public boolean isOptionMenuShowed() {
        return IsOptionMenuShowed;
    }

    public void setOptionMenuShowed(boolean optionMenuShowed) {
        IsOptionMenuShowed = optionMenuShowed;
    }

    /**
     * Joins area and detail with a comma and no space, e.g. area "X" and detail "Y" give "X,Y"; a
     * null part appears as the text "null", because string concatenation converts null that way.
     */
    public String getAllAddress() {
        return getArea() + "," + getDetailAddress();
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
