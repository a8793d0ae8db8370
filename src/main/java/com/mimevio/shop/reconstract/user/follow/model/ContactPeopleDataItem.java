/*
 * Serializable row of an address-book match result, holding a contact's mobile, user name,
 * relation code and user id.
 */
package com.mimevio.shop.reconstract.user.follow.model;

import java.io.Serializable;

/**
 * 通讯录联系人 结果项
 */
public class ContactPeopleDataItem implements Serializable{
    public String Mobile; //电话 string
    public String UserName; //用户名 string
    public int UserRelation; //个体用户跟联系人关系
    public String Userid;//用户id string
    
    @Override
    public boolean equals(Object o) {
        if (o instanceof ContactPeopleDataItem) {
            ContactPeopleDataItem item = (ContactPeopleDataItem) o;
            // Equality rests on Mobile alone, so this item's Mobile must be non-null here. Any
            // other kind of object falls back to Object identity.
            return this.Mobile.equals(item.Mobile);
        }
        return super.equals(o);
    }
}
