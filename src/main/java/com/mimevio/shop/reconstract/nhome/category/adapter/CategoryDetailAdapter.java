/*
 * Binds a category detail list with three kinds of row: 0 is title text, 1 is a block of items and
 * 2 is a divider. getView dispatches by row type and falls back to the base adapter for any other
 * type. Unlike the other category adapters, these bind methods set no tag and cast a recycled view
 * straight to their view class. They read rows through getItem rather than the item list.
 */
package com.mimevio.shop.reconstract.nhome.category.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mimevio.shop.reconstract.nhome.category.views.CategoryDetailItemView;
import com.mimevio.shop.reconstract.nhome.category.views.CategoryDetailTitleView;
import com.mimevio.shop.reconstract.nhome.views.HomeDividerView;
import com.tortanix.framework.ui.base.BaseListAdapter;
import com.tortanix.framework.ui.base.ListItem;

import java.util.List;

public class CategoryDetailAdapter extends BaseListAdapter {

    public CategoryDetailAdapter(Context context) {
        // The type count is set to 3, matching cases 0 to 2 in getView.
        super(context);
        // 0：标题，1：列表，2：分割线
        VIEW_TYPE_COUNT = 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case 0:
                convertView = bindTitleView(position, convertView);
                break;
            case 1:
                convertView = bindItemView(position, convertView);
                break;
            case 2:
                convertView = bindDividerView(position, convertView);
                break;
            default:
                convertView = super.getView(position, convertView, parent);
        }
        return convertView;
    }

    /**
     * 生成Title视图，item_type=0
     *
     * @param position 索引位置
     * @param convertView 需要复用的视图
     * @return 生成的视图
     */
    private View bindTitleView(int position, View convertView) {
        CategoryDetailTitleView categoryTitleView;
        if (convertView == null) {
            categoryTitleView = new CategoryDetailTitleView(mContext);
        } else {
            // A direct cast works because the list reuses only views from rows of the same type,
            // and this method built all of them.
            categoryTitleView = (CategoryDetailTitleView) convertView;
        }

        // When getItem returns null, the view is returned unbound and keeps whatever text a
        // recycled view last showed. Title data must be a String.
        ListItem item = getItem(position);
        if (null != item && null != categoryTitleView) {
            categoryTitleView.setTitleText((String) item.getData());
        }

        return categoryTitleView;
    }

    /**
     * 生产List视图，item_type=1
     *
     * @param position 索引位置
     * @param convertView 需要复用的试图
     * @return 生成的试图
     */
    private View bindItemView(int position, View convertView) {
        CategoryDetailItemView categoryDetailItemView;
        if (convertView == null) {
            categoryDetailItemView = new CategoryDetailItemView(mContext);
        } else {
            categoryDetailItemView = (CategoryDetailItemView) convertView;
        }

        ListItem item = getItem(position);
        if (null != item && null != categoryDetailItemView) {
            // Item data is cast to a raw List and bound again on each call.
            categoryDetailItemView.setItems((List) item.getData());
        }

        return categoryDetailItemView;
    }

    /**
     * 生产分割线视图，item_type=2
     *
     * @param position 索引位置
     * @param convertView 需要复用的视图
     * @return 生成的视图
     */
    private View bindDividerView(int position, View convertView) {
        HomeDividerView homeDividerView;
        if (null == convertView) {
            homeDividerView = new HomeDividerView(mContext);
        } else {
            homeDividerView = (HomeDividerView) convertView;
        }

        // showRetract is called on every bind, so new and reused dividers are left in the same
        // state.
        homeDividerView.showRetract();
        return homeDividerView;
    }
}
