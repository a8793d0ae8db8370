/*
 * Category page host: it builds the layout, binds views through ButterKnife, gives the message
 * bubble a gray style and fills the search hint from config when one is set. A tap on back
 * finishes the activity, and a tap on the search bar logs a click and then opens the search
 * screen. The bubble reports its own taps through a logging callback tagged with the category
 * page.
 */
package com.mimevio.shop.reconstract.nhome.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.common.search.util.SearchUtils;
import com.mimevio.shop.reconstract.global.manager.ConfigController;
import com.mimevio.shop.reconstract.widgets.BubbleMessageView;
import com.mimevio.shop.reconstract.ylog.YLoggerCallback;
import com.mimevio.shop.reconstract.ylog.YLoggerFactory;
import com.mimevio.shop.ui.activity.BaseActivity;

public class CatalogActivity extends BaseActivity {

	@InjectView(R.id.bmv_catalog_message)
	BubbleMessageView catalog_BMV;

	@InjectView(R.id.tv_catalog_search)
	TextView searchTip_TV;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_catalog);
		// Must follow setContentView, since binding looks the views up in the inflated layout.
		ButterKnife.inject(this);

		catalog_BMV.setGrayStyle();
		// An empty or missing config tip keeps the hint text from the layout.
		if (!TextUtils.isEmpty(ConfigController.getSearchTips())) {
			searchTip_TV.setText(ConfigController.getSearchTips());
		}

		addNativePointCategoryMsg();
	}

	@OnClick(R.id.iv_catalog_back)
	public void goBackFinish() {
		finish();
	}

	@OnClick(R.id.ll_catalog_search_input)
	public void goToSearchPage() {
		addNativePointCategorySearch();
		SearchUtils.openSearchActivityFromCategory(this);
	}

	private void addNativePointCategorySearch() {
		YLoggerFactory.clickEvent("search_bar", null, "app_category_page");
	}

	private void addNativePointCategoryMsg() {
		catalog_BMV.setYLoggerCallback(new YLoggerCallback() {

			@Override
			public void onHomeMessageClick(String pageType) {
				YLoggerFactory.clickEvent("message", null, pageType);
			}

		}, "app_category_page");
	}
}
