/*
 * Opens the Alipay user login page in a WebView and hands the outcome back to the calling
 * activity. setupViews builds a query from the fixed request fields and the return URLs on the
 * configured server, signs it with an MD5 hash, and loads it. OnWebViewClient checks each finished
 * page. When a page is the server's LoginResult path on the same scheme, host and port as the
 * configured base URL, it returns the user id, access code and display text as result extras; on
 * any other result it opens registration and cancels.
 */
package com.mimevio.shop.ui.activity.buyer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.momock.app.App;
import com.momock.util.Logger;
import com.mimevio.shop.R;
import com.mimevio.shop.services.IConfigService;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.mimevio.shop.ui.activity.RegisterActivity;
import com.mimevio.shop.util.MD5Helper;

import javax.inject.Inject;

/**
 * 支付宝登录WebView
 */
@SuppressLint("SetJavaScriptEnabled")
public class PayLoginWebView extends BaseActivity {

    private WebView webView;
    @Inject
    IConfigService configService;

    String REDIRECTURL = "http://mapi.alipay.com/gateway.do";

    String LOGIN_SERVICE = "user_auth";

    String SIGN_TYPE = "MD5";

    String INPUT_CHARSET = "utf-8";

    /**
     * Appended to the parameter string from getParaStr before hashing in setupViews; it is never
     * placed in the loaded URL itself.
     */
    String SIGN = "YOUR_ALIPAY_MD5_KEY";

    String REQUEST_ID = "8460498222230";

    String SERVICE = "wap.user.common.login";

    String PARTNER = "YOUR_ALIPAY_PARTNER_ID";

    /**
     * These three names serve both as query parameter names read from the LoginResult URL and as
     * the extra keys of the result intent.
     */
    public static String EXTRA_USER_ID = "UserId";
    public static String EXTRA_ACCESS_CODE = "AccessCode";
    public static String EXTRA_DISPLAY_TEXT = "DisplayText";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alipay_login);
        // Injection must happen before setupViews, because the return URLs built there read
        // configService.
        App.get().inject(this);
        setupViews();
    }

    private String getReturnUrl() {
        return configService.getBaseUrl() + "/AlipayHandle/HandleReturnSuccess";
    }

    private String getReturnFailedUrl() {
        return configService.getBaseUrl() + "/AlipayHandle/HandleReturnFail";
    }

    private String getResultUrl() {
        return configService.getBaseUrl() + "/AlipayHandle/LoginResult";
    }

    /**
     * Compares scheme and host case-insensitively and the port exactly. Uri.getPort gives -1 when
     * no port is written, so a base URL with an explicit default port does not match a page URL
     * that omits it. The path is checked by the caller.
     */
    private boolean isFromResultHost(Uri uri) {
        Uri expected = Uri.parse(getResultUrl());
        return expected.getScheme() != null && expected.getScheme().equalsIgnoreCase(uri.getScheme())
                && expected.getHost() != null && expected.getHost().equalsIgnoreCase(uri.getHost())
                && expected.getPort() == uri.getPort();
    }

    /**
     * Lists the signed fields in alphabetical key order, leaving out sign and sign_type. The hash
     * in setupViews is taken over exactly this string followed by SIGN, so a new field has to be
     * added both here and to the query.
     */
    private String getParaStr() {
        return "input_charset=" + INPUT_CHARSET +
                "&login_service=" + LOGIN_SERVICE +
                "&partner=" + PARTNER +
                "&return_url=" + getReturnUrl() +
                "&return_url_failed=" + getReturnFailedUrl() +
                "&service=" + SERVICE;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        webView = (WebView) findViewById(R.id.wv);
        webView.setWebViewClient(new OnWebViewClient());
        WebSettings webSettings = webView.getSettings();
        webSettings.setAppCacheEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 支持javascript弹出窗口
        webSettings.setAllowFileAccess(true);
        webSettings.setLightTouchEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setLoadWithOverviewMode(true);
        getActivityHelper().setTitleBarBackButton();// 左按钮返回
        String sign = MD5Helper.md5Hex(getParaStr() + SIGN);
        // The query carries the same fields in a different order, plus sign_type and the hash.
        // REDIRECTURL is appended to in place, so it holds the full address only after this single
        // call from onCreate.
        String para = "?login_service=" + LOGIN_SERVICE +
                "&sign_type=" + SIGN_TYPE +
                "&input_charset=" + INPUT_CHARSET +
                "&return_url=" + getReturnUrl() +
                "&sign=" + sign +
                "&return_url_failed=" + getReturnFailedUrl() +
                "&service=" + SERVICE +
                "&partner=" + PARTNER;
        REDIRECTURL += para;
        webView.loadUrl(REDIRECTURL);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
        webView.destroy();
        finish();
    }


    private class OnWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // 只记录路径，查询参数中含有登录凭证
            Logger.error(Uri.parse(url).getPath() + " has loaded");
            webView.setVisibility(View.VISIBLE);
            findViewById(R.id.progressbar).setVisibility(View.GONE);
            Uri uri = Uri.parse(url);
            String result = uri.getQueryParameter("Result");
            String lastPathSegment = uri.getLastPathSegment();
            // Only the server's result page ends the flow; pages on other hosts or paths just get
            // focus.
            if (lastPathSegment != null && lastPathSegment.equals("LoginResult") && isFromResultHost(uri)) {
                // The comparison is case-sensitive, so a Result of true or a missing Result falls
                // to the registration branch.
                if (result != null && result.equals("True")) {
                    String userId = uri.getQueryParameter(EXTRA_USER_ID);
                    String accessCode = uri.getQueryParameter(EXTRA_ACCESS_CODE);
                    String displayText = uri.getQueryParameter(EXTRA_DISPLAY_TEXT);
                    Intent data = new Intent();
                    data.putExtra(EXTRA_USER_ID, userId);
                    data.putExtra(EXTRA_ACCESS_CODE, accessCode);
                    data.putExtra(EXTRA_DISPLAY_TEXT, displayText);
                    setResult(RESULT_OK, data);
                } else {
                    startActivity(new Intent(PayLoginWebView.this, RegisterActivity.class));
                    setResult(RESULT_CANCELED);
                }
                finish();
            }
            view.requestFocus();
        }
    }
}
