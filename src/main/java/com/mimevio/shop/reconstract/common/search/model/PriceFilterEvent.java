/*
 * Serializable event that carries one instruction code, either RESET (1) or CONFIRM (2).
 */
package com.mimevio.shop.reconstract.common.search.model;

import java.io.Serializable;

public class PriceFilterEvent implements Serializable {
    public static final int RESET = 1;
    public static final int CONFIRM = 2;
    /**
     * The constructor sets it and it is never checked, so any int is accepted.
     */
    public int instruct;

    public PriceFilterEvent(int instruct) {
        this.instruct = instruct;
    }
}
