/*
 * Holds either a text value (type 1) or a number (type 2), depending on which constructor is used;
 * the int constructor stores its argument in count.
 */
package com.mimevio.shop.reconstract.global.model;

/**
 * 配置值
 */
public class ConfigValue {

    public ConfigValue(int index) {
        type = 2;
        this.count = index;
    }

    public ConfigValue(String text) {
        type = 1;
        this.text = text;
    }

    public int index;
    public int count;
    /**
     * Starts as an empty string, so a numeric value built with the int constructor has empty text
     * rather than null.
     */
    public String text = "";
    public int type;
    public int number;
}
