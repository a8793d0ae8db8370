/*
 * A callback with one method that receives a keyword string.
 */
package com.mimevio.shop.reconstract.common.search.listener;

public interface SCLVItemClickListener {
    void SCLVItemClickListener(String keyword);
}
