/*
 * Opens a payment-wallet login page in a WebView and turns its final redirect into an activity
 * result. onCreate sets the layout and calls loadLoginPage, which configures the WebView, signs a
 * fixed set of request parameters with an MD5 of the parameter string plus a key, appends them to
 * the gateway URL and loads it. The inner client checks each finished page. When a URL's last path
 * segment is LoginResult, it reads the Result flag, returns the user fields as extras on success
 * or opens registration otherwise, and then finishes.
 */
package com.mimevio.shop.reconstract.user.login.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.user.register.ui.RegisterActivity;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.tortanix.framework.log.LogUtils;
import com.tortanix.framework.utils.ApiEndpoints;
import com.tortanix.framework.utils.Md5Utils;

/**
 * 支付宝钱包登录
 */
@SuppressLint("SetJavaScriptEnabled")
public class PayLoginWebView extends BaseActivity {

    /**
     * Each of these names serves as both the query parameter read from the result URL and the
     * extra key on the result Intent, so callers read the extras with these same constants.
     */
    public static String extraUserId = "UserId";
    public static String extraAccessCode = "AccessCode";
    public static String extraDisplayText = "DisplayText";
    public static String extraDisplayTitle = "DisplayTitle";
    View loadingView;
    private WebView webView;
    String gatewayUrl = "https://mapi.alipay.com/gateway.do";
    String loginService = "user_auth";
    String signType = "MD5";
    String inputCharset = "utf-8";
    String signKey = "YOUR_ALIPAY_SIGN_KEY";
    String merchantNo = "YOUR_MERCHANT_NO";
    String serviceName = "wap.user.common.login";
    String partnerId = "YOUR_ALIPAY_PARTNER_ID";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alipay_login);
        loadLoginPage();
    }

    private String getReturnSuccessUrl() {
        return ApiEndpoints.baseUrl + "/AlipayHandle/HandleReturnSuccess";
    }

    private String getReturnFailUrl() {
        return ApiEndpoints.baseUrl + "/AlipayHandle/HandleReturnFail";
    }

    /**
     * Holds the same parameters sent to the gateway, in alphabetical key order and without sign
     * and sign_type. loadLoginPage takes the MD5 of this string with signKey appended.
     */
    private String buildSignSource() {
        return "input_charset=" + inputCharset + "&login_service=" + loginService +
                "&partner=" + partnerId + "&return_url=" + getReturnSuccessUrl() +
                "&return_url_failed=" + getReturnFailUrl() + "&service=" + serviceName;
    }

    protected void loadLoginPage() {
        loadingView = findViewById(R.id.fullscreen_loading_root);
        webView = (WebView) findViewById(R.id.wv);
        WebViewClient webViewClient = new OnWebViewClient();
        webView.setWebViewClient(webViewClient);
        WebSettings webSettings = webView.getSettings();
        webSettings.setAppCacheEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLightTouchEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setLoadWithOverviewMode(true);

        findViewById(R.id.progressbar).setVisibility(View.VISIBLE);

        String src = buildSignSource();
        String sign = Md5Utils.md5HexString(src + signKey);

        // The order here doesn't affect the digest, but every value must match the one in
        // buildSignSource, because the sign covers those values.
        String postParams = "?login_service=" + loginService +
                "&sign_type=" + signType + "&input_charset=" + inputCharset +
                "&return_url=" + getReturnSuccessUrl() +
                "&sign=" + sign + "&return_url_failed=" + getReturnFailUrl() +
                "&service=" + serviceName + "&partner=" + partnerId;

        gatewayUrl += postParams;
        webView.loadUrl(gatewayUrl);
    }

    private class OnWebViewClient extends WebViewClient {

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load rather than proceeding, so that page is not
            // shown.
            handler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtils.log(url + " has loaded");

            // Every finished page reveals the WebView and hides the progress bar that
            // loadLoginPage made visible.
            webView.setVisibility(View.VISIBLE);
            findViewById(R.id.progressbar).setVisibility(View.GONE);
            Uri uri = Uri.parse(url);
            String result = uri.getQueryParameter("Result");
            String lastPath = uri.getLastPathSegment();
            // Only the LoginResult page ends the flow. For example,
            // .../LoginResult?Result=True&UserId=7 returns RESULT_OK with UserId "7". A missing
            // Result or any other text, including "true" (the check is case-sensitive), opens
            // registration and returns RESULT_CANCELED.
            if (lastPath != null && lastPath.equals("LoginResult")) {

                if (result != null && result.equals("True")) {
                    String userId = uri.getQueryParameter(extraUserId);
                    String accessCode = uri.getQueryParameter(extraAccessCode);
                    String displayText = uri.getQueryParameter(extraDisplayText);
                    String displayTile = uri.getQueryParameter(extraDisplayTitle);

                    Intent intent = new Intent();
                    intent.putExtra(extraUserId, userId);
                    intent.putExtra(extraAccessCode, accessCode);
                    intent.putExtra(extraDisplayText, displayText);
                    intent.putExtra(extraDisplayTitle, displayTile);
                    setResult(RESULT_OK, intent);
                } else {
                    startActivity(new Intent(PayLoginWebView.this, RegisterActivity.class));
                    setResult(RESULT_CANCELED);
                }
                // Both branches finish here. Pages on any other path just take focus and stay
                // open.
                finish();
            }

            view.requestFocus();
        }



    }

    /**
     * Back always reports RESULT_CANCELED and destroys the WebView before finishing.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
        webView.destroy();
        finish();
    }
}
