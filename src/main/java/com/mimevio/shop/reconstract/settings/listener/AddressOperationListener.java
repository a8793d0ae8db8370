package com.mimevio.shop.reconstract.settings.listener;

import com.mimevio.shop.reconstract.mine.model.AddressDataItem;

/**
 * 收货地址页面的接口回调
 */
public interface AddressOperationListener {


    /**
     * 修改默认收货地址
     */
    public void setDefaultAddress(AddressDataItem addressDataItem);

    /**
     * 跳到地址的编辑页面
     */
    public void goToEditPage(AddressDataItem addressDataItem);

    /**
     * 上传身份证信息
     */
    public void goToUploadId(AddressDataItem addressDataItem);

    /**
     * 删除地址
     */
    public void deleteAddress(AddressDataItem addressDataItem);

    /**
     * 保存新增地址
     */
    void addAddress(AddressDataItem addressDataItem);

    /**
     * 保存编辑地址
     */
    void saveEditAddress(AddressDataItem addressDataItem);

    /**
     * 在订单页面修改地址
     */
    void returnToSaveOrderPage(AddressDataItem addressDataItem);

    /**
     * 回到地址中心
     */
    void returnToAddressActivity(AddressDataItem addressDataItem);


    /**
     * 回到商品详情页并保存身份证信息
     */
    void returnToDetailPageAndSave(AddressDataItem addressDataItem);


    /**
     * 回到商品详情页并不保存身份证信息
     */
    void returnToDetailPageWithoutSave(AddressDataItem addressDataItem);
}
