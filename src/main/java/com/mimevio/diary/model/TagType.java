/*
 * Kinds of tag that can be picked.
 */
package com.mimevio.diary.model;

public enum TagType {

    COUNTRY,
    BRAND,
    CATEGORY,
    PRICE,
    DIARY_BRAND
}
