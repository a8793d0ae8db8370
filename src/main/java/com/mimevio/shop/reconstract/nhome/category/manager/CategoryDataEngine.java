/*
 * Turns each of five category responses into adapter rows: an activity row, an operation row, rows
 * of two big categories, themed groups of small categories in rows of three, and a titled block of
 * topic pairs separated by dividers. Each parser appends through insertData and returns true only
 * when it added a content row. The activity and operation parsers also raise the adapter's refresh
 * flag for their type, which makes the adapter rebind those rows.
 */
package com.mimevio.shop.reconstract.nhome.category.manager;

import com.mimevio.shop.reconstract.nhome.category.adapter.HomeCategoryAdapter;
import com.mimevio.shop.reconstract.nhome.category.model.CategoryActivityDataItem;
import com.mimevio.shop.reconstract.nhome.category.model.CategoryBigDataItem;
import com.mimevio.shop.reconstract.nhome.category.model.CategoryEntity;
import com.mimevio.shop.reconstract.nhome.category.model.CategoryOperationDataItem;
import com.mimevio.shop.reconstract.nhome.category.model.CategorySmallDateItem;
import com.mimevio.shop.reconstract.nhome.manager.BaseDataEngine;
import com.mimevio.shop.reconstract.nhome.model.HomeTitleDataItem;
import com.mimevio.shop.reconstract.nhome.model.a.HomeTopicDataItem;
import com.tortanix.framework.ui.base.YMTAdapterDataItem;

import java.util.List;

public class CategoryDataEngine extends BaseDataEngine<HomeCategoryAdapter> {

	public CategoryDataEngine(HomeCategoryAdapter adapter) {
		super(adapter);

	}

	@Override
	protected boolean parseData(Object object, boolean isRefresh) {
		// Dispatch is by runtime type. An unmatched object adds nothing and returns false, and
		// isRefresh is ignored.
		if (object instanceof CategoryActivityDataItem) {
			return parseActivityDataItem((CategoryActivityDataItem)object);
		} else if (object instanceof CategoryOperationDataItem) {
			return parseOperationDataItem((CategoryOperationDataItem)object);
		} else if (object instanceof CategoryBigDataItem) {
			return parseBigDataItem((CategoryBigDataItem)object);
		} else if (object instanceof CategorySmallDateItem) {
			return parseSmallDataItem((CategorySmallDateItem) object);
		}else if (object instanceof HomeTopicDataItem) {
			return parseTopicDataItem((HomeTopicDataItem) object);
		}

		return false;
	}

	
	private boolean parseActivityDataItem(CategoryActivityDataItem data) {
		boolean isNeedUpdateData = false;
		if (data != null && data.activity !=null) {
			// The flag must be raised before the row is shown, because the adapter binds activity
			// rows only while it is set.
			adapter.updateItemViewRefreshDataState(HomeCategoryAdapter.CATEGORY_ACTIVITY, true);
			insertData(new YMTAdapterDataItem(HomeCategoryAdapter.CATEGORY_ACTIVITY, data.activity));

			// Records the new row's index, the last index of the list right after the insert,
			// under the activity type.
			updateDataSequence(HomeCategoryAdapter.CATEGORY_ACTIVITY, getDataListSize() - 1);
			isNeedUpdateData = true;
		}

		return isNeedUpdateData;
	}
	
	private boolean parseOperationDataItem(CategoryOperationDataItem data) {
		boolean isNeedUpdateData = false;
		if (data != null && data.operation != null) {
			adapter.updateItemViewRefreshDataState(HomeCategoryAdapter.CATEGORY_OPERATION, true);
			
			// Positions are recorded on the whole operation list, which then goes into a single
			// row.
			setDataPosInViewFromList(data.operation);
			insertData(new YMTAdapterDataItem(HomeCategoryAdapter.CATEGORY_OPERATION, data.operation));

			updateDataSequence(HomeCategoryAdapter.CATEGORY_OPERATION, getDataListSize() - 1);
			isNeedUpdateData = true;
		}

		return isNeedUpdateData;
	}


