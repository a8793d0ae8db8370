/*
 * Payload of AddressAddDataResult: the new address id plus the ID-card upload URL and status.
 */
package com.mimevio.shop.reconstract.settings.model;

import java.io.Serializable;

/**
 *
 * 新增地址结果
 */
public class AddressAddDataItem implements Serializable{

    public String AddressId;
    public String UploadIdCardUrl;
    public boolean HasUploadedIdCard;

}
