/*
 * Wires the brand list together. A data engine writes parsed brand data into the given adapter,
 * and a net loader fetches pages into that engine and reports the first successful load to the
 * callback. Both public methods only forward to the loader.
 */
package com.mimevio.shop.reconstract.nhome.category.manager;

import com.mimevio.shop.reconstract.nhome.category.adapter.HomeCategoryBrandAdapter;
import com.mimevio.shop.widgets.load_view.manager.LoadViewDispenser;
import com.tortanix.framework.http.volley.YMTApiCallback;

public class CategoryBrandController {

	private CategoryBrandDataEngine dataEngine;
	private CategoryBrandNetLoader netLoader;
	public CategoryBrandController(YMTApiCallback onLoadCallback, HomeCategoryBrandAdapter adapter,
			LoadViewDispenser netWorkFailsViewDispenser) {
		dataEngine = new CategoryBrandDataEngine(adapter);
		netLoader = new CategoryBrandNetLoader(dataEngine,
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