	private boolean parseBigDataItem(CategoryBigDataItem data) {
		boolean isNeedUpdateData = false;
		if (data != null && data.categoryBig != null
				&& !data.categoryBig.isEmpty()) {

			// Big categories go two per row, and a trailing odd entry is dropped; five entries
			// give slices 0-1, 2-3 and 4, so two rows are added.
			for (int i = 0; i < data.categoryBig.size(); i+= 2) {
				List<CategoryEntity> tempData = data.categoryBig.subList(
						i, Math.min(data.categoryBig.size(), (i + 2)));
				setDataPosInViewFromList(i, tempData);
				if(tempData.size() >= 2){
					insertData(new YMTAdapterDataItem(HomeCategoryAdapter.CATEGORY_BIG, tempData));
					isNeedUpdateData = true;
				}
			}

		}

		return isNeedUpdateData;
	}
	
	
	/**
	 * 处理小分类
	 * @param data
	 * @return
	 */
	private boolean parseSmallDataItem(CategorySmallDateItem data) {
		boolean isNeedUpdateData = false;
		if (data != null && data.categorySmall != null && data.categorySmall.items != null
				&& !data.categorySmall.items.isEmpty()) {

			
			for(int i=0;i<data.categorySmall.items.size();i++){
				 
				CategorySmallDateItem.CategorySmallItem items = data.categorySmall.items.get(i);
				// A group needs a non-empty theme and a non-empty list; otherwise it adds neither
				// a title nor rows.
				if(items.theme!=null && !items.theme.equals("") 
						&& items.list != null && !items.list.isEmpty()){
					
					
					addTitleView(items.theme, 0, 0, false);
					
					
					// Rows of three, keeping full rows only; seven entries give slices 0-2, 3-5
					// and 6, so two rows are added. The title above is added even when a group of
					// one or two entries adds no row.
					for (int j = 0; j < items.list.size(); j+= 3) {
						List<CategoryEntity> tempData = items.list.subList(
								j, Math.min(items.list.size(), (j + 3)));
						setDataPosInViewFromList(j, tempData);
						if(tempData.size() >= 3){
							insertData(new YMTAdapterDataItem(HomeCategoryAdapter.CATEGORY_SMALL, tempData));
							isNeedUpdateData = true;
						}
					}
					
					
				}
			}

		}

		return isNeedUpdateData;
	}
	
	
	/**
	 * 处理topic
	 * @param data
	 * @return
	 */
	private boolean parseTopicDataItem(HomeTopicDataItem data) {
		boolean isNeedUpdateData = false;
		if (data != null && data.topic !=null && data.topic.items != null
				&& !data.topic.items.isEmpty()) {

			
				// The topic block always starts with this fixed heading once the topic list is
				// non-empty.
				addTitleView("热门主题", 0, 0, false);			
				
	
				adapter.updateItemViewRefreshDataState(HomeCategoryAdapter.CATEGORY_TOPIC, true);
				
				for (int j = 0; j < data.topic.items.size(); j+=2) {
					List<HomeTopicDataItem.SelectProduct> tempData = data.topic.items.subList(
							j, Math.min(data.topic.items.size(), (j + 2)));
					setDataPosInViewFromList(j, tempData);
					if(tempData.size() >= 2){
						insertData(new YMTAdapterDataItem(HomeCategoryAdapter.CATEGORY_TOPIC, tempData));
						isNeedUpdateData = true;
						// A divider follows a pair only when at least four items remain from j,
						// meaning another full pair comes next. With six items, dividers follow
						// the first and second pairs but not the third.
						if((data.topic.items.size() - j) >= 4) {
							// 插入分隔view
							addDividerView();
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
				HomeCategoryAdapter.CATEGORY_TITLE, titleDataItem);
		insertData(recommendHeaderAdapterDataItem);
	}
	
	private void addDividerView(){
		YMTAdapterDataItem recommendHeaderAdapterDataItem = new YMTAdapterDataItem(
				HomeCategoryAdapter.CATEGORY_DIVIDER, null);
		insertData(recommendHeaderAdapterDataItem);
	}
	
	
}
