/*
 * Interface that extends Android's Checkable and adds no methods.
 */
package com.mimevio.shop.reconstract.cart.channel.model;

import android.widget.Checkable;

public interface CartCheckable extends Checkable
{
}
