/*
 * Holds the four load-related UI handlers (load-more footer, retry dialog, error toast and error
 * popup) in final fields fixed at build time. Values come from a Builder whose setters each store
 * one handler and return the builder for chaining. build() fills any handler still null with a
 * default made from the builder's context, so no field of the result is null. create() is the
 * shortcut that yields all defaults.
 */
package com.mimevio.shop.widgets.load_view.manager;

import android.content.Context;

import com.mimevio.shop.widgets.load_view.toast.NetworkFailToast;
import com.mimevio.shop.widgets.load_view.toast.ToastView;
import com.mimevio.shop.widgets.load_view.loadmore.LoadMoreDefaultFootView;
import com.mimevio.shop.widgets.load_view.loadmore.LoadMoreView;
import com.mimevio.shop.widgets.load_view.loadpop.LoadErrorPopupWindow;
import com.mimevio.shop.widgets.load_view.loadpop.PopupView;
import com.mimevio.shop.widgets.load_view.loadretry.LoadErrorRetryDefaultView;
import com.mimevio.shop.widgets.load_view.loadretry.RetryView;

/**
 * 加载视图配置类
 *
 */
public class LoadViewConfiguration {
	public final LoadMoreView loadMoreHandler;
	public final RetryView loadErrorRetryHandler;
	public final ToastView loadErrorToastHandler;
	public final PopupView loadErrorPopupHandler;

	private LoadViewConfiguration(final Builder builder) {
		loadMoreHandler = builder.loadMoreUIHandler;
		loadErrorRetryHandler = builder.loadErrorRetry;
		loadErrorToastHandler = builder.loadErrorToast;
		loadErrorPopupHandler = builder.loadErrorPopUIHandler;
	}

	public static LoadViewConfiguration create(Context context) {
		return new Builder(context).build();
	}

	public static class Builder {

		private Context mContext;

		public Builder(Context context) {
			mContext = context;
		}

		private LoadMoreView loadMoreUIHandler;
		private RetryView loadErrorRetry;
		private ToastView loadErrorToast;
		private PopupView loadErrorPopUIHandler;

		public Builder loadMoreUIHandler(final LoadMoreView loadMoreUIHandler) {
			this.loadMoreUIHandler = loadMoreUIHandler;
			return this;
		}

		public Builder LoadErrorRetryUIHandler(final RetryView loadErrorRetry) {
			this.loadErrorRetry = loadErrorRetry;
			return this;
		}

		public Builder LoadErrorToastUIHandler(final ToastView loadErrorToast) {
			this.loadErrorToast = loadErrorToast;
			return this;
		}

		public Builder loadErrorPopUIHandler(final PopupView loadErrorPopUIHandler) {
			this.loadErrorPopUIHandler = loadErrorPopUIHandler;
			return this;
		}

		public LoadViewConfiguration build() {
			// Defaults are filled before the constructor copies the fields, so an unset handler
			// becomes its default rather than null.
			initEmptyFieldsWithDefaultValues();
			return new LoadViewConfiguration(this);
		}

		/**
		 * Only null fields are replaced, so handlers set earlier are kept and a second call
		 * creates nothing new. Defaults are built eagerly, so a configuration with no handlers set
		 * creates its dialog and popup window at once.
		 */
		public void initEmptyFieldsWithDefaultValues() {

			if (loadMoreUIHandler == null) {
				loadMoreUIHandler = new LoadMoreDefaultFootView(mContext);
			}
			if (loadErrorRetry == null) {
				loadErrorRetry = new LoadErrorRetryDefaultView(mContext);
			}
			if (loadErrorToast == null) {
				loadErrorToast = new NetworkFailToast(mContext);
			}
			if (this.loadErrorPopUIHandler == null) {
				this.loadErrorPopUIHandler = new LoadErrorPopupWindow(mContext);
			}
		}
	}
}
