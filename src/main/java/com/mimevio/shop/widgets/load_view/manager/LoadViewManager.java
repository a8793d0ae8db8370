/*
 * Builds one set of presenters for loading feedback (retry, toast and popup) from a default
 * LoadViewConfiguration, plus a load-more controller when a list view is given. With the
 * context-only constructor getLoadMorePresenter returns null. Each manager creates its own
 * configuration, so its dialog and popup instances are not shared with other managers.
 */
package com.mimevio.shop.widgets.load_view.manager;

import android.content.Context;
import android.widget.AbsListView;

import com.mimevio.shop.widgets.load_view.toast.ToastPresenter;
import com.mimevio.shop.widgets.load_view.loadmore.LoadMoreController;
import com.mimevio.shop.widgets.load_view.loadpop.PopupPresenter;
import com.mimevio.shop.widgets.load_view.loadretry.RetryPresenter;

/**
 * 组件全部视图控制集合类
 *
 */
public class LoadViewManager {

	public LoadViewManager(Context context) {
		init(context);
	}

	public LoadViewManager(Context context,AbsListView listView){
		init(context);
		bindListView(listView);
	}

	private void init(Context context) {
		//设置默认的样式
		if (configuration == null) {
			configuration = LoadViewConfiguration.create(context);
		}
		retryPresenter = new RetryPresenter(context, configuration.loadErrorRetryHandler);
		toastPresenter = new ToastPresenter(context, configuration.loadErrorToastHandler);
		popupPresenter = new PopupPresenter(context, configuration.loadErrorPopupHandler);
	}

	private void bindListView(AbsListView listView) {
		// Reads configuration, so init must run first, as the two-argument constructor ensures.
		loadMorePresenter = new LoadMoreController(listView, configuration.loadMoreHandler);
	}

	private LoadViewConfiguration configuration;

	private LoadMoreController loadMorePresenter;
	private RetryPresenter retryPresenter;
	private ToastPresenter toastPresenter;
	private PopupPresenter popupPresenter;

	public LoadMoreController getLoadMorePresenter() {
		return loadMorePresenter;
	}

	public RetryPresenter getRetryPresenter() {
		return retryPresenter;
	}

	public ToastPresenter getToastPresenter() {
		return toastPresenter;
	}

	public PopupPresenter getPopupPresenter() {
		return popupPresenter;
	}

}
