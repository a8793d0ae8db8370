/*
 * Customizes WebView's browser-chrome callbacks for pages managed by a BaseWebViewManager.
 * JavaScript alerts become toasts instead of dialogs. Every file-picking request, whether from the
 * legacy openFileChooser overloads or the newer onShowFileChooser callback, goes to the shared
 * WebUploadManager instance, which answers later through the supplied ValueCallback.
 */
package com.tortanix.framework.web.manager;

import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Build;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.tortanix.framework.utils.AndroidUtils;

public class BaseWebChromeClientWrapper extends WebChromeClient {

    protected BaseWebViewManager wvManager;

    public BaseWebChromeClientWrapper(BaseWebViewManager manager) {
        this.wvManager = manager;
    }

    /**
     * Confirming the result at once and returning true tells WebView the alert was handled, so no
     * native dialog appears and the page's script continues.
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        AndroidUtils.showToastText(view.getContext(), message);
        result.confirm();
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                              JsPromptResult result) {

        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    /**
     * acceptType and capture are ignored by the overloads that take them, so all three overloads
     * open the same single-image chooser.
     */
    public void openFileChooser(ValueCallback<Uri> valueCallback) {
        WebUploadManager.getInstance().showImageChooser(valueCallback);
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
        WebUploadManager.getInstance().showImageChooser(valueCallback);
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        WebUploadManager.getInstance().showImageChooser(valueCallback);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     WebChromeClient.FileChooserParams fileChooserParams) {
        return WebUploadManager.getInstance().showImagesChooser(webView, filePathCallback, fileChooserParams);
    }
}
