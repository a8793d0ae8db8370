/*
 * Server reply to the balance query: the amount, a numeric code and one Account.
 */
package com.mimevio.shop.reconstract.withdraw.model;

import com.tortanix.framework.http.model.NewBaseResult;

public class Balance extends NewBaseResult {

    public double balance;
    public int code;
    public Account balanceAccount;

}
