/*
 * Serializable key/value pair with a picture and a stock count, compared by key and value so that
 * it can match both other WrapGenre objects and SKUInfo.Genre entries.
 */
package com.mimevio.shop.reconstract.cart.pay.model;

import com.mimevio.shop.reconstract.live.model.SKUInfo;

import java.io.Serializable;

public class WrapGenre implements Serializable {

    public String key = "";
    public String value = "";
    public int totalStock;
    public String pic;
    
    public WrapGenre( String key, String value,String pic){
        this.key = key;
        this.value = value;
        this.pic = pic;
    }

    @Override
    public boolean equals(Object o) {
        if (o != null) {
            if (o instanceof WrapGenre) {
                if (((WrapGenre) o).value.equals(value) && ((WrapGenre) o).key.equals(key)) {
                    return true;
                }
            }
            if (o instanceof SKUInfo.Genre) {
                if (((SKUInfo.Genre) o).value.equals(value) && ((SKUInfo.Genre) o).key.equals(key)) {
                    return true;
                }
            }
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // Hashes the concatenated strings, so the pairs ("ab","c") and ("a","bc") share a hash
        // while equals still tells them apart.
        return (key + value).hashCode();
    }
}
