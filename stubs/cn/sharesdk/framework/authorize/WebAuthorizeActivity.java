/*
 * Stand-in for ShareSDK's web authorize page (outside code, not served by any registry): shows a
 * RegisterView, lets the configured AuthorizeAdapter adapt it, gives its WebView the plug-in's
 * WebViewClient and loads the plug-in's authorize URL; the client catches the redirect and reports
 * the token. The back key or the title's back button cancel.
 */
package cn.sharesdk.framework.authorize;

import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;

import cn.sharesdk.framework.AuthorizeHelper;
import cn.sharesdk.framework.FakeActivity;
import cn.sharesdk.framework.ShareSDK;

public class WebAuthorizeActivity extends FakeActivity {
	private AuthorizeHelper helper;

	public void setHelper(AuthorizeHelper helper) {
		this.helper = helper;
	}

	public AuthorizeHelper getHelper() {
		return helper;
	}

	@Override
	public void onCreate() {
		RegisterView view = new RegisterView(activity);
		view.getTitleLayout().getTvTitle().setText(helper.getPlatform().getName());
		view.getBackButton().setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
				helper.getAuthorizeListener().onCancel();
			}
		});
		WebView webView = view.getWebView();
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(helper.getAuthorizeWebviewClient(this));
		AuthorizeAdapter adapter = ShareSDK.getAuthorizeAdapter();
		if (adapter != null) {
			adapter.setRegisterView(view);
			adapter.onCreate();
		}
		activity.setContentView(view);
		if (adapter == null || !adapter.isPopUpAnimationDisabled()) {
			Animation up = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
			up.setDuration(300);
			view.startAnimation(up);
		}
		webView.loadUrl(helper.getAuthorizeUrl());
	}

	@Override
	public boolean onKeyEvent(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			helper.getAuthorizeListener().onCancel();
		}
		return false;
	}
}
