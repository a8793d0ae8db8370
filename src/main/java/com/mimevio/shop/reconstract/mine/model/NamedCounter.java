/*
 * Pairs a name with a count and a checked flag, initially false.
 */
package com.mimevio.shop.reconstract.mine.model;

public class NamedCounter {
    public boolean checked = false;
    public String name;
    public int count;

    public NamedCounter(String n, int c) {
        name = n;
        count = c;
    }
}
