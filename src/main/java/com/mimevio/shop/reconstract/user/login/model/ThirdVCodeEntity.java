/*
 * A serializable holder for a single integer mobile status value.
 */
package com.mimevio.shop.reconstract.user.login.model;

import java.io.Serializable;

public class ThirdVCodeEntity implements Serializable {


    public int MobileStatus;
}
