/*
 * Turns one category's detail response into adapter rows. Each group with a non-empty theme and
 * list adds a title row (type 0), then its entries in rows of up to four (type 1). If another
 * valid group comes later, a separator row (type 2) follows. The result reports whether any entry
 * row was added.
 */
package com.mimevio.shop.reconstract.nhome.category.manager;

import android.text.TextUtils;

import com.mimevio.shop.reconstract.nhome.category.adapter.CategoryDetailAdapter;
import com.mimevio.shop.reconstract.nhome.category.model.CategoryDetailDataItem;
import com.mimevio.shop.reconstract.nhome.manager.BaseDataManager;
import com.tortanix.framework.ui.base.ListItem;

import java.util.List;

public class CategoryDetailHandler extends BaseDataManager<CategoryDetailAdapter> {

    public CategoryDetailHandler(CategoryDetailAdapter adapter) {
        super(adapter);
    }

    @Override
    protected boolean deliverSingle(Object data, boolean isCache) {

        if (data instanceof CategoryDetailDataItem)
            return addDetailItems((CategoryDetailDataItem) data);

        return false;
    }

    private boolean addDetailItems(CategoryDetailDataItem data) {
        boolean result = false;
        if(data != null && data.categorySmall != null && data.categorySmall.items != null && !data.categorySmall.items.isEmpty()) {
            for(int i = 0; i < data.categorySmall.items.size(); ++i) {
                CategoryDetailDataItem.CategoryDetailItem item = data.categorySmall.items.get(i);
                if(item != null && !TextUtils.isEmpty(item.theme) && item.list != null && !item.list.isEmpty()) {
                    addSectionTitle(item.theme);
                    // Partial chunks are kept: 6 entries give rows of 4 and 2, because any
                    // non-empty sublist passes the check.
                    for(int j = 0; j < item.list.size(); j += 4) {
                        List subList = item.list.subList(j, Math.min(item.list.size(), j + 4));
                        assignPositionsFrom(j, subList);
                        if(subList.size() > 0) {
                            addAdapterItem(new ListItem(1, subList));
                            result = true;
                        }
                    }
                    // The look-ahead skips invalid groups, so for valid A, valid B and empty C a
                    // separator appears only between A and B, never after the last shown group.
                    if(hasGroupAfter(data, i)) {
                        reset();
                    }
                }
            }
        }
        return result;
    }

    /**
     * True when some later group would pass the same validity check used in addDetailItems.
     */
    private boolean hasGroupAfter(CategoryDetailDataItem data, int index) {
        for(int k = index + 1; k < data.categorySmall.items.size(); ++k) {
            CategoryDetailDataItem.CategoryDetailItem next = data.categorySmall.items.get(k);
            if(next != null && !TextUtils.isEmpty(next.theme) && next.list != null && !next.list.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private void addSectionTitle(String title) {
        if(!TextUtils.isEmpty(title)) {
            addAdapterItem(new ListItem(0, title));
        }
    }

    // 在两个分组之间插入分隔项
    private void reset() {
        // The separator row has null data; only its type 2 sets it apart.
        addAdapterItem(new ListItem(2, null));
    }
}
