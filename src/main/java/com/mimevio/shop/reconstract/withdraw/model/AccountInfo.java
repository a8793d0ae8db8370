/*
 * Server reply listing accounts; AccountActivity checks list with ListUtils.isNotEmpty before
 * iterating.
 */
package com.mimevio.shop.reconstract.withdraw.model;

import com.tortanix.framework.http.model.NewBaseResult;

import java.util.List;

public class AccountInfo extends NewBaseResult {

    public List<Account> list;
}
