/*
 * Turns a brand response into adapter rows. Each themed group gets one title row followed by rows
 * of four brand entries, all added through the base engine's insertData. The return value tells
 * the caller whether any entry row was added.
 */
package com.mimevio.shop.reconstract.nhome.category.manager;

import com.mimevio.shop.reconstract.nhome.category.adapter.HomeCategoryBrandAdapter;
import com.mimevio.shop.reconstract.nhome.category.model.CategoryBrandDataItem;
import com.mimevio.shop.reconstract.nhome.category.model.CategoryEntity;
import com.mimevio.shop.reconstract.nhome.manager.BaseDataEngine;
import com.mimevio.shop.reconstract.nhome.model.HomeTitleDataItem;
import com.tortanix.framework.ui.base.YMTAdapterDataItem;

import java.util.List;

public class CategoryBrandDataEngine extends
		BaseDataEngine<HomeCategoryBrandAdapter> {

	public CategoryBrandDataEngine(HomeCategoryBrandAdapter adapter) {
		super(adapter);

	}

	@Override
	protected boolean parseData(Object object, boolean isRefresh) {
		// Any other object is ignored and reported as no update; isRefresh is not used.
		if (object instanceof CategoryBrandDataItem) {
			return parseBrandData((CategoryBrandDataItem) object);
		}

		return false;
	}

	
	/**
	 * 处理品牌数据
	 * @param data
	 * @return
	 */
	private boolean parseBrandData(CategoryBrandDataItem data) {
		boolean isNeedUpdateData = false;
		if (data != null && data.brand != null && data.brand.items != null
				&& !data.brand.items.isEmpty()) {

			
			for(int i=0;i<data.brand.items.size();i++){
				 
				CategoryBrandDataItem.CategoryBrandItem items = data.brand.items.get(i);
				if(items!=null && items.theme!=null && !items.theme.equals("") 
						&& items.list != null && !items.list.isEmpty()){
					
					
					// The title row is added even when the group yields no full row; for example,
					// a group of three entries gives a title with nothing under it.
					addTitleView(items.theme, 0, 0, false);
					
					
					// Entries go in rows of four and only full rows are kept. With 10 entries the
					// slices are 0-3, 4-7 and 8-9, so the last two entries are dropped, though
					// setDataPosInViewFromList still records their positions.
					for (int j = 0; j < items.list.size(); j+= 4) {
						List<CategoryEntity> tempData = items.list.subList(
								j, Math.min(items.list.size(), (j + 4)));
						setDataPosInViewFromList(j, tempData);
						if(tempData.size() >= 4){
							insertData(new YMTAdapterDataItem(HomeCategoryBrandAdapter.CATEGORY_BRAND_VIEW, tempData));
							isNeedUpdateData = true;
						}
					}
					
					
				}
			}

		}

		return isNeedUpdateData;
	}

	
	private void addTitleView(String theme, int iconId, long updatetime, boolean isPriceShow){
		HomeTitleDataItem titleDataItem = new HomeTitleDataItem(theme, iconId, updatetime);
		titleDataItem.setTransparentMode(isPriceShow);
		YMTAdapterDataItem recommendHeaderAdapterDataItem = new YMTAdapterDataItem(
				HomeCategoryBrandAdapter.CATEGORY_BRAND_TITLE, titleDataItem);
		insertData(recommendHeaderAdapterDataItem);
	}
	

	
}
