/*
 * Holds the Alipay partner identifier as the public constant PARTNER.
 */
package com.mimevio.shop.util;

public class AlipayHelper {
    public static final String PARTNER = "YOUR_ALIPAY_PARTNER_ID";
}
