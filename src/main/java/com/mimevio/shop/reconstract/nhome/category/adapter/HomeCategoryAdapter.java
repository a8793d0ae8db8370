/*
 * Builds the rows of a category list from the adapter's data items, choosing one of seven row
 * views by each item's view type. getView sends each position to a helper. The helper creates the
 * row view on first use and stores it as its own tag, then takes it back from the tag when the
 * view is recycled. Activity and operation rows rebind only while the refresh flag for their type
 * is set, and the data engine raises that flag when it parses new data. Big, small, topic and
 * title rows rebind on every call, and divider rows never bind.
 */
package com.mimevio.shop.reconstract.nhome.category.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mimevio.shop.reconstract.nhome.category.model.CategoryActivityDataItem;
import com.mimevio.shop.reconstract.nhome.category.model.CategoryEntity;
import com.mimevio.shop.reconstract.nhome.category.views.CategoryActivityView;
import com.mimevio.shop.reconstract.nhome.category.views.CategoryBigView;
import com.mimevio.shop.reconstract.nhome.category.views.CategoryDividerView;
import com.mimevio.shop.reconstract.nhome.category.views.CategoryOperationView;
import com.mimevio.shop.reconstract.nhome.category.views.CategorySmallView;
import com.mimevio.shop.reconstract.nhome.category.views.CategoryTitleView;
import com.mimevio.shop.reconstract.nhome.category.views.CategoryTopicView;
import com.mimevio.shop.reconstract.nhome.model.HomeTitleDataItem;
import com.mimevio.shop.reconstract.nhome.model.a.HomeTopicDataItem;
import com.tortanix.framework.ui.base.YMTAdapterDataItem;
import com.tortanix.framework.ui.base.YMTBaseAdapter;

import java.util.List;

/**
 * 分类适配器
 *
 */
public class HomeCategoryAdapter extends YMTBaseAdapter {

    /**
     * View type codes stored in each data item; they run from 0 to 6, matching the count of 7 set
     * in the constructor.
     */
    public static final int CATEGORY_ACTIVITY = 0;
    public static final int CATEGORY_OPERATION = 1;
    public static final int CATEGORY_BIG = 2;
    public static final int CATEGORY_SMALL = 3;
    public static final int CATEGORY_TOPIC = 4;
    public static final int CATEGORY_TITLE = 5;
    public static final int CATEGORY_DIVIDER = 6;

    public HomeCategoryAdapter(Context context) {
        super(context);
        // One layout per constant above; adding a new type code means raising this count as well.
        VIEW_TYPE_COUNT = 7;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each case casts the item's data to the type its view expects, so a view type and its
        // payload must be inserted together. Codes outside 0 to 6 fall back to the base adapter.
        switch (getItemViewType(position)) {
            case CATEGORY_ACTIVITY:
                convertView = getActivityView(position, convertView);
                break;
            case CATEGORY_OPERATION:
                convertView = getOperationView(position, convertView);
                break;
            case CATEGORY_BIG:
                convertView = getCategoryBigView(position, convertView);
                break;
            case CATEGORY_SMALL:
                convertView = getCategorySmallView(position, convertView);
                break;
            case CATEGORY_TOPIC:
                convertView = getTopicView(position, convertView);
                break;
            case CATEGORY_TITLE:
                convertView = getTitle(position, convertView);
                break;
            case CATEGORY_DIVIDER:
                convertView = getDivider(position, convertView);
                break;
            default:
                convertView = super.getView(position, convertView, parent);
                break;
        }

        return convertView;
    }

    private View getActivityView(int position, View convertView) {
        CategoryActivityView categoryActivityView = null;
        // A new view is also its own holder through setTag, so a recycled convertView of this type
        // can be cast back from getTag.
        if (convertView == null) {
            categoryActivityView = new CategoryActivityView(mContext);

            convertView = categoryActivityView;
            convertView.setTag(categoryActivityView);
        } else {
            categoryActivityView = (CategoryActivityView) convertView
                    .getTag();
        }

        // Binding happens only while the activity flag is set. The flag is cleared right after, so
        // later calls for this type reuse what the view already shows until the engine raises the
        // flag again.
        if (getItemViewRefreshDataState(CATEGORY_ACTIVITY)) {
            YMTAdapterDataItem dataItem = mAdapterDataItemList.get(position);
            categoryActivityView
                    .bindData((CategoryActivityDataItem.CategoryActivityEntity)dataItem.getData());

            updateItemViewRefreshDataState(CATEGORY_ACTIVITY, false);
        }

        return convertView;
    }

