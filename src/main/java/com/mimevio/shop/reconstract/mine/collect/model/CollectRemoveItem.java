/*
 * Selection entry for removing favorites or followed topics, built from either kind of source and
 * sent in lists by CollectManager.removeAttentionItems.
 */
package com.mimevio.shop.reconstract.mine.collect.model;

import com.mimevio.shop.reconstract.mine.attention.model.AttentionTopicItem;

/**
 * 我收藏的/关注的删除选项
 */
public class CollectRemoveItem {
    public int type;
    public String id;
    public boolean selected;

    public static CollectRemoveItem fromCollectItem(MyCollectDataItem item) {
        CollectRemoveItem colItem = new CollectRemoveItem();
        // getId prefers the product id over the note id; type is not copied, so it keeps the int
        // default of 0.
        colItem.id = item.getId();
        colItem.selected = item.IsSelected;

        return colItem;
    }

    public static CollectRemoveItem fromAttentionTopic(AttentionTopicItem item) {
        CollectRemoveItem colItem = new CollectRemoveItem();
        // Concatenation turns item.id into text, so a numeric id such as 42 becomes "42".
        colItem.id = "" + item.id;
        colItem.type = item.type;
        colItem.selected = item.IsSelected;

        return colItem;
    }
}
