/*
 * Empty model type with no fields or methods.
 */
package com.mimevio.shop.reconstract.withdraw.model;

public class BalanceClose {
}
