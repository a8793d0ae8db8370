/*
 * Wires the category list together. A data engine writes parsed category data into the given
 * adapter, and a net loader is built on that engine and given the callback. Both public methods
 * forward to the loader.
 */
package com.mimevio.shop.reconstract.nhome.category.manager;

import com.mimevio.shop.reconstract.nhome.category.adapter.HomeCategoryAdapter;
import com.mimevio.shop.widgets.load_view.manager.LoadViewDispenser;
import com.tortanix.framework.http.volley.YMTApiCallback;

public class CategoryController {

	private CategoryDataEngine dataEngine;
	private CategoryNetLoader netLoader;
	public CategoryController(YMTApiCallback onLoadCallback, HomeCategoryAdapter adapter,
			LoadViewDispenser netWorkFailsViewDispenser) {
		dataEngine = new CategoryDataEngine(adapter);
		netLoader = new CategoryNetLoader(dataEngine,
				netWorkFailsViewDispenser);
		netLoader.setLoadCallback(onLoadCallback);
	}

	public void refreshAllData() {
		netLoader.refreshAllData();
	}

	public void loadDataInQueue() {
		netLoader.loadDataInQueue();
	}
}
