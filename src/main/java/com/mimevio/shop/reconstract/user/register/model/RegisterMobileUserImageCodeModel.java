/*
 * Plain holder with public fields for a phone number, a sign and a code.
 */
package com.mimevio.shop.reconstract.user.register.model;

public class RegisterMobileUserImageCodeModel {

    public String Phone;
    public String Sign;
    public String Code;

}
