/*
 * Loads a signed sign-in request to a payment gateway in a WebView and turns the page it lands on
 * into a local broadcast. loadAuthUrl builds the parameter string, signs it with an MD5 hash of
 * the string plus signKey, and loads the gateway URL. OnWebViewClient then inspects every page
 * that finishes loading. When the last path segment is GetInfoSuccess, it broadcasts success or
 * failure, picking the action pair by isForLogin, and finishes the activity.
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
import com.mimevio.shop.ui.activity.BaseActivity;
import com.tortanix.framework.log.LogUtils;
import com.tortanix.framework.utils.LocalBroadcasts;
import com.tortanix.framework.utils.Md5Utils;

@SuppressLint("SetJavaScriptEnabled")
public class PayAuthWebView extends BaseActivity {
    String gatewayUrl = "http://mapi.alipay.com/gateway.do";
    String loginService = "user_auth";
    String signType = "MD5";
    String inputCharset = "utf-8";
    String signKey = "YOUR_ALIPAY_SIGN_KEY";
    String merchantCode = "YOUR_MERCHANT_CODE";
    String serviceName = "wap.user.common.login";
    String partnerId = "YOUR_ALIPAY_PARTNER_ID";

    /**
     * Set from the extra_to_alipay_auth_webview_is_for_login extra, false when absent. True picks
     * the login/register broadcast actions; false picks the bind actions.
     */
    public boolean isForLogin;
    public static String userIdExtra = "UserId";
    public static String accessCodeExtra = "AccessCode";

    public static String userIdQueryKey  = "user_id";
    public static String loginTokenKey   = "login_token";
    public static String displayTextKey  = "DisplayText";
    public static String displayTitleKey = "DisplayTitle";

    private String getSuccessReturnUrl() {

        return "http://app.shop.example/Api/AlipayHandle/GetInfoSuccess";
    }

    private String getFailReturnUrl() {

        return "http://app.shop.example/Api/AlipayHandle/AlipayReturnFail";
    }

    /**
     * Keys appear in alphabetical order, and this exact string, not the query actually loaded, is
     * what gets signed. sign and sign_type are not part of it.
     */
    private String buildAuthParams() {

        return "input_charset=" + inputCharset +
                 "&login_service=" + loginService +
                 "&partner=" + partnerId +
                 "&return_url=" + getSuccessReturnUrl() +
                 "&return_url_failed=" + getFailReturnUrl() +
                 "&service=" + serviceName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        isForLogin = getIntent().getBooleanExtra("extra_to_alipay_auth_webview_is_for_login", false);
        setContentView(R.layout.activity_alipay_login);

        loadAuthUrl();
    }

    protected View loadingView;

    private WebView webView;

    protected void loadAuthUrl() {

        loadingView = findViewById(R.id.fullscreen_loading_root);
        webView = (WebView) findViewById(R.id.wv);
        webView.setWebViewClient(new OnWebViewClient());
        WebSettings webSettings = webView.getSettings();
        webSettings.setAppCacheEnabled(true); // 启用应用缓存
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLightTouchEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);

        webSettings.setLoadWithOverviewMode(true);

        findViewById(R.id.progressbar).setVisibility(View.VISIBLE);
        final String paramsText = buildAuthParams();
        // The hash input is the whole parameter string followed directly by signKey, hashed to
        // hex. Any change to a value, the order or a separator in buildAuthParams changes the
        // signature.
        String data = Md5Utils.md5HexString(paramsText + signKey);

        // The loaded query repeats the same values in another order, plus sign_type and sign.
        // Values are appended as they are, without URL encoding.
        String params = "?login_service=" + loginService + "&sign_type=" + signType
                + "&input_charset=" + inputCharset + "&return_url=" + getSuccessReturnUrl() + "&sign=" + data
                + "&return_url_failed=" + getFailReturnUrl() + "&service=" + serviceName + "&partner=" + partnerId;

        // gatewayUrl is overwritten with the full address, so after the first load the field
        // already contains a query.
        gatewayUrl = gatewayUrl + params;

        LogUtils.d("链接", gatewayUrl);

        webView.loadUrl(gatewayUrl);
    }

    private class OnWebViewClient extends WebViewClient {

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

            // On any certificate error the request is cancelled, so that page does not load.
            handler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            super.onPageFinished(view, url);
            LogUtils.log(url + " has loaded");

            webView.setVisibility(View.VISIBLE);
            findViewById(R.id.progressbar).setVisibility(View.GONE);

            // For example, a GetInfoSuccess page with user_id=7 and login_token=abc broadcasts
            // success carrying both values. The same page without login_token broadcasts failure.
            // The failure return page ends in a different segment, so it only takes focus and the
            // activity stays open.
            Uri uri = Uri.parse(url);

            final String loginToken = uri.getQueryParameter("login_token");

            String pathRecomed = uri.getLastPathSegment();

            if (pathRecomed != null && pathRecomed.equals("GetInfoSuccess")) {
                if (loginToken != null && !loginToken.equals("")) {
                    String userId = uri.getQueryParameter(userIdQueryKey);
                    // The token is read once by its literal name for the check and again through
                    // loginTokenKey for the extra; both name login_token.
                    String loginTokenie = uri.getQueryParameter(loginTokenKey);

                    Intent intent = new Intent();
                    intent.setAction(isForLogin ?
                                     "ActionUser_Third_Alipay_Login_Register_Auth_Success" :
                                     "ActionUser_Bind_Alipay_Success");
                    // The extras use the same names as the query, user_id and login_token, so
                    // receivers must read those keys.
                    intent.putExtra(userIdQueryKey, userId);
                    intent.putExtra(loginTokenKey, loginTokenie);
                    LocalBroadcasts.send(intent);

                } else {
                    Intent inten = new Intent();
                    inten.setAction(isForLogin ?
                                    "ActionUser_Third_Alipay_Login_Register_Auth_Failed" :
                                    "ActionUser_Bind_Alipay_Fail");
                    LocalBroadcasts.send(inten);
                }
                PayAuthWebView.this.finish();
            }
            view.requestFocus();
        }
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // Back means the user left before sign-in finished, so the result is RESULT_CANCELED and
        // no broadcast is sent.
        setResult(RESULT_CANCELED);
        webView.destroy();
        this.finish();
    }
}
