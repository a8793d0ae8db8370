/*
 * Callbacks to show keyword matches or the condition view.
 */
package com.mimevio.shop.reconstract.common.search.listener;

public interface SearchInputListener {

    void showAutoMatchWords(String keyword);
    void showConditionView();
}
