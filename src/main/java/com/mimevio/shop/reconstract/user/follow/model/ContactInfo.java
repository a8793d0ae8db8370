/*
 * Serializable holder for one address-book contact's mobile number, first name and last name. It
 * is built either empty or from all three values at once.
 */
package com.mimevio.shop.reconstract.user.follow.model;

import java.io.Serializable;

/**
 * 通讯录联系人 联系方式
 */
public class ContactInfo implements Serializable{
    public String Mobile; //电话 string
    public String FirstName;
    public String LastName;
    
    public ContactInfo () {
    }
    
    public ContactInfo (String strMobile, String strFirstName, String strLastName) {
        this.Mobile = strMobile;
        this.FirstName = strFirstName;
        this.LastName = strLastName;
    }
}
