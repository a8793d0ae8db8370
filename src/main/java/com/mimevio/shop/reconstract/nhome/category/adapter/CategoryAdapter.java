/*
 * Turns a list of typed rows into the views of the category page. getView reads each row's type
 * and sends it to one bind method per type, from 0 to 6. Each bind method reuses the recycled view
 * when one is given, or else builds the matching custom view and stores it as its own tag. It then
 * casts the row's data from the inherited mAdapterDataItemList to that type's model and pushes it
 * into the view. A row's type and its data must therefore agree, or the cast throws. The activity
 * and operation rows bind only while the inherited refresh flag for their number is set, and they
 * clear it afterwards.
 */
package com.mimevio.shop.reconstract.nhome.category.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mimevio.shop.reconstract.nhome.category.model.CategoryActivityDataItem;
import com.mimevio.shop.reconstract.nhome.category.views.CategoryActivityView;
import com.mimevio.shop.reconstract.nhome.category.views.CategoryBigView;
import com.mimevio.shop.reconstract.nhome.category.views.CategoryDividerView;
import com.mimevio.shop.reconstract.nhome.category.views.CategoryOperationView;
import com.mimevio.shop.reconstract.nhome.category.views.CategorySmallView;
import com.mimevio.shop.reconstract.nhome.category.views.CategoryTitleView;
import com.mimevio.shop.reconstract.nhome.manager.TopicCombineLauncher;
import com.mimevio.shop.reconstract.nhome.model.HomeTitleDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeTopicDataItem;
import com.mimevio.shop.reconstract.nhome.model.HomeType;
import com.mimevio.shop.reconstract.nhome.views.HomeTopicView;
import com.mimevio.shop.reconstract.ylog.ClassificationLog;
import com.tortanix.framework.ui.base.BaseListAdapter;

import java.util.List;

public class CategoryAdapter extends BaseListAdapter {
    public CategoryAdapter(Context context) {
        // The inherited type count is set after super and must cover the type numbers 0 to 6 that
        // getView handles.
        super(context);
        // 0：活动&服务区，1：操作区，2：大栏目区，3：小栏目区，4：专题区，5：标题，6：分割线
        VIEW_TYPE_COUNT = 7;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Android's ListView hands back a recycled view only from a row of the same reported type,
        // so each bind method can cast the recycled view's tag to its own view class. Any type
        // outside 0 to 6 falls through to the base adapter's getView.
        switch (getItemViewType(position)) {
            case 0:
                convertView = bindActivityView(position, convertView);
                break;
            case 1:
                convertView = bindOperationView(position, convertView);
                break;
            case 2:
                convertView = bindBigView(position, convertView);
                break;
            case 3:
                convertView = bindSmallView(position, convertView);
                break;
            case 4:
                convertView = bindTopicView(position, convertView);
                break;
            case 5:
                convertView = bindTitleView(position, convertView);
                break;
            case 6:
                convertView = bindDividerView(position, convertView);
                break;
            default:
                convertView = super.getView(position, convertView, parent);
        }
        return convertView;
    }

    /**
     * item_type=0 活动区
     *
     * @param position 索引位置
     * @param convertView 被复用的视图
     * @return 返回生成的视图
     */
    private View bindActivityView(int position, View convertView) {
        CategoryActivityView categoryActivityView;
        // A new view is stored as its own tag. On reuse, the tag cast in the else branch therefore
        // returns the same object as convertView.
        if (null == convertView) {
            categoryActivityView = new CategoryActivityView(mContext);
            convertView = categoryActivityView;
            convertView.setTag(categoryActivityView);
        } else {
            categoryActivityView = (CategoryActivityView) convertView.getTag();
        }
        // Data is pushed only while the flag under key 0 is set. Clearing it right after means
        // later getView calls for this type keep what the view already shows instead of binding
        // again. The key is the number 0 alone, not the row position.
        if (getItemViewRefreshDataState(0)) {
            // The row data must be a CategoryActivityEntity; any other model makes this cast throw
            // ClassCastException.
            CategoryActivityDataItem.CategoryActivityEntity activityEntity =
                    (CategoryActivityDataItem.CategoryActivityEntity) mAdapterDataItemList
                    .get(position).getData();
            categoryActivityView.setEntity(activityEntity);
            updateItemViewRefreshDataState(0, false);
        }
        return convertView;
    }

    /**
     * item_type=1 操作区
     *
     * @param position 索引位置
     * @param convertView 被复用的视图
     * @return 返回生成的视图
     */
    private View bindOperationView(int position, View convertView) {
        CategoryOperationView categoryOperationView;
        if (null == convertView) {
            categoryOperationView = new CategoryOperationView(mContext);
            convertView = categoryOperationView;
            convertView.setTag(categoryOperationView);
        } else {
            categoryOperationView = (CategoryOperationView) convertView.getTag();
        }
        // This uses the same one-shot binding as the activity row, under key 1. The data is a raw
        // List that is handed to the operation view as it is.
        if (getItemViewRefreshDataState(1)) {
            List operationEntities = (List) mAdapterDataItemList
                    .get(position).getData();
            categoryOperationView.bindEntities(operationEntities);
            updateItemViewRefreshDataState(1, false);
        }

        return convertView;
    }

