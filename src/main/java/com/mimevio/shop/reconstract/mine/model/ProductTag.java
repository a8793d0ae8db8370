/*
 * Plain holder for a tag's label and subtitle text.
 */
package com.mimevio.shop.reconstract.mine.model;

public class ProductTag {
    public String label;
    public String subtitle;
}
