/*
 * Serializable holder for the app-update notice that GlobalConfigEntity carries in its version
 * field.
 */
package com.mimevio.shop.reconstract.global.model;

import java.io.Serializable;

/**
 * 版本更新Entity
 */
public class CheckVersionEntity implements Serializable{
    public String no;
    public String href;
    public String text;
    public int state;
}
