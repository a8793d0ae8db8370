/*
 * Exposes methods to page script through the WebView JavaScript interface: storing a callback name
 * in a shared singleton, starting an image chooser from a JSON request, and forwarding scroll
 * events to the hosting BaseWebView.
 */
package com.tortanix.framework.web;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.tortanix.framework.camera.EasyImage;
import com.tortanix.framework.utils.JsonUtils;
import com.tortanix.framework.web.model.ChooseImage;
import com.tortanix.framework.web.model.YmtCallBack;
import com.tortanix.framework.web.model.YmtSdkContext;
import com.tortanix.framework.web.model.YmtSdkItem;

public class YmtSdk {

    private BaseWebView webView;
    /**
     * Captured once at construction from the shared context; chooseImage uses its activity to open
     * the chooser.
     */
    private YmtSdkItem  item = YmtSdkContext.getInstance().getItem();

    public YmtSdk(WebView webView) {
        // Throws ClassCastException unless the view is a BaseWebView.
        this.webView = (BaseWebView) webView;
    }

    @JavascriptInterface
    public void setCallBack(String callback) {
        YmtCallBack.getInstance().setCallback(callback);
    }

    /**
     * 选择图片
     */
    @JavascriptInterface
    public void chooseImage(String data) {
        // If parsing yields null, the request is ignored.
        ChooseImage chooseImage = JsonUtils.fromJson(data, ChooseImage.class);
        if (chooseImage != null) {
            YmtSdkContext.getInstance().getItem().setChooseImage(chooseImage);
            EasyImage.openImageChooser(item.getActivity(),"上传图片");
        }
    }

    @JavascriptInterface
    public void scrollEvent(boolean event) {
        webView.dispatchScrollEvent(event);
    }



}