    private View getOperationView(int position, View convertView) {
        CategoryOperationView categoryOperationView = null;
        if (convertView == null) {
            categoryOperationView = new CategoryOperationView(mContext);

            convertView = categoryOperationView;
            convertView.setTag(categoryOperationView);
        } else {
            categoryOperationView = (CategoryOperationView) convertView
                    .getTag();
        }

        // Binds once per raised flag, as the activity row does; the payload must be a List of
        // CategoryEntity.
        if (getItemViewRefreshDataState(CATEGORY_OPERATION)) {
            YMTAdapterDataItem dataItem = mAdapterDataItemList.get(position);
            categoryOperationView
                    .bindData((List<CategoryEntity>) dataItem.getData());

            updateItemViewRefreshDataState(CATEGORY_OPERATION, false);
        }

        return convertView;
    }

    private View getCategoryBigView(int position, View convertView) {
        CategoryBigView categoryBigView = null;
        if (convertView == null) {
            categoryBigView = new CategoryBigView(mContext);

            convertView = categoryBigView;
            convertView.setTag(categoryBigView);
        } else {
            categoryBigView = (CategoryBigView) convertView.getTag();
        }

        // Big rows rebind on every call; the flag reset below does not gate this binding.
        YMTAdapterDataItem dataItem = mAdapterDataItemList.get(position);
        categoryBigView
                .bindData((List<CategoryEntity>) dataItem.getData());
        updateItemViewRefreshDataState(CATEGORY_BIG, false);


        return convertView;
    }

    private View getCategorySmallView(int position, View convertView) {
        CategorySmallView categorySmallView = null;
        if (convertView == null) {
            categorySmallView = new CategorySmallView(mContext);

            convertView = categorySmallView;
            convertView.setTag(categorySmallView);
        } else {
            categorySmallView = (CategorySmallView) convertView.getTag();
        }
        // Small rows also rebind on every call, each with its own row's slice of entities.
        YMTAdapterDataItem dataItem = mAdapterDataItemList.get(position);
        categorySmallView
                .bindData((List<CategoryEntity>) dataItem.getData());
        updateItemViewRefreshDataState(CATEGORY_SMALL, false);


        return convertView;
    }

    private View getTopicView(int position, View convertView) {
        CategoryTopicView categoryTopicView = null;
        if (convertView == null) {
            categoryTopicView = new CategoryTopicView(mContext);

            convertView = categoryTopicView;
            convertView.setTag(categoryTopicView);
        } else {
            categoryTopicView = (CategoryTopicView) convertView.getTag();
        }

        // Topic rows rebind on every call and leave the refresh flags untouched; the payload is a
        // List of topic products.
        YMTAdapterDataItem dataItem = mAdapterDataItemList.get(position);
        categoryTopicView
                .bindData((List<HomeTopicDataItem.SelectProduct>) dataItem.getData());

        return convertView;
    }

    private View getTitle(int position, View convertView) {
        CategoryTitleView categoryTitleView = null;
        if (convertView == null) {
            categoryTitleView = new CategoryTitleView(mContext);

            convertView = categoryTitleView;
            convertView.setTag(categoryTitleView);
        } else {
            categoryTitleView = (CategoryTitleView) convertView.getTag();
        }

        YMTAdapterDataItem dataItem = mAdapterDataItemList.get(position);
        categoryTitleView
                .bindData((HomeTitleDataItem) dataItem.getData());

        return convertView;
    }

    /**
     * Dividers carry no data, and the engine inserts them with a null payload, so nothing is
     * bound.
     */
    private View getDivider(int position, View convertView) {
        CategoryDividerView categoryDividerView = null;
        if (convertView == null) {
            categoryDividerView = new CategoryDividerView(mContext);

            convertView = categoryDividerView;
            convertView.setTag(categoryDividerView);
        } else {
            categoryDividerView = (CategoryDividerView) convertView.getTag();
        }

        return convertView;
    }

}
