/*
 * Declares one callback, onDisPlay, with no arguments or result.
 */
package com.mimevio.shop.reconstract.cart.order.manager;

public interface IFragmentDisplayListener {
    void onDisPlay();
}
