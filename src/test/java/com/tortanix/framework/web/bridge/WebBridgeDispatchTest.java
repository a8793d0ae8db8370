package com.tortanix.framework.web.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;

import com.tortanix.framework.web.BaseWebView;
import com.tortanix.framework.web.bridge.webview.WebViewBridge;
import com.tortanix.framework.web.manager.AbstractUrlRewriter;
import com.tortanix.framework.web.manager.AbstractWebViewClient;
import com.tortanix.framework.web.manager.WebManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.URLEncoder;
import java.util.Map;

/**
 * A page's bridge call reaches the native handler named in it, and the handler's answer goes back
 * to the page under the call's callback id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebBridgeDispatchTest {

    /** Handler the page calls as "openWin". */
    static class OpenWinHandler extends BridgeHandler {
        String url;

        @Override
        public void handler(String data, BridgeCallback callback) {
            Map<?, ?> params = buildParams(data, callback, Map.class);
            url = (String) params.get("url");
            callback(1, "", url);
        }

        @Override
        public void callback(Object params) {
        }
    }

    /** Joined as the app joins its web view: a manager with a bridge and a web client. */
    static class PageWebView extends BaseWebView {
        final OpenWinHandler openWin = new OpenWinHandler();
        AbstractWebViewClient client;

        PageWebView(Context context) {
            super(context);
        }

        @Override
        public void init(Context context) {
            webManager = new WebManager();
            webManager.setJsBridge(new WebViewBridge() {
                @Override
                public void init() {
                }

                @Override
                protected BridgeHandler findHandler(String name) {
                    return "openWin".equals(name) ? openWin : null;
                }
            });
            webManager.setupWebView(this);
            client = new AbstractWebViewClient(webManager) {
                @Override
                protected AbstractUrlRewriter getUrlRewriter() {
                    return new AbstractUrlRewriter(webManager) {
                    };
                }
            };
            setWebViewClient(client);
        }
    }

    @Test
    public void pageCallReachesHandlerAndAnswerReturns() throws Exception {
        PageWebView page = new PageWebView(RuntimeEnvironment.getApplication());

        // The page signals queued messages; native fetches the queue.
        assertTrue(page.client.shouldOverrideUrlLoading(page, "ymtapi://init/"));
        assertEquals("javascript:WebViewJavascriptBridge._fetchQueue();", shadowOf(page).getLastLoadedUrl());

        // The page returns its queue: one call of openWin with callback id cb_1.
        String queue = "[{\"handlerName\":\"openWin\",\"callbackId\":\"cb_1\",\"data\":\"{\\\"url\\\":\\\"http://m.shop.example/a\\\"}\"}]";
        page.client.shouldOverrideUrlLoading(page, "ymtapi://return/_fetchQueue/" + URLEncoder.encode(queue, "UTF-8"));
        assertEquals("http://m.shop.example/a", page.openWin.url);

        // The answer waits until the bridge script is injected, then goes to the page.
        page.client.shouldOverrideUrlLoading(page, "ymtapi://bridge_loaded");
        String answer = shadowOf(page).getLastLoadedUrl();
        assertTrue(answer, answer.startsWith("javascript:WebViewJavascriptBridge._handleMessageFromNative("));
        assertTrue(answer, answer.contains("cb_1") && answer.contains("code") && answer.contains("m.shop.example"));
    }
}
