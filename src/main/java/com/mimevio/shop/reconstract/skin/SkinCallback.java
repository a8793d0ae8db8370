/*
 * Defines the hook that receives one parsed skin of type T and applies it.
 */
package com.mimevio.shop.reconstract.skin;

public interface SkinCallback<T extends AbstractSkin> {
    public void applySkin(T skinEntity);
}
