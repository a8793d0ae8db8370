/*
 * Stock-check response that adds a numeric code to NewBaseResult. The constants name three codes:
 * 1 for success, 2 for success with a message, and 3 for failure.
 */
package com.mimevio.shop.reconstract.cart.pay.model;

import com.tortanix.framework.http.model.NewBaseResult;

public class CheckStockResult extends NewBaseResult {
    public static final int CODE_FAIL = 3;
    public static final int CODE_SUCC_MSG = 2;
    public static final int CODE_SUCC = 1;

    public int code;
}
