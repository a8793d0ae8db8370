package com.mimevio.shop.reconstract.cart.pay.model.save_order;

import com.mimevio.shop.reconstract.mine.model.AddressDataItem;

import java.io.Serializable;

/**
 * Delivery address as the new order APIs send it (lower-case keys); getAddressDataItem gives it in
 * the form the address views and the address book use.
 */
public class NewAddressDataItem implements Serializable {

    private String addressId;
    private String addressee;
    private String area;
    private String detailAddress;
    private String phone;
    private String postCode;
    private String email;
    private boolean isDefault;

    public String getAddressee() {
        return addressee;
    }

    public String getPhone() {
        return phone;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public AddressDataItem getAddressDataItem() {
        AddressDataItem item = new AddressDataItem();
        item.setAddressId(addressId);
        item.setAddresser(addressee);
        item.setArea(area);
        item.setDetailAddress(detailAddress);
        item.setPhone(phone);
        item.setPostCode(postCode);
        item.setEmail(email);
        item.setDefault(isDefault);
        return item;
    }
}
