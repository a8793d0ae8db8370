/*
 * Builds the brand category list from two row kinds: a theme title row and a row of brand entries.
 * getView picks the row by view type and reuses the row view stored as the tag of a recycled
 * convertView. It binds the item's data on every call, with no refresh flags involved.
 */
package com.mimevio.shop.reconstract.nhome.category.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mimevio.shop.reconstract.nhome.category.model.CategoryEntity;
import com.mimevio.shop.reconstract.nhome.category.views.CategoryBrandView;
import com.mimevio.shop.reconstract.nhome.category.views.CategoryTitleView;
import com.mimevio.shop.reconstract.nhome.model.HomeTitleDataItem;
import com.tortanix.framework.ui.base.YMTAdapterDataItem;
import com.tortanix.framework.ui.base.YMTBaseAdapter;

import java.util.List;

/**
 * 分类适配器
 *
 */
public class HomeCategoryBrandAdapter extends YMTBaseAdapter {

	/**
	 * Codes 0 and 1, matching the count of 2 set in the constructor.
	 */
	public static final int CATEGORY_BRAND_VIEW = 0;
	public static final int CATEGORY_BRAND_TITLE = 1;
	

	public HomeCategoryBrandAdapter(Context context) {
		super(context);
		VIEW_TYPE_COUNT = 2;
		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Codes other than 0 and 1 go to the base adapter's getView.
		switch (getItemViewType(position)) {
			case CATEGORY_BRAND_VIEW:
				convertView = getBrandView(position, convertView);
				break;
			case CATEGORY_BRAND_TITLE:
				convertView = getTitle(position, convertView);
				break;
			default:
				convertView = super.getView(position, convertView, parent);
				break;
		}

		return convertView;
	}

	
	private View getBrandView(int position, View convertView) {
		CategoryBrandView categoryBrandView = null;
		if (convertView == null) {
			categoryBrandView = new CategoryBrandView(mContext);

			convertView = categoryBrandView;
			convertView.setTag(categoryBrandView);
		} else {
			categoryBrandView = (CategoryBrandView) convertView.getTag();
		}
		
		// The payload must be a List of CategoryEntity; the brand data engine puts four entries in
		// each row.
		YMTAdapterDataItem dataItem = mAdapterDataItemList.get(position);
		categoryBrandView
				.bindData((List<CategoryEntity>) dataItem.getData());

		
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

		// The payload must be a HomeTitleDataItem, which the engine's title rows supply.
		YMTAdapterDataItem dataItem = mAdapterDataItemList.get(position);
		categoryTitleView
		.bindData((HomeTitleDataItem) dataItem.getData());

		return convertView;
	}

}
