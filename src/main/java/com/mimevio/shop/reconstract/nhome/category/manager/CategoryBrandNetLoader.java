/*
 * Loads brand data page by page through CategoryManager and passes each page to the brand data
 * engine. The request queue holds the single tag 0, which starts loadCategoryBrandData. After each
 * successful page, the loader either asks for more through onLoadFinish and the load-more switch,
 * or ends the queue once the last page has arrived.
 */
package com.mimevio.shop.reconstract.nhome.category.manager;

import com.mimevio.shop.reconstract.nhome.category.model.CategoryBrandDataItem;
import com.mimevio.shop.reconstract.nhome.manager.BaseNetLoader;
import com.mimevio.shop.widgets.load_view.manager.LoadViewDispenser;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;

public class CategoryBrandNetLoader extends BaseNetLoader<CategoryBrandDataEngine> {

	/** 当前品牌请求页数 **/
	private int currentBrandPage = 1;
	/** 品牌总页数 **/
	private int totalBrandPage = 1;


	public CategoryBrandNetLoader(CategoryBrandDataEngine dataEngine,
			LoadViewDispenser netWorkFailsViewDispenser) {
		super(dataEngine, netWorkFailsViewDispenser);

	}

	@Override
	protected void resetRequestQueue() {
		super.resetRequestQueue();

		// A reset restarts paging from page 1 and clears the engine's rows, so the next load
		// begins from an empty list.
		currentBrandPage = 1;
		totalBrandPage = 1;
		
		dataEngine.cleanData();
	}

	@Override
	public int getFirstGroupNumbers() {
		return 1;
	}

	
	@Override
	public int[] getRequestQueue() {
		return new int[] { 0 };
	}

	@Override
	protected void loadDataInQueueHandle(int currentQueueLoadIndex,
			final boolean isLastRequestLoad, int currentLoadTag) {
		if (isLastRequestLoad) {
		} else {
			switch (currentLoadTag) {
				
				case 0:
					loadCategoryBrandData();
					break;
				default:
					break;
			}
		}
	}


	public void loadCategoryBrandData() {
		CategoryManager.getInstance().requestCategoryBrand(
				new YMTApiCallback() {
					@Override
					public void onSuccess(Object data) {
						
						
						CategoryBrandDataItem dataItem = (CategoryBrandDataItem) data;
						if (dataItem != null && dataItem.brand != null) {
							// The page count comes from each response; a null item or null brand
							// keeps the previous count.
							totalBrandPage = dataItem.brand.pages;
						}
						dataEngine.parseData(data, false);
						
						if (isFirstTimeLoadData && callback != null) {
							callback.onSuccess(data);
							isFirstTimeLoadData = false;
						}
						
						// The page number advances only on success, so a call after a failure asks
						// for the same page again. With pages = 3, pages 1 and 2 leave load-more
						// on, and page 3 ends the queue.
						if (currentBrandPage < totalBrandPage) {
							currentBrandPage++;
							onLoadFinish();
							if ( netWorkFailsViewDispenser!= null)
								netWorkFailsViewDispenser
										.getLoadMoreEvents().shouldLoadMore(true);
						} else {
							onQueueLoadSuccess();
							if ( netWorkFailsViewDispenser!= null)
								netWorkFailsViewDispenser
										.getLoadMoreEvents().shouldLoadMore(false);
						}
					}

					@Override
					public void onFailed(YMTAPIStatus status) {
						handleLoadFailed(status, false);
					}
				}, currentBrandPage);
	}

}
