/*
 * Shows card-payment HTML passed in the intent inside a WebView, with JavaScript and DOM storage
 * on, no cache, no saved form data and all cookies cleared first. The WebViewClient watches
 * navigation. A fixed success URL sends a local success broadcast and closes the screen, URLs the
 * keyboard helper accepts are handled in place, and after back is tapped no navigation proceeds. A
 * loading indicator shown in onStart is hidden once a page finishes.
 */
package com.mimevio.shop.reconstract.cart.pay.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cmb.pb.util.CMBKeyboardFunc;

import com.mimevio.shop.R;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.tortanix.framework.utils.IntentKeys;
import com.tortanix.framework.utils.LocalBroadcasts;

/**
 * MC支付
 */
public class MCActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.line)
    View line;

    /**
     * Set by the back button just before finish(), so shouldOverrideUrlLoading blocks any
     * navigation the page starts while the screen closes.
     */
    private boolean backClicked;

    /**
     * Set by onPageFinished so that onStart does not show the loading indicator again when the
     * screen restarts.
     */
    private boolean pageLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mc_layout);
        ButterKnife.bind(this);
        String postData = getIntent().getStringExtra(IntentKeys.EXTRA_DATA);
        if (TextUtils.isEmpty(postData)) {
            // Without data there is nothing to show, so the page closes.
            finish();
            return;
        }
        initWebView();
        // The HTML is loaded as data with no base URL, so the page itself navigates on to the
        // payment flow.
        webView.loadDataWithBaseURL(null, postData, "text/html", "utf-8", null);
    }

    private void initWebView() {
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setSupportZoom(false);
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setSaveFormData(false);
        mWebSettings.setSavePassword(false);
        // 清除Cookie
        CookieSyncManager.createInstance(getApplicationContext());
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the WebView from loading the URL. Only the final false lets
                // it load.
                boolean shouldOverride = true;

                // Compared in lowercase on both sides, so this URL matches in any letter case. The
                // success check runs before the back test, so a success URL still broadcasts after
                // back is tapped.
                if (TextUtils.equals(url.toLowerCase(), "http://YMTCMBPAY/".toLowerCase())) {
                    LocalBroadcasts.send(new Intent("action_mcpay_pay_suc_callback"));
                    MCActivity.this.finish();
                    return shouldOverride;
                }

                if (backClicked) {
                    return shouldOverride;
                }

                // 特殊的URL scheme用于调用键盘，若满足此scheme则处理函数并返回
                if (new CMBKeyboardFunc(MCActivity.this).HandleUrlCall(view, url)) {
                    return shouldOverride;
                }
                // 其他跳转地址逻辑
                if (super.shouldOverrideUrlLoading(view, url)) {
                    return shouldOverride;
                }

                return false;

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pageLoaded = true;
                // The title shows the finished page's title; onReceivedTitle below also updates it
                // as titles arrive.
                tvTitle.setText(webView.getTitle());
                cancelLoading();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                tvTitle.setText(title);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading shows on onStart until the page has loaded and is hidden in onPageFinished.
        if (!pageLoaded) {
            showLoading();
        }
    }

    @OnClick(R.id.back)
    public void onClick() {
        // The flag is set before finish so that navigations the page starts while closing are
        // blocked.
        backClicked = true;
        finish();
    }
}
