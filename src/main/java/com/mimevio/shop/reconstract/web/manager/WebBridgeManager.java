/*
 * Web manager that installs a WebBridgeHandler as its JavaScript bridge, points the shared image
 * chooser's loading dialog at a given context, and hands external URLs to the system.
 */
package com.mimevio.shop.reconstract.web.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.mimevio.shop.reconstract.web.handler.WebBridgeHandler;
import com.tortanix.framework.ui.dialog.LoadingDialog;
import com.tortanix.framework.web.bridge.webview.WebViewBridge;
import com.tortanix.framework.web.manager.WebImageChooser;
import com.tortanix.framework.web.manager.WebManager;

/**
 * 在此重写 Bridge 相关方法
 */
public class WebBridgeManager extends WebManager {

    /**
     * There is one handler per manager: the constructor registers it, and getJsBridge returns this
     * same instance.
     */
    private WebBridgeHandler bridgeHandler = new WebBridgeHandler();

    public WebBridgeManager(Context context) {
        this.setJsBridge(bridgeHandler);
        registerListener(context);
    }

    /**
     * @return the bridgeHandler
     */
    @Override
    public WebViewBridge getJsBridge() {
        return getBridgeHandler();
    }

    /**
     * @return the bridgeHandler
     */
    public WebBridgeHandler getBridgeHandler() {
        return bridgeHandler;
    }

    /**
     * 设置公共的加载对话框
     * @param context
     */
    public void registerListener(Context context) {
        // Each call replaces the chooser singleton's dialog, so the dialog is built on the last
        // context registered, such as the Activity from setActivity.
        WebImageChooser.getInstance().setLoadingDialog(new LoadingDialog(context));
    }

    /**
     * 页面所在的 Activity: 图片选择的加载对话框用它显示
     */
    public void setActivity(Activity activity) {
        registerListener(activity);
    }

    /**
     * 站外地址不在应用内打开, 交给系统浏览器
     *
     * @return true: 已由系统打开
     */
    public static boolean interceptUrl(Activity activity, String url) {
        // Returns false so the page loads in the app. Otherwise it opens an ACTION_VIEW intent for
        // the URL and reports true.
        if (!isExternalUrl(activity, url)) {
            return false;
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        return true;
    }

}
