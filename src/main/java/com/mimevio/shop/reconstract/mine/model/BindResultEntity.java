/*
 * Bind result payload: a session string and a confirmation status flag.
 */
package com.mimevio.shop.reconstract.mine.model;

import java.io.Serializable;

public class BindResultEntity implements Serializable {

    public String Session;
    public boolean ConfirmStatus;

}
