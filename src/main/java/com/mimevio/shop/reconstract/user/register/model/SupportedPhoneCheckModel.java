/*
 * Payload of the phone check: a Support flag and an SmsNo string.
 */
package com.mimevio.shop.reconstract.user.register.model;

import java.io.Serializable;

public class SupportedPhoneCheckModel implements Serializable {
    public boolean Support;
    public String SmsNo;
}
