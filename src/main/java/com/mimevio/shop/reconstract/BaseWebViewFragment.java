/*
 * Abstract fragment that shows the page from getPageUrl() in a refreshable web view and relays bus
 * events to it. Subclasses supply the URL, may call setInitialized, and may override onUserVisible
 * and onUserHidden. setUserVisibleHint records visibility in userVisible and calls those hooks.
 * The page reports its scroll state through a listener, and isScrollable returns it.
 */
package com.mimevio.shop.reconstract;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.mimevio.diary.model.PublishDiaryEvent;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.web.views.YmtRefreshWebView;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;
import com.tortanix.framework.web.manager.WebPageListenerAdapter;
import com.tortanix.framework.web.model.WebBusItem;
import com.tortanix.framework.web.model.WebPageEvent;

import de.greenrobot.event.EventBus;

/**
 * Base fragment that hosts one web page. The page loads when the view is created, and once
 * setInitialized(true) has been called also when the fragment becomes visible while the web view
 * has no URL yet. Registers with EventBus in onCreate and unregisters in onDestroy.
 */
public abstract class BaseWebViewFragment extends Fragment {


    /**
     * Both views are optional bindings, so either stays null when the layout lacks that id. The
     * load paths check webViewContainer for null before use.
     */
    @Nullable
    @BindView(R.id.ymtll_web_fragment)
    YMTLoadingLayout mLoadingLayout;
    @Nullable
    @BindView(R.id.rl_tab_web_view)
    YmtRefreshWebView webViewContainer;

    /**
     * Tracking ids handed to the web view in loadWebView. They stay empty unless a subclass sets
     * them before the load.
     */
    protected String pageViewId = "";
    protected String refPageViewId = "";
    protected String refPageType = "";
    protected String pageTag;

    /**
     * False by default. Only setInitialized changes it.
     */
    private boolean initialized;
    protected boolean userVisible;

    /**
     * Last value reported through onScrollEvent. It is true before the page reports anything.
     */
    private boolean scrollable = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When initialized is false, this always calls loadWebView. When it is true, it calls
        // loadWebView only if the web view exists, has no URL, and getPageUrl() is non-empty.
        // Example: initialized true, web view URL empty, page URL "" means no load here.
        if (!initialized || (webViewContainer != null && TextUtils.isEmpty(webViewContainer.getWebView().getUrl())
                && !TextUtils.isEmpty(getPageUrl()))) {
            loadWebView();
        }
    }

    private void loadWebView() {
        // The empty-URL check keeps an already loaded page from being reloaded. This guard is on
        // webViewContainer alone, while mLoadingLayout is checked separately.
        if (webViewContainer != null && TextUtils.isEmpty(webViewContainer.getWebView().getUrl())) {
            webViewContainer.setLoadingVisible(false);
            webViewContainer.getWebManager().setActivity(getActivity());
            webViewContainer.setPageViewId(pageViewId);
            webViewContainer.setRefPageViewId(refPageViewId);
            webViewContainer.setRefpagetype(refPageType);
            webViewContainer.loadPage(getPageUrl());
            // The anonymous listener writes the outer field through BaseWebViewFragment.this,
            // because its parameter has the same name.
            webViewContainer.setPageEventListener(new WebPageListenerAdapter() {
                @Override
                public void onScrollEvent(boolean scrollable) {
                    BaseWebViewFragment.this.scrollable = scrollable;
                }
            });
            if (mLoadingLayout != null) {
                mLoadingLayout.hideAll();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back after super stores it, so userVisible matches the stored value. This
        // can run before the views are bound, when webViewContainer is still null, and loadWebView
        // checks for that.
        if (this.getUserVisibleHint()) {
            userVisible = true;
            onUserVisible();
        } else {
            userVisible = false;
            onUserHidden();
        }
    }

    abstract protected String getPageUrl();

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Reloads the page only for PublishDiaryEvent states 0 and 3. By the onEventMainThread naming,
     * EventBus delivers these on the main thread.
     */
    public void onEventMainThread(PublishDiaryEvent event) {
        if (event.state == 0 ||
                event.state == 3) {
            webViewContainer.loadPage(getPageUrl());
        }
    }

    /**
     * Every registered fragment receives each WebBusItem and passes it to its own bridge manager.
     */
    public void onEventMainThread(WebBusItem item) {
        webViewContainer.getBridgeManager().handleBusItem(item);
    }

    protected void onUserVisible() {
        loadIfInitialized();
    }

    /**
     * Empty hook for subclasses.
     */
    protected void onUserHidden() {

    }

    /**
     * Until setInitialized(true) is called, becoming visible loads nothing. After that,
     * loadWebView's empty-URL check stops an already loaded page from reloading.
     */
    protected void loadIfInitialized() {
        if (initialized) {
            loadWebView();
        }
    }

    protected void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public boolean isScrollable() {
        return scrollable;
    }

    /**
     * Does nothing until the web view is bound.
     */
    public void notifyPagerScroll(){
        if(webViewContainer!=null){
            WebPageEvent.getInstance().notifyViewPagerScrollEvent(webViewContainer.getWebView());
        }
    }
}
