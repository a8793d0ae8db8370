/*
 * Contract for items that store a position and return it as an int or as a string.
 */
package com.mimevio.shop.reconstract.nhome.model;

public interface IPosInView {
    public void setPosInView(int pos);

    public int getPosInView();
    
    public String getPosInViewStr();
}
