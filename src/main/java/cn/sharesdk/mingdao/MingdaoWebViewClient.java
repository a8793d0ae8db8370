/*
 * Keeps every link inside the share WebView. When a finished page's url contains the success
 * address, it marks the activity successful, reports completion with an empty map and finishes the
 * activity.
 */
package cn.sharesdk.mingdao;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.sharesdk.framework.utils.Logger;

import java.util.HashMap;

class MingdaoWebViewClient extends WebViewClient {

    final MingdaoShareActivity activity;

    MingdaoWebViewClient(MingdaoShareActivity activity) {
        this.activity = activity;
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.log("shouldOverrideUrlLoading:" + url);
        // Returning true after loadUrl keeps navigation in this view instead of handing the url to
        // another app.
        view.loadUrl(url);
        return true;
    }

    public void onPageFinished(WebView view, String url) {
        Logger.log("onPageFinished:" + url);
        if (url.contains("http://www.mingdao.com/ShareSuccess")) {
            activity.shareSuccess = true;
            activity.listener.onComplete(null, 0, new HashMap<String, Object>());
            activity.finish();
        }
        super.onPageFinished(view, url);
    }
}
