/*
 * Server reply to the account status check, reduced to one success flag.
 */
package com.mimevio.shop.reconstract.withdraw.model;

import com.tortanix.framework.http.model.NewBaseResult;

public class AccountCheck extends NewBaseResult {

    public boolean success;

}
