/*
 * Maps the category page's response blocks onto adapter rows, choosing by the data's class.
 * Activity and operation blocks each become one row and record that row's index for their type.
 * Big categories go in pairs, and small categories in titled rows of three. Hot topics go in
 * pairs, some followed by a footer, and the must-buy list adds one product per row, each with a
 * footer. needsTitle is the only state kept between calls: it adds the must-buy title once until
 * reset.
 */
package com.mimevio.shop.reconstract.nhome.category.manager;

import com.mimevio.shop.reconstract.nhome.category.adapter.CategoryAdapter;
import com.mimevio.shop.reconstract.nhome.category.model.CategoryActivityDataItem;
import com.mimevio.shop.reconstract.nhome.category.model.CategoryBigDataItem;
import com.mimevio.shop.reconstract.nhome.category.model.CategoryOperationDataItem;
import com.mimevio.shop.reconstract.nhome.category.model.CategorySmallDateItem;
import com.mimevio.shop.reconstract.nhome.category.model.CategoryTopicDataItem;
import com.mimevio.shop.reconstract.nhome.manager.BaseDataManager;
import com.mimevio.shop.reconstract.nhome.model.HomeTitleDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeTopicDataItem;
import com.tortanix.framework.ui.base.ListItem;

import java.util.List;

/**
 * 分类页数据管理
 */
public class CategoryListHandler extends BaseDataManager<CategoryAdapter> {

    /**
     * True until the must-buy title has been added, so later must-buy blocks append without
     * repeating it.
     */
    boolean needsTitle = true;

    public CategoryListHandler(CategoryAdapter adapter) {
        super(adapter);
    }

    @Override
    protected boolean deliverSingle(Object data, boolean isCache) {

        if(data instanceof CategoryActivityDataItem)
            return addActivity((CategoryActivityDataItem)data);
        else if(data instanceof CategoryOperationDataItem)
            return addOperation((CategoryOperationDataItem)data);
        else if(data instanceof CategoryBigDataItem)
            return addBigCategories((CategoryBigDataItem)data);
        else if(data instanceof CategorySmallDateItem)
            return addSmallCategories((CategorySmallDateItem)data);
        else if(data instanceof HomeTopicDataItem)
            return addHotTopics((HomeTopicDataItem)data);
        else if(data instanceof CategoryTopicDataItem)
            return addMustBuyList((CategoryTopicDataItem)data);
        // Blocks of any other class are not handled and return false.
        return false;
    }

    private boolean addActivity(CategoryActivityDataItem data) {

        if(data != null && data.activity != null) {
            // Tells the adapter that view type 0 has new data, then appends the row.
            adapter.updateItemViewRefreshDataState(0, true);
            addAdapterItem(new ListItem(0, data.activity));
            // The row was just appended, so its index is getItemCount() - 1, and that index is
            // recorded for type 0.
            putTypeCount(0, getItemCount() - 1);
            return true;
        }

        return false;
    }

    private boolean addOperation(CategoryOperationDataItem data){

        if(data != null && data.operation != null) {
            adapter.updateItemViewRefreshDataState(1, true);

            // Positions are assigned on the operation block before it is wrapped in a row.
            assignPositions(data.operation);
            addAdapterItem(new ListItem(1, data.operation));
            putTypeCount(1, getItemCount() - 1);
            return true;

        }

        return false;
    }

    private boolean addBigCategories(CategoryBigDataItem data){

        boolean result = false;
        if(data != null && data.categoryBig != null && !data.categoryBig.isEmpty()) {

            // Pairs: 5 big categories give sublists at i = 0, 2, 4 of sizes 2, 2 and 1; the size
            // check drops the single leftover.
            for(int i = 0; i < data.categoryBig.size(); i+=2) {

                List subList = data.categoryBig.subList(i, Math.min(data.categoryBig.size(), i + 2));
                assignPositionsFrom(i, subList);
                if(subList.size() >= 2) {
                    addAdapterItem(new ListItem(2, subList));
                    result = true;
                }
            }
        }

        return result;
    }

    private boolean addSmallCategories(CategorySmallDateItem data){

        boolean result = false;
        if(data != null && data.categorySmall != null && data.categorySmall.items != null && !data.categorySmall.items.isEmpty()) {

            for(int i = 0; i < data.categorySmall.items.size(); ++i) {
                CategorySmallDateItem.CategorySmallItem item = data.categorySmall.items.get(i);
                if(item.theme != null && !item.theme.equals("") && item.list != null && !item.list.isEmpty()) {

                    addTitle(item.theme, 0, 0, false);
                    // Rows of three: 7 entries give chunks of 3, 3 and 1; only the two full rows
                    // are added under the title.
                    for(int j = 0; j < item.list.size(); j += 3) {
                        List subList = item.list.subList(j, Math.min(item.list.size(), j + 3));
                        assignPositionsFrom(j, subList);
                        if(subList.size() >= 3) {
                            addAdapterItem(new ListItem(3, subList));
                            result = true;
                        }
                    }
                }
            }
        }

        return result;
    }

    private boolean addHotTopics(HomeTopicDataItem data) {

        boolean result = false;
        if(data != null && data.topic != null && data.topic.items != null && !data.topic.items.isEmpty()) {

            // The title and the type 4 refresh flag are set once per call, before any pair is
            // added.
            addTitle("热门主题", 0, 0, false);
            adapter.updateItemViewRefreshDataState(4, true);

            for(int i = 0; i < data.topic.items.size(); i+=2) {

                List subList = data.topic.items.subList(i, Math.min(data.topic.items.size(), i + 2));
                assignPositionsFrom(i, subList);
                if(subList.size() >= 2) {
                    addAdapterItem(new ListItem(4, subList));
                    // A footer follows a pair only when at least four items remain from i. With 6
                    // items, the pairs at i = 0 and 2 get footers (6 and 4 remain), but the pair
                    // at 4 does not.
                    if(data.topic.items.size() - i >= 4)
                        addFooter();
                    result = true;
                }
            }
        }

        return result;
    }

    private boolean addMustBuyList(CategoryTopicDataItem data){

        boolean result = false;
        if(data != null && data.list != null && !data.list.isEmpty()) {

            // Only the first non-empty must-buy block adds the title; later blocks append directly
            // until reset.
            if(needsTitle){
                addTitle("必买清单", 0, 0, false);
                adapter.updateItemViewRefreshDataState(4, true);

                needsTitle = false;
            }

            for(int i = 0; i < data.list.size(); ++i) {

                HomeTopicDataItem.SelectProduct selectProduct = data.list.get(i);
                addAdapterItem(new ListItem(4, selectProduct));
                // Every product, including the last one, is followed by a footer row.
                addFooter();
            }

            result = true;
        }

        return result;
    }

    private void addTitle(String title, int titleClickType, long targetId, boolean share) {
        HomeTitleDataItem spacer = new HomeTitleDataItem(title,titleClickType,targetId);
        spacer.setTransparentMode(share);
        addAdapterItem(new ListItem(5, spacer));
    }

    private void addFooter() {
        addAdapterItem(new ListItem(6, null));
    }

    /**
     * Clears only the title flag; rows already in the adapter stay.
     */
    public void reset() {
        needsTitle = true;
    }

}
