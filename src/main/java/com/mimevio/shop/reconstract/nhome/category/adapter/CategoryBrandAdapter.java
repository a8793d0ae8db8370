/*
 * Binds the brand category list, where each row is either a block of brands (type 0) or a title
 * (type 1). getView picks the bind method by row type and hands any other type to the base
 * adapter. Both bind methods build their custom view on first use and keep it as its own tag for
 * reuse. They then bind the row's data from the inherited mAdapterDataItemList on every call.
 */
package com.mimevio.shop.reconstract.nhome.category.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mimevio.shop.reconstract.nhome.category.views.CategoryBrandView;
import com.mimevio.shop.reconstract.nhome.category.views.CategoryTitleView;
import com.mimevio.shop.reconstract.nhome.model.HomeTitleDataItem;
import com.tortanix.framework.ui.base.BaseListAdapter;

import java.util.List;

public class CategoryBrandAdapter extends BaseListAdapter {
    public CategoryBrandAdapter(Context context) {
        // The inherited type count is set to 2 after super, to cover types 0 and 1 handled in
        // getView.
        super(context);
        // 0：品牌区，1：标题区
        VIEW_TYPE_COUNT = 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case 0:
                convertView = bindBrandView(position, convertView);
                break;
            case 1:
                convertView = bindTitleView(position, convertView);
                break;
            default:
                convertView = super.getView(position, convertView, parent);
        }
        return convertView;
    }

    /**
     * 生成品牌试图
     *
     * @param position 索引位置
     * @param convertView 被服用的试图
     * @return 返回生成的品牌试图
     */
    private View bindBrandView(int position, View convertView) {
        CategoryBrandView categoryBrandView;
        if (null == convertView) {
            categoryBrandView = new CategoryBrandView(mContext);
            convertView = categoryBrandView;
            convertView.setTag(categoryBrandView);
        } else {
            categoryBrandView = (CategoryBrandView) convertView.getTag();
        }
        // The row data is cast to a raw List and bound on every call, with no refresh flag, so a
        // reused view always shows the row it is placed at.
        categoryBrandView.setItems((List) mAdapterDataItemList.get(position).getData());
        return convertView;
    }

    /**
     * 生产标题试图
     *
     * @param position 索引位置
     * @param convertView 被服用的试图
     * @return 返回生成的标题试图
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

        // The row data must be a HomeTitleDataItem, or this cast throws.
        HomeTitleDataItem homeTitleDataItem = (HomeTitleDataItem) mAdapterDataItemList
                .get(position).getData();
        categoryTitleView.bindItem(homeTitleDataItem);
        return convertView;
    }
}
