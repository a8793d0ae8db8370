/*
 * Declares a type that holds no fields and defines no methods.
 */
package com.mimevio.shop.reconstract.mine.model;

public class ProductDataForShare {
}
