/*
 * Server reply describing one withdrawal account; AccountActivity matches accountId to preselect a
 * row.
 */
package com.mimevio.shop.reconstract.withdraw.model;

import com.tortanix.framework.http.model.NewBaseResult;

public class Account extends NewBaseResult {

    public String bankName;

    public String accountNo;

    public String accountId;
}
