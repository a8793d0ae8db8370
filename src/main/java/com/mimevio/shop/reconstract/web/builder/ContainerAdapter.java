/*
 * Holds everything one web page's container works on: the activity, its views, its log and the
 * page parameters. The caller fills the public fields, and AbstractWebContainer and its subclasses
 * read them. params and webParams are static, so all adapters share them, and each new adapter
 * resets both.
 */
package com.mimevio.shop.reconstract.web.builder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mimevio.shop.reconstract.web.model.IntentParams;
import com.mimevio.shop.reconstract.web.model.PageRequestParams;
import com.mimevio.shop.reconstract.web.views.YmtRefreshWebView;
import com.mimevio.shop.reconstract.ylog.YLoggerBuilder;
import com.tortanix.framework.ui.bottombar.BaseBottomView;
import com.tortanix.framework.ui.topbar.TopBar;

public class ContainerAdapter {

    public Activity context;

    /**
     * Shared by every adapter and container; buildParams replaces it for the current page.
     */
    public static IntentParams params;

    public static PageRequestParams webParams;

    public YLoggerBuilder log;

    public LinearLayout diaryProgress;
    public ViewGroup topContainer;
    public ViewGroup bottomContainer;
    public ViewGroup topBar;
    public BaseBottomView bottomBar;
    public YmtRefreshWebView webView;
    public View topHolder;

    /**
     * Replaces the static params and webParams with empty objects, so creating a second adapter
     * clears what the first page stored.
     */
    public ContainerAdapter() {
        params = new IntentParams();
        webParams = new PageRequestParams();
        log = new YLoggerBuilder();
    }

    /**
     * topContainer must be set first.
     */
    public void addTopBar(ViewGroup v) {
        this.topBar = v;
        topContainer.addView(v);
    }

    /**
     * The container is emptied first, so only one bottom bar is attached at a time.
     */
    public void addBottomBar(BaseBottomView v) {
        this.bottomBar = v;
        bottomContainer.removeAllViews();
        bottomContainer.addView(v);
    }

    /**
     * Returns null without a context. Without a top bar it builds a new, unattached TopBar on each
     * call, so changes made to it are never shown. A set topBar must be a TopBar for the cast to
     * succeed.
     */
    public TopBar getDefaultTop() {
        if (context == null) return null;
        if (topBar == null) return new TopBar(context);
        return (TopBar) topBar;
    }
}
