/*
 * Shows one web page from an intent-supplied URL in a WebView and hides a loading view once the
 * page finishes. A share button appears on request. Network images are blocked until the first
 * page finishes, so the page text appears first. Back presses walk the WebView history before
 * closing the screen.
 */
package com.mimevio.shop.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.momock.app.App;
import com.momock.holder.ViewHolder;
import com.momock.service.ICacheService;
import com.momock.util.Logger;
import com.mimevio.shop.R;
import com.mimevio.shop.services.IShareService;

import javax.inject.Inject;

/**
 * 通用WebView
 */
public class GeneralWebViewActivity extends BaseActivity {
	public static final String EXTRAS_URL = "extra://curr_url";
	public static final String EXTRAS_CAN_SHARE = "extra://can_share";
	public static final String EXTRAS_SHARE_PIC_URL = "extra://share_pic_url";

	/**
	 * Subdirectory of the cache service used for both the WebView database path and its app cache
	 * path.
	 */
	private static final String APP_CACAHE_DIRNAME = "generalWebAppcache";

	View vLoading;
	WebView webView;
	/**
	 * url stays the URL from the intent; later navigation inside the page does not update it.
	 */
	String url, sharePicUrl;
	boolean canShare;
	@Inject
	IShareService shareService;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_general_webview);
		App.get().inject(this);

		// 返回按钮
		ImageButton backButton = ViewHolder.get(this, R.id.titlebar_back_button).getView();
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// webView
		vLoading = ViewHolder.get(this, R.id.fullscreen_loading_root).getView();
		webView = ViewHolder.get(this, R.id.wvGeneral).getView();
		webViewSetup(webView);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				Logger.debug("url = " + url + " @ " + getClass().getName());
				// This lifts the image block set in webViewSetup, so images load only after the
				// page has rendered.
				webView.getSettings().setBlockNetworkImage(false);
				webView.setVisibility(View.VISIBLE);
				vLoading.setVisibility(View.GONE);
				view.requestFocus();
				super.onPageFinished(view, url);
			}
		});

		// 取URL及判断是否需要显示分享按钮
		vLoading.setVisibility(View.VISIBLE);
		// The caller must provide an extras bundle with the URL; the share flag defaults to false.
		url = getIntent().getExtras().getString(EXTRAS_URL);
		canShare = getIntent().getExtras().getBoolean(EXTRAS_CAN_SHARE, false);
		sharePicUrl = getIntent().getExtras().getString(EXTRAS_SHARE_PIC_URL);

		if (canShare) {
			View shareButton = ViewHolder.get(this, R.id.titlebar_right_button1).getView();
			ImageView vBuyer = ViewHolder.get(shareButton, R.id.titlerbar_right_button1_image).getView();
			TextView tvBuyer = ViewHolder.get(shareButton, R.id.titlebar_right_button1_text).getView();

			shareButton.setVisibility(View.VISIBLE);
			vBuyer.setImageResource(R.drawable.titlebar_share);
			tvBuyer.setText(R.string.button_share_tip);

			shareButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The shared link is the URL from the intent, not the page the user has
					// navigated to.
					shareService.shareBanner(GeneralWebViewActivity.this, url, sharePicUrl);
				}
			});
		}

		webView.loadUrl(url);
	}

	/**
	 * The cache service is looked up from App on each call rather than injected.
	 */
	private ICacheService getCacheService() {
		return App.get().getService(ICacheService.class);
	}

	/**
	 * 配置webview
	 * 
	 * @param webView
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void webViewSetup(WebView webView) {
		WebSettings settings = webView.getSettings();
		settings.setBlockNetworkImage(true);

		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setJavaScriptEnabled(true);

		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		settings.setDomStorageEnabled(true);
		settings.setDatabaseEnabled(true);
		String cacheDirPath = getCacheService().getCacheDir(APP_CACAHE_DIRNAME).getAbsolutePath();
		settings.setDatabasePath(cacheDirPath);
		settings.setAppCachePath(cacheDirPath);
		settings.setAppCacheEnabled(true);

		// 缓存最大50M
		settings.setAppCacheMaxSize(50 * 1024 * 1024);
	}

	@Override
	public void onBackPressed() {
		// Back first steps through the WebView history and leaves the screen only when there is
		// none.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Child views are removed before destroy, and the field is cleared so the destroyed
		// WebView is not used again.
		webView.removeAllViews();
		webView.destroy();
		webView = null;
	}
}
