/*
 * Serializable holder of one keyword string, with no logic of its own.
 */
package com.mimevio.shop.reconstract.common.search.model;

import java.io.Serializable;

public class KeyWordClickEvent implements Serializable {
    public String keyWord;
}
