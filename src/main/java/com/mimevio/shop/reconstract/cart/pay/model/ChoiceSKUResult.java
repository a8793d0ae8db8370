/*
 * Result of SkuChoiceManager.chooseSku, mapping each spec key to its selectable values in
 * comparator order.
 */
package com.mimevio.shop.reconstract.cart.pay.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.TreeSet;

public class ChoiceSKUResult implements Serializable {
    public HashMap<String, TreeSet<WrapGenre>> SKUGenreMap = new HashMap<>();
}
