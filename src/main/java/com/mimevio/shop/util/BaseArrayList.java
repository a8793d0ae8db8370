/*
 * ArrayList that also carries a Date, mServerTime, next to its elements.
 */
package com.mimevio.shop.util;

import java.util.ArrayList;
import java.util.Date;

public class BaseArrayList<T> extends ArrayList<T> {

    private static final long serialVersionUID = 1L;

    public Date mServerTime;

}
