/*
 * Reports whether a list is non-null and holds at least one element.
 */
package com.mimevio.shop.util;

import java.util.List;

/**
 * 类描述：list操作的一些工具
 */
public class ListCheck {
    public static boolean noEmpty(List list) {
        return list != null && list.size() > 0;
    }
}
