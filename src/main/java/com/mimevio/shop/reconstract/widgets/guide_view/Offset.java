/*
 * Holds a horizontal and vertical offset pair for the guide views.
 */
package com.mimevio.shop.reconstract.widgets.guide_view;

public class Offset {

    public int offsetX;
    public int offsetY;
}
