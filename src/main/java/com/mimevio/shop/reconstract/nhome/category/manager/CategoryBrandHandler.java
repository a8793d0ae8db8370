/*
 * Turns a brand response into adapter rows. Each theme group with a non-empty name and list adds a
 * title row of type 1, followed by its entries in rows of four as type 0. The result tells the
 * caller whether any entry row was added; a title alone does not count.
 */
package com.mimevio.shop.reconstract.nhome.category.manager;

import com.mimevio.shop.reconstract.nhome.category.adapter.CategoryBrandAdapter;
import com.mimevio.shop.reconstract.nhome.category.model.CategoryBrandDataItem;
import com.mimevio.shop.reconstract.nhome.manager.BaseDataManager;
import com.mimevio.shop.reconstract.nhome.model.HomeTitleDataItem;
import com.tortanix.framework.ui.base.ListItem;

import java.util.List;

public class CategoryBrandHandler extends BaseDataManager<CategoryBrandAdapter> {

    public CategoryBrandHandler(CategoryBrandAdapter adapter) {
        super(adapter);
    }

    @Override
    protected boolean deliverSingle(Object data, boolean isCache) {

        // Data of any other class is not handled and reports false.
        if (data instanceof CategoryBrandDataItem)
            return addBrandItems((CategoryBrandDataItem) data);

        return false;
    }

    private boolean addBrandItems(CategoryBrandDataItem data) {
        boolean result = false;
        if(data != null && data.brand != null && data.brand.items != null && !data.brand.items.isEmpty()) {
            for(int i = 0; i < data.brand.items.size(); ++i) {
                CategoryBrandDataItem.CategoryBrandItem item = data.brand.items.get(i);
                if(item != null && item.theme != null && (!item.theme.equals("")) && item.list != null && !item.list.isEmpty()) {
                    addTitle(item.theme, 0, 0, false);
                    // Chunks of four: 10 entries give j = 0, 4, 8 and sublists of 4, 4 and 2; the
                    // size check drops the last one, and the group's title stays even if no row
                    // follows.
                    for(int j = 0; j < item.list.size(); j += 4) {
                        List subList = item.list.subList(j, Math.min(item.list.size(), j + 4));
                        // Passes j, the chunk's offset within its group, as the starting position
                        // for the chunk's entries.
                        assignPositionsFrom(j, subList);
                        if(subList.size() >= 4) {
                            addAdapterItem(new ListItem(0, subList));
                            result = true;
                        }
                    }
                }
            }
        }
        return result;
    }

    private void addTitle(String title, int titleClickType, long targetId, boolean share) {
        HomeTitleDataItem spacer = new HomeTitleDataItem(title,titleClickType,targetId);
        spacer.setTransparentMode(share);
        addAdapterItem(new ListItem(1, spacer));
    }
}
