/*
 * Hosts a web share page inside a FakeActivity and reports its outcome to a
 * PlatformActionListener. setListener and setUrl must be called before onCreate. onCreate builds
 * the RegisterView, checks connectivity and loads the url, unless the skip flag is set.
 * MingdaoWebViewClient sets shareSuccess and reports completion when the success page loads. The
 * back key or close button then ends the page. onDestroy reports a cancel unless a success, a
 * network error or an activity result was already reported. onActivityResult turns a returned
 * Intent into a complete, error or cancel callback.
 */
package cn.sharesdk.mingdao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.sharesdk.framework.FakeActivity;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.authorize.RegisterView;
import cn.sharesdk.framework.utils.DeviceHelper;
import cn.sharesdk.framework.utils.JsonHelper;
import cn.sharesdk.framework.utils.Logger;
import cn.sharesdk.framework.utils.R;

import java.util.HashMap;

public class MingdaoShareActivity extends FakeActivity {

    /**
     * Package-private so MingdaoWebViewClient and BackKeyThread can report through it. onKeyEvent,
     * loadPage and onDestroy call it without a null check, so it must be set before the page is
     * shown.
     */
    PlatformActionListener listener;
    private WebView webView;
    private String url;
    /**
     * When true, onCreate skips loadPage, so no content view is set and no url is loaded.
     */
    private boolean skipInitialLoad;
    private RegisterView registerView;
    /**
     * Written by MingdaoWebViewClient on the success page. It makes back report completion and
     * keeps onDestroy from reporting a cancel.
     */
    boolean shareSuccess;
    /**
     * Set only when loadPage finds no network, so onDestroy does not report a cancel after the
     * error already sent.
     */
    private boolean networkError;
    /**
     * Set when onActivityResult handles a result, so onDestroy does not report a cancel after it.
     */
    private boolean resultReported;

    @Override
    public boolean onKeyEvent(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                // After a success, back reports completion again with an empty map and finishes.
                // Returning false in every case leaves the key event unconsumed.
                if (shareSuccess) {
                    listener.onComplete(null, 0, new HashMap<String, Object>());
                    finish();
                }
            }
        }
        return false;
    }

    public void onCreate() {
        if (!skipInitialLoad) {
            loadPage();
        }
    }

    private void loadPage() {
        registerView = createRegisterView();

        try {
            // getStringRes yields a resource id, and only a positive id is applied. Any throwable
            // here hides the whole title bar instead.
            int resId = R.getStringRes(getContext(), "share_to_mingdao");
            if (resId >0) {
                registerView.getTitleLayout().getTvTitle().setText(resId);
            }
        } catch (Throwable t) {
            Logger.logThrowable(t);
            registerView.getTitleLayout().setVisibility(View.GONE);
        }
        activity.setContentView(registerView);
        DeviceHelper networkHelper = new DeviceHelper(activity);
        String type = networkHelper.getNetworkType();
        // With no network the page is finished and an error is reported. The method returns before
        // any WebView setup, so the url is never loaded.
        if ("none".equals(type)) {
            networkError = true;
            finish();
            listener.onError(null, 0, new Throwable("failed to load webpage, network disconnected."));
            return;
        }

        // This local shadows the field, and these settings are applied on top of those set in
        // createRegisterView.
        final WebView webView = registerView.getWebView();
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webView.setWebViewClient(new MingdaoWebViewClient(this));
        webView.loadUrl(url);
    }

    /**
     * Hides the last child of the title layout and wires the back button to CloseClickListener. It
     * keeps the WebView in the field and points its database path at the app-private "database"
     * directory.
     */
    protected RegisterView createRegisterView() {
        RegisterView view = new RegisterView(activity);
        int childCount = view.getTitleLayout().getChildCount();
        View v = view.getTitleLayout().getChildAt(childCount - 1);
        v.setVisibility(View.GONE);

        View btn = view.getBackButton();
        btn.setOnClickListener(new CloseClickListener(this));

        webView = view.getWebView();
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        String directory = activity.getDir("database",
            Context.MODE_PRIVATE).getPath();
        webSettings.setDatabasePath(directory);

        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        return view;
    }

    public void setListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void setUrl(String url, boolean skipInitialLoad) {
        this.url = url;
        this.skipInitialLoad = skipInitialLoad;
    }

    /**
     * Finishes first, then dispatches. A result other than RESULT_OK reports a cancel, and null
     * data reports an error. Error code 0, the default when the extra is absent, reports
     * completion with the parsed key_response, or with an empty map if there is none. Any other
     * code reports an error whose message is the JSON of code, message and detail. For example,
     * code 3 gives a Throwable built from a map holding key_error_code 3.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        resultReported = true;
        finish();
        if(resultCode == Activity.RESULT_OK){
            if (data == null) {
                if (listener != null) {
                    listener.onError(null, 0, new Throwable("response is empty"));
                }
                return;
            }
            int errorCode = data.getIntExtra("key_error_code", 0);
            if(errorCode == 0){
                String res = data.getStringExtra("key_response");
                if (listener != null) {
                    if (res == null){
                        listener.onComplete(null, 0, new HashMap<String, Object>());
                    } else {
                        listener.onComplete(null, 0, new JsonHelper().fromJson(res));
                    }
                }
            }else{
                HashMap<String, Object> error = new HashMap<String, Object>();
                error.put("key_error_code", errorCode);
                error.put("key_error_msg", data.getStringExtra("key_error_msg"));
                error.put("key_error_detail", data.getStringExtra("key_error_detail"));
                if (listener != null) {
                    listener.onError(null, 0, new Throwable(new JsonHelper().fromHashMap(error)));
                }
            }
        } else {
            if (listener != null) {
                listener.onCancel(null, 0);
            }
        }
    }

    public void onDestroy() {
        // A cancel is reported only when no flag is set, for example when the page is left
        // through the close button before reaching success.
        if (!networkError && !shareSuccess && !resultReported) {
            listener.onCancel(null, 0);
        }
    }
}
