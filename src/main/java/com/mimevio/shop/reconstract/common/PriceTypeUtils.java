/*
 * Lists the user categories NEW_GUEST, VIP, FOLLOW_ENJOY_VIP and NORMAL.
 */
package com.mimevio.shop.reconstract.common;

import java.io.Serializable;

public class PriceTypeUtils {
    public enum UserType implements Serializable {
        NEW_GUEST, VIP, FOLLOW_ENJOY_VIP,NORMAL
    }
}
