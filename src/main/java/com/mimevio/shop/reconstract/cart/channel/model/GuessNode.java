/*
 * Holds two products, a left one and a right one, as a single node.
 */
package com.mimevio.shop.reconstract.cart.channel.model;

import com.mimevio.shop.reconstract.base.bussiness.model.GlobalProductEntity;

import java.io.Serializable;

public class GuessNode implements Serializable {
    public GlobalProductEntity leftNode;
    public GlobalProductEntity rightNode;
}
