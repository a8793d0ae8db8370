/*
 * Contract for a cart row that can be checked, switched in or out of edit mode, and deleted.
 */
package com.mimevio.shop.reconstract.cart.channel.model;

import android.widget.Checkable;

/**
 * 购物车item接口
 */
public interface CartBase extends Checkable {

    public void edit(boolean show);

    public void delete();
}
