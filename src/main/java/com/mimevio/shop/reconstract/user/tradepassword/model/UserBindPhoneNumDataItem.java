/*
 * Payload of the bound-phone response that the service passes to getBindPhoneNum callers.
 */
package com.mimevio.shop.reconstract.user.tradepassword.model;

import java.io.Serializable;

public class UserBindPhoneNumDataItem implements Serializable {
    public String BindMobile;
    public boolean IsBindMobile;
}
