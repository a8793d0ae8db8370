/*
 * Empty class with no fields or methods.
 */
package com.mimevio.shop.reconstract.cart.order.model.new_model;

public class OrderStateList {
}