    /**
     * item_type=2 大栏目区
     *
     * @param position 索引位置
     * @param convertView 被复用的视图
     * @return 返回生成的视图
     */
    private View bindBigView(int position, View convertView) {
        CategoryBigView categoryBigView;
        if (null == convertView) {
            categoryBigView = new CategoryBigView(mContext);
            convertView = categoryBigView;
            convertView.setTag(categoryBigView);
        } else {
            categoryBigView = (CategoryBigView) convertView.getTag();
        }

        // Unlike types 0 and 1, big-column rows bind their list on every call whatever the flag
        // is, and clear the flag under key 2 only afterwards.
        List categoryEntityList = (List) mAdapterDataItemList
                .get(position).getData();
        categoryBigView.setItems(categoryEntityList);

        updateItemViewRefreshDataState(2, false);
        return convertView;
    }

    /**
     * item_type=3 小栏目区
     *
     * @param position 索引位置
     * @param convertView 被复用的视图
     * @return 返回生成的视图
     */
    private View bindSmallView(int position, View convertView) {
        CategorySmallView categorySmallView;
        if (null == convertView) {
            categorySmallView = new CategorySmallView(mContext);
            convertView = categorySmallView;
            convertView.setTag(categorySmallView);
        } else {
            categorySmallView = (CategorySmallView) convertView.getTag();
        }

        // Small-column rows also rebind on each call and then clear the flag under key 3.
        List categoryEntityList = (List) mAdapterDataItemList
                .get(position).getData();

        categorySmallView.bindEntities(categoryEntityList);

        updateItemViewRefreshDataState(3, false);
        return convertView;
    }

    /**
     * item_type=4 专题区
     *
     * @param position 索引位置
     * @param convertView 被服用的视图
     * @return 返回新生成的专题视图
     */
    private View bindTopicView(int position, View convertView) {
        HomeTopicView homeTopicView;
        if (null == convertView) {
            homeTopicView = new HomeTopicView(mContext);
            convertView = homeTopicView;
            convertView.setTag(homeTopicView);
        } else {
            homeTopicView = (HomeTopicView) convertView.getTag();
        }

        // The product is final so that the click listener below can capture this row's product.
        final HomeTopicDataItem.SelectProduct productData = (HomeTopicDataItem.SelectProduct) mAdapterDataItemList
                .get(position).getData();
        homeTopicView.setData(productData, HomeType.MUST_BUY_LIST);
        // A new listener replaces the earlier one on every bind, so a recycled view opens the
        // product of the row it shows now. A click first logs the topic click with the product id
        // and position string. It then opens the topic screen with the id and picture of the first
        // entry in the product's list, the theme, the product id and the MUST_BUY_LIST type.
        homeTopicView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClassificationLog.getInstance().trackSpecialTopicProductClick("", productData.id,
                        productData.getPosInViewStr());
                TopicCombineLauncher.openTopicOfType(mContext, "",
                        productData.list.get(0).id,
                        productData.theme,
                        productData.list.get(0).pic,
                        productData.id,
                        HomeType.MUST_BUY_LIST);
            }
        });
        return convertView;
    }

    /**
     * item_type=5 标题区
     *
     * @param position 资源索引位置
     * @param convertView 被服用的视图
     * @return 返回生成的视图
     */
    private View bindTitleView(int position, View convertView) {
        CategoryTitleView categoryTitleView;
        if (null == convertView) {
            categoryTitleView = new CategoryTitleView(mContext);
            convertView = categoryTitleView;
            convertView.setTag(categoryTitleView);
        } else {
            categoryTitleView = (CategoryTitleView) convertView.getTag();
        }

        // Title rows rebind on every call and leave every refresh flag untouched.
        HomeTitleDataItem homeTitleDataItem = (HomeTitleDataItem) mAdapterDataItemList
                .get(position).getData();
        categoryTitleView.bindItem(homeTitleDataItem);

        return convertView;
    }

    /**
     * item_type=6 分割区
     *
     * @param position 资源索引位置
     * @param convertView 被服用的视图
     * @return 返回生成的视图
     */
    private View bindDividerView(int position, View convertView) {
        // Divider rows carry no data; only the view is created or reused.
        CategoryDividerView categoryDividerView;
        if (null == convertView) {
            categoryDividerView = new CategoryDividerView(mContext);
            convertView = categoryDividerView;
            convertView.setTag(categoryDividerView);
        } else {
            categoryDividerView = (CategoryDividerView) convertView.getTag();
        }

        return convertView;
    }
}
