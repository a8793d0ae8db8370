/*
 * Serializable holder of three public integer values, each defaulting to zero.
 */
package com.mimevio.shop.reconstract.cart.pay.model;

import java.io.Serializable;

/**
 * 宫格商品(限购)库存
 * 
 */
public class ProductStockLimitItemData implements Serializable {
    public int m_Item1;
    public int m_Item2;
    public int m_Item3;
}
