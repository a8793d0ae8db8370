/*
 * Holds two recommended products so that one row can show them side by side.
 */
package com.mimevio.shop.reconstract.cart.channel.model;

public class CartRecNode {
    public CartRecEntity leftNode;
    public CartRecEntity rightNode;
}
