/*
 * Callbacks for actions on a single address item. AddressListAdapter calls deleteAddress,
 * setDefaultAddress, goToEditPage and goToUploadId from its row buttons, passing the row's
 * AddressDataItem.
 */
package com.mimevio.shop.reconstract.settings.callbacks;

import com.mimevio.shop.reconstract.mine.model.AddressDataItem;

/**
 * 地址列表操作事件
 */

public interface AddressActionListener {
    void setDefaultAddress(AddressDataItem selectedAddressDataModel);

    void goToEditPage(AddressDataItem selectedAddressDataModel);

    void returnToDetailPageAndSave(AddressDataItem selectedAddressDataModel);

    void returnToSaveOrderPage(AddressDataItem selectedAddressDataModel);

    void deleteAddress(AddressDataItem selectedAddressDataModel);

    void goToUploadId(AddressDataItem addressModel);

    void addAddress(AddressDataItem selectedAddressDataModel);
}
