package com.tortanix.framework.web.model;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

/**
 * 当前页面的WebView及其选择图片的请求
 */
public class YmtSdkItem {
    private WebView webView;
    private ChooseImage chooseImage;

    public WebView getWebView() {
        return webView;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    /**
     * 承载WebView的Activity; 没有WebView或其Context不是Activity时为null
     */
    public Activity getActivity() {
        Context context = webView != null ? webView.getContext() : null;
        return context instanceof Activity ? (Activity) context : null;
    }

    public ChooseImage getChooseImage() {
        return chooseImage;
    }

    public void setChooseImage(ChooseImage chooseImage) {
        this.chooseImage = chooseImage;
    }
}
