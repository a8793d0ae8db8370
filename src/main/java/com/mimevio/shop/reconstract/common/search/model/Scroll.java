/*
 * Process-wide holder of one horizontal scroll position.
 */
package com.mimevio.shop.reconstract.common.search.model;

import java.io.Serializable;

public class Scroll implements Serializable {
    private static Scroll instance;
    public int scrollCurrentX;

    /**
     * Creates the single instance on first call and returns that same object afterwards.
     */
    public static Scroll getInstence(){
        if(instance == null){
            instance = new Scroll();
        }
        return instance;
    }
}
