/*
 * Serializable input for WithdrawManager.withdraw, sent as JSON under the same three field names.
 */
package com.mimevio.shop.reconstract.withdraw.model;

import java.io.Serializable;

public class DrawParam implements Serializable {

    public int verifyCodeType;

    public String verifyCode;

    public String accountId;
}
