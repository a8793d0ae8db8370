/*
 * Server reply to a withdrawal request; balance is a float here, unlike the double in Balance.
 */
package com.mimevio.shop.reconstract.withdraw.model;

import com.tortanix.framework.http.model.NewBaseResult;

public class DrawResult extends NewBaseResult {

    public String result;
    public float balance;
    public String bankName;
    public String accountNo;
}
