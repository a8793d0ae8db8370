package com.tortanix.framework.web.bridge;

import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 桥接协议的URL解析
 * <p>
 * 原生执行 "javascript:WebViewJavascriptBridge.fn();" 后, 页面以 "ymtapi://return/fn/数据" 返回结果;
 * fn 即回调的键。
 */
public class JsBridgeUtil {

    static final String RETURN_PREFIX = "ymtapi://return/";
    static final String CALL_PREFIX = "javascript:WebViewJavascriptBridge.";

    /**
     * "ymtapi://return/fn/data" 中的 fn
     */
    public static String getCallbackIdFromUrl(String url) {
        String rest = url.replace(RETURN_PREFIX, "");
        int slash = rest.indexOf('/');
        return slash < 0 ? rest : rest.substring(0, slash);
    }

    /**
     * "ymtapi://return/fn/data" 中的 data, 没有数据时为 null
     */
    public static String getDataFromUrl(String url) {
        String rest = url.replace(RETURN_PREFIX, "");
        int slash = rest.indexOf('/');
        return slash < 0 ? null : rest.substring(slash + 1);
    }

    /**
     * "javascript:WebViewJavascriptBridge.fn();" 中的 fn
     */
    public static String getCallbackId(String javascript) {
        String rest = javascript.replace(CALL_PREFIX, "");
        int paren = rest.indexOf('(');
        return paren < 0 ? rest : rest.substring(0, paren);
    }

    /**
     * 在页面中执行一段脚本
     */
    public static void executeJs(WebView webView, String script) {
        if (webView != null) {
            webView.loadUrl("javascript:" + script);
        }
    }

    /**
     * 把 assets 中的脚本注入页面
     */
    public static void loadLocalJs(WebView webView, String path) {
        StringBuilder script = new StringBuilder("javascript:");
        InputStream in = null;
        try {
            in = webView.getContext().getAssets().open(path);
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                script.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        webView.loadUrl(script.toString());
    }
}
