/*
 * Watches the authorization WebView for URLs that start with b, stops loading, calls a.finish()
 * and parses the token parameters from the URL fragment into a Bundle for c.onComplete. A redirect
 * without a token, or one that fails to parse, goes to c.onError instead.
 */
package cn.sharesdk.sohu.suishenkan;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;

import cn.sharesdk.framework.authorize.b_2;
import cn.sharesdk.framework.authorize.g_2;

public class SohuWebAuthorizeClient extends b_2 {
    private boolean completed;

    public SohuWebAuthorizeClient(g_2 authorize) {
        super(authorize);
    }

    protected void handleRedirectUrl(String url) {
        // Both WebView callbacks can route the same redirect here; the flag lets only the first
        // call report, and it is set before the null check on c.
        if (!this.completed) {
            this.completed = true;
            if (this.c != null)
                if ((url.contains("access_token")) && (url.contains("expires_in"))) {
                    Bundle bundle = new Bundle();
                    try {
                        // token parameters follow the '#' of the redirect URL
                        String query = url.substring(url.indexOf(35) + 1);
                        String[] pairs = query.split("&");
                        int count = pairs.length;
                        for (int i = 0; i < count; ++i) {
                            String pair = pairs[i];
                            String[] terms = pair.split("=");
                            // Pieces that do not split into exactly two parts, with no "=" or with
                            // a value holding another "=", are skipped;
                            // access_token=abc&expires_in=3600 yields two Bundle entries.
                            if (terms.length == 2)
                                bundle.putString(terms[0], terms[1]);
                        }
                    } catch (Throwable t) {
                        this.c.onError(new Throwable());
                        return;
                    }
                    this.c.onComplete(bundle);
                } else {
                    this.c.onError(new Throwable(url));
                }
        }
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Matching ignores case here, while shouldOverrideUrlLoading lowercases only b.
        if (url.toLowerCase().startsWith(this.b.toLowerCase())) {
            view.stopLoading();
            this.a.finish();
            handleRedirectUrl(url);
        } else {
            super.onPageStarted(view, url, favicon);
        }
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith(this.b.toLowerCase())) {
            view.stopLoading();
            this.a.finish();
            handleRedirectUrl(url);
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
