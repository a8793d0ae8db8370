package com.mimevio.shop.reconstract.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.mimevio.shop.reconstract.web.views.YmtRefreshWebView;
import com.tortanix.framework.web.model.WebBusItem;
import com.tortanix.tracker.model.Page;

import de.greenrobot.event.EventBus;

/**
 * 承载一个带JS桥的网页的Fragment：子类交出网页控件，基类负责页面埋点、桥事件转发与刷新
 */
public abstract class BaseBridgeFragment extends BaseFragment {

    protected Page pageViewInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        YmtRefreshWebView webView = getWebView();
        if (webView != null) {
            webView.getWebManager().setActivity(getActivity());
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    protected void initPageLog(String eventId, String pageId, boolean isRoot) {
        initPage(eventId, pageId, isRoot);
        pageViewInfo = page;
    }

    protected void initPageInfo(String eventId, String pageId, boolean isRoot) {
        initPageLog(eventId, pageId, isRoot);
    }

    protected YmtRefreshWebView getRefreshWebView() {
        return null;
    }

    protected YmtRefreshWebView getWebView() {
        return getRefreshWebView();
    }

    public void refresh() {
        YmtRefreshWebView webView = getWebView();
        if (webView != null) {
            webView.onRefresh();
        }
    }

    public void onEventMainThread(WebBusItem item) {
        YmtRefreshWebView webView = getWebView();
        if (webView != null) {
            webView.getBridgeManager().handleBusItem(item);
        }
    }
}
