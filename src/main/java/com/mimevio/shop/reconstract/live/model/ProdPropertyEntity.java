/*
 * Plain key/value string pair; both fields are public and start as null.
 */
package com.mimevio.shop.reconstract.live.model;

import java.io.Serializable;

/**
 * 商品属性实体类
 */
public class ProdPropertyEntity implements Serializable{

    public String key;

    public String value;
}
