/*
 * Shows a payment page in a WebView and reports the outcome to the calling activity. The page URL
 * comes from the PAY_URL_KEY intent extra. Each navigation is checked in shouldOverrideUrlLoading
 * for a return URL that marks success, which sets isPayCompleted. The next onPageFinished then
 * shows a toast, sets RESULT_OK and finishes. The title-bar back button returns RESULT_CANCELED
 * instead.
 */
package com.mimevio.shop.ui.activity.buyer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mimevio.shop.R;
import com.mimevio.shop.ui.activity.BaseHeaderActivity;
import com.mimevio.shop.util.GlobalUtil;
import com.mimevio.shop.util.LogUtil;

@SuppressLint("SetJavaScriptEnabled")
public class PayWebView extends BaseHeaderActivity {

    public static final String PAY_URL_KEY = "pay_url_key";
    private WebView webView;
    /**
     * Written only in shouldOverrideUrlLoading and read in onPageFinished. Nothing resets it, so
     * once set, the activity finishes on the next page that finishes loading.
     */
    private boolean isPayCompleted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

	setContentView(R.layout.pay_webview);
	// Runs after setContentView because findViewById needs the inflated pay_webview layout.
	setupViews();
    }

    @Override
    protected void setupViews() {
	super.setupViews();
	webView = (WebView) findViewById(R.id.wv);

	webView.setWebViewClient(new OnWebViewClient());

	webView.getSettings().setAppCacheEnabled(true);
	webView.getSettings().setJavaScriptEnabled(true);
	webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
	webView.getSettings().setAllowFileAccess(true);
	webView.getSettings().setLightTouchEnabled(true);
	webView.getSettings().setPluginState(WebSettings.PluginState.ON);
	webView.getSettings().setLoadWithOverviewMode(true);

	getActivityHelper().setTitleBarTitle(null);
	getActivityHelper().setTitleBarBackButton(new View.OnClickListener() {

	    @Override
	    public void onClick(View v) {
		// The cancel result is set before navigating back, so the caller sees a cancel unless a
		// later success replaces it.
		setResult(Activity.RESULT_CANCELED);
		onBackPressed();
	    }
	});

	String payUrl = getIntent().getStringExtra(PAY_URL_KEY);
	webView.loadUrl(payUrl);
    }

    private class OnWebViewClient extends WebViewClient {

	@Override
	public void onPageFinished(WebView view, String url) {
	    // Each finished page hides the progress bar and reveals the WebView, including the first
	    // load.
	    webView.setVisibility(View.VISIBLE);
	    findViewById(R.id.progressbar).setVisibility(View.GONE);
	    
	    // The success check happens here rather than in shouldOverrideUrlLoading, so the activity
	    // closes only after the return page has loaded.
	    if (isPayCompleted) {
		GlobalUtil.shortToast(PayWebView.this, "付款成功");

		setResult(Activity.RESULT_OK);
		finish();
	    }

	    view.requestFocus();
	    super.onPageFinished(view, url);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
	    Uri uri = Uri.parse(url);
	    String paySuccess = uri.getQueryParameter("result");
	    String result = uri.getLastPathSegment();

	    // Both parts must match. For example, ".../ReturnForAlipay?result=success" sets the flag,
	    // while "?result=fail" or another last path segment leaves it unchanged.
	    if (result != null && result.equals("ReturnForAlipay")) {
		if (paySuccess != null && paySuccess.equals("success")) {
		    isPayCompleted = true;
		}
	    }

	    LogUtil.systemErr("pay url " + paySuccess);
	    LogUtil.systemErr("pay getHost " + uri.getHost());
	    LogUtil.systemErr("pay getQuery " + uri.getQuery());
	    LogUtil.systemErr("pay getEncodedQuery " + uri.getEncodedQuery());
	    LogUtil.systemErr("pay getEncodedSchemeSpecificPart " + uri.getEncodedSchemeSpecificPart());
	    LogUtil.systemErr("pay getScheme " + uri.getScheme());
	    LogUtil.systemErr("pay getLastPathSegment " + uri.getLastPathSegment());
	    LogUtil.systemErr("pay getPathSegments " + uri.getPathSegments());

	    LogUtil.systemErr("pay url " + url);
	    LogUtil.systemErr(" ");
	    // Returns the base class value, so the WebView still loads every URL itself; this method
	    // only observes navigations.
	    return super.shouldOverrideUrlLoading(view, url);
	}

    }

}
