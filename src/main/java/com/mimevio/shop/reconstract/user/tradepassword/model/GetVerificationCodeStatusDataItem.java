/*
 * The manager reads SendStatus to decide whether a send-code request succeeded.
 */
package com.mimevio.shop.reconstract.user.tradepassword.model;

import java.io.Serializable;

public class GetVerificationCodeStatusDataItem implements Serializable{
    public boolean SendStatus;
}
