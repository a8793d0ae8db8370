/*
 * Enumerates the five kinds of tag: country, brand, category, price and diary brand.
 */
package com.mimevio.shop.reconstract.diary.model;

public enum TagType {
    COUNTRY, BRAND, CATEGORY, PRICE, DIARY_BRAND
}
