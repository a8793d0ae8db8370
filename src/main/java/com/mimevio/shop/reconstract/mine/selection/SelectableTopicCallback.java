/*
 * Callback receiving one selected item, plus hooks for adding to a topic and clearing selected
 * topic items.
 */
package com.mimevio.shop.reconstract.mine.selection;

public interface SelectableTopicCallback<T> {

    /**
     * 选择回调
     */
    void selectListener(T t);

    void addToTopic(boolean isTopic);

    void clearAllSelectedTopicItemNotDel();
}
