/*
 * Relays WebView progress and title changes to the WebManager, shows JavaScript alerts as toasts,
 * and hands file-chooser requests to the WebImageChooser singleton. The constructor reads the
 * manager's WebView, so setupWebView must have bound one before this client is built.
 */
package com.tortanix.framework.web.manager;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.tortanix.framework.utils.AndroidUtils;

public class WebChromeClientImpl extends WebChromeClient {
    protected WebManager manager;
    protected Context context;

    public WebChromeClientImpl(WebManager manager) {
        this.manager = manager;
        this.context = manager.getWebView().getContext();
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        manager.onProgressUpdate(view, newProgress);
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        manager.onTitleReceived(view, title);
        super.onReceivedTitle(view, title);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // The alert is confirmed at once and true is returned, so no dialog appears and the page
        // script goes on immediately.
        AndroidUtils.showToastText(view.getContext(), message);
        result.confirm();
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // API 21 and later. The returned value tells the WebView whether filePathCallback will be
        // called.
        return WebImageChooser.getInstance().showFileChooser(webView, filePathCallback, fileChooserParams);
    }


}
