/*
 * Carries the single MobileStatus code from a checkMobileStatus reply, with its three known values
 * defined as the STATUS_MOBILE_* constants.
 */
package com.mimevio.shop.reconstract.user.login.model;

import java.io.Serializable;

public class MobileCheckEntity implements Serializable {

    public static final int STATUS_MOBILE_NORMAL = 0;
    public static final int STATUS_MOBILE_THIRD_TAKEN = 1;
    public static final int STATUS_MOBILE_UNION = 2;



    /**
     * 手机号状态，取值见 STATUS_MOBILE_* 常量
     */
    public int MobileStatus;

}
