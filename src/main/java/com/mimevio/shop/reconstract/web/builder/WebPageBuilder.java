/*
 * Base for the chained build steps of a web page activity; each step returns this, and the steps
 * share all state through WebPageHolder. readIntentParams fills holder.pageParams, which
 * configureWebView, handleBackFlag, initPageTracker and finishPage read later. configureWebView
 * also reads view ids from holder.pageTracker, so it should follow initPageTracker. start2
 * registers the activity on the EventBus, and onDestroyPage is its matching unregister.
 */
package com.mimevio.shop.reconstract.web.builder;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.web.handler.BridgeContext;
import com.mimevio.shop.reconstract.web.handler.JExtraManager;
import com.mimevio.shop.reconstract.web.manager.WebAppInfoManager;
import com.mimevio.shop.reconstract.web.model.CommentTarget;
import com.mimevio.shop.reconstract.web.model.WebPageParams;
import com.mimevio.shop.reconstract.web.model.WebPageType;
import com.mimevio.shop.reconstract.web.views.YmtRefreshWebView;
import com.tortanix.framework.config.UrlConfig;
import com.mimevio.shop.reconstract.ylog.YLoggerBuilder;
import com.tortanix.framework.ui.topbar.TopBar;
import com.tortanix.framework.utils.ActivityStack;
import com.tortanix.framework.web.manager.WebPageListenerAdapter;
import com.tortanix.framework.web.model.WebBusItem;
import com.tortanix.framework.web.model.WebContextItem;
import com.tortanix.framework.web.model.WebEventConsts;
import com.tortanix.framework.web.model.WebPageEvent;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.UUID;

/**
 * DESC  : 网页建造者
 */
public abstract class WebPageBuilder {

    protected Activity activity;
    protected WebPageHolder holder;

    public WebPageBuilder(WebPageHolder holder) {
        this.holder = holder;
        activity = holder.activity;
    }

    /**
     * Login data and app context info are filled in here, so they must run before configureWebView
     * loads the page.
     */
    public WebPageBuilder start2() {
        EventBus.getDefault().register(activity);
        /*初始用户登录信息*/
        AccountController controller = AccountController.getInstance();
        if (controller.isLoggedIn()) {
            WebContextItem.getInstance().login(controller.getUserId(), controller.getToken());
        }
        /*收集环境参数 在网页加载前填入参数*/
        new WebAppInfoManager(activity).fillContextInfo();
        return this;
    }

    /*解析intent*/
    public WebPageBuilder readIntentParams() {
        Intent intent = activity.getIntent();
        WebPageParams params = new WebPageParams();

        // Precondition: the intent must carry extras, because getExtras() is dereferenced directly
        // for every key except the title.
        params.url = intent.getExtras().getString("data://curr_web_app_url");
        params.title = intent.getStringExtra("data://curr_web_app_title");
        params.isHobby = intent.getExtras().getBoolean("data://is_hobby", false);
        params.showMsg = intent.getExtras().getBoolean("data://is_show_msg", false);
        params.showShare = intent.getExtras().getBoolean("data://is_show_share", false);
        params.showYgj = intent.getExtras().getBoolean("data://is_show_ygj", false);
        params.showDiary = intent.getExtras().getBoolean("data://is_show_diary", false);
        params.shareImage = intent.getExtras().getString("data://curr_web_app_share_pic");
        params.appendParams = intent.getExtras().getBoolean("data://curr_append_params", true);
        params.enableCache = intent.getExtras().getBoolean("data://curr_enable_cache", true);
        // A missing code reads as 0; finishPage sets RESULT_OK only for a nonzero value.
        params.requestCode = intent.getExtras().getInt("data://curr_request_code");
        params.pageType = WebPageType.getByCode(intent.getExtras().getInt("data://curr_page_type"));
        // A fresh random id per page instance; the pull-to-refresh event carries it to identify
        // this page.
        params.uuid = UUID.randomUUID().toString();

        // finish() does not end this method, so params are still stored and later chained steps
        // still run.
        if (TextUtils.isEmpty(params.url)) {
            activity.finish();
        }
        // An intent title overrides pageConfig.title; otherwise the params take pageConfig's
        // title, so both hold the same value afterwards.
        if (!TextUtils.isEmpty(params.title)) {
            holder.pageConfig.title = params.title;
        } else {
            params.title = holder.pageConfig.title;
        }
        holder.pageParams = params;
        return this;
    }

    public WebPageBuilder onPrepare() {
        return this;
    }

    public WebPageBuilder onReady() {
        return this;
    }

    /*附加标题栏*/
    public WebPageBuilder addTopBar() {
        TopBar topBar = new TopBar(activity);
        topBar.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        holder.attachTopView(topBar);
        // Runs after attachTopView, because updateTitleBar does nothing while holder.topBar is
        // null.
        updateTitleBar(holder.pageConfig);
        return this;
    }

    public WebPageBuilder setPageListener() {
        holder.webView.setPageEventListener(new WebPageListenerAdapter() {
            @Override
            public void onPageCompletedEvent() {
            }
        });
        return this;
    }

    public WebPageBuilder configureWebView() {
        WebPageParams params = holder.pageParams;
        YmtRefreshWebView webView = holder.webView;
        webView.getWebManager().setActivity(activity);
        webView.getWebManager().setCacheEnabled(params.enableCache);
        webView.getWebManager().setDebugMode(holder.pageConfig.isDebug());
        webView.getBridgeManager().setBuilderContext(holder);
        webView.setPageViewId(holder.pageTracker.getPageViewId());
        webView.setRefPageViewId(holder.pageTracker.getRefPageViewId());
        webView.setRefpagetype(holder.pageTracker.getRefPageType());
        // appendParams defaults to true, which loads through loadPage; false passes the URL
        // unchanged to loadUrl.
        if (params.appendParams) {
            webView.loadPage(params.url);
        } else {
            webView.loadUrl(params.url);
        }
        return this;
    }

    /*下拉刷新时刷新网页*/
    public WebPageBuilder setRefreshListener() {
        holder.webView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                holder.pageTracker.refreshPage();
                // PULL_PAGE_EVENT carries this page's uuid, so only the listener for this page instance
                // reacts to the refresh.
                EventBus.getDefault().post(new WebBusItem(WebEventConsts.PULL_PAGE_EVENT, holder.pageParams.uuid));
            }
        });
        return this;
    }


    public WebPageBuilder handleBackFlag() {/*增加backFlag标记*/

        if (!TextUtils.isEmpty(holder.pageParams.url)) {
            // Only backFlag=1 pushes the activity with true; a missing or any other value pushes
            // false. For example, "...?backFlag=1" gives true and "...?backFlag=0" gives false,
            // while an empty URL skips the push entirely.
            String backFlag = Uri.parse(holder.pageParams.url).getQueryParameter("backFlag");
            if (TextUtils.isEmpty(backFlag) || !backFlag.equals("1")) {
                ActivityStack.getInstance().push(activity, false);
            } else if (backFlag.equals("1")) {
                ActivityStack.getInstance().push(activity, true);
            }
        }

        return this;
    }

    public WebPageBuilder initPageTracker() {
        YLoggerBuilder pageTracker = new YLoggerBuilder();
        pageTracker.setIsUseNativePointPage(true);
        // The tracker's page type is derived from holder.pageParams.pageType, so readIntentParams
        // must run first.
        pageTracker.createPage(pageTracker.getPageType(holder.pageParams.pageType), holder.pageParams.url);
        holder.pageTracker = pageTracker;
        return this;
    }

    public WebPageBuilder initShareData() {
        JExtraManager.parse(activity, holder.pageConfig);
        return this;
    }

    public WebPageBuilder dispatchBusItem(WebBusItem item) {
        if (item == null) return this;
        // The bridge manager sees each item first; when it returns true, the switch below is
        // skipped.
        if (holder.webView.getBridgeManager().handleBusItem(item)) return this;
        switch (item.msgType) {
            /*触发事件 向H5发送 event事件*/
            case WebEventConsts.REFRESH_PAGE_EVENT:
                // msgData must be an Integer here, or the cast throws.
                WebPageEvent.getInstance().refreshPageEvent("", (Integer) item.msgData);
                break;
            case WebEventConsts.CALL_PAGE_SHARE_EVENT:
                // The share tip is sent only when the current page URL starts with the main host,
                // compared without regard to case.
                if (holder.webView.getWebManager().getPageUrl().toLowerCase().startsWith(UrlConfig.mainHost.toLowerCase())) {
                    WebPageEvent.getInstance().showShareTip();
                }
                break;
        }
        return this;
    }

    public WebPageBuilder updateTitleBar(CommentTarget target) {
        if (holder.topBar != null) {
            TopBar topBar = holder.getTopBar();
            topBar.attachViews();
            topBar.setTitle(target.title);
            topBar.setOnLongClickEvent(holder.webView.getWebView());
        }
        return this;
    }

    /**
     * EventBus keeps only the latest sticky event per event class, so every call replaces the
     * previously stored WebBusItem, whatever its type.
     */
    public void postStickyEvent(int type, Object data) {
        EventBus.getDefault().postSticky(new WebBusItem(type, data));
    }

    /**
     * 底部按钮 执行前端js事件
     */
    public WebPageBuilder sendToBottomView(String clickKey, String clickValue, Serializable value) {
        // The event is dropped when there is no bottom view or when it is not currently shown.
        if (holder.bottomView == null) return this;
        if (!holder.bottomView.isShown()) return this;
        holder.bottomView.handleEvent(clickKey, clickValue, value);
        return this;
    }

    public WebPageBuilder registerPageEvents() {
        WebPageEvent.getInstance().setWebView(holder.webView.getWebView());
        WebPageEvent.getInstance().sendResistEvent(BridgeContext.pageEvent);
        return this;
    }

    /**
     * 视图已显示
     */
    public WebPageBuilder onPageShow() {
        holder.pageTracker.startPage();
        return this;
    }


    /**
     * 视图已隐藏
     */
    public WebPageBuilder onPageHide() {
        holder.pageTracker.endPage();
        return this;
    }

    /**
     * 网页内后退
     */
    public WebPageBuilder checkLoading() {
        if (holder.webView.goBack()) {

        }
        return this;
    }

    public WebPageBuilder finishPage() {
        JExtraManager.hideInputKeyBoard(holder.activity);
        // RESULT_OK is set only when the page was opened with a nonzero request code from the
        // intent.
        if (holder.pageParams.requestCode != 0) {
            activity.setResult(Activity.RESULT_OK);
        }
        ActivityStack.getInstance().removeActivity(activity);
        return this;
    }


    /**
     * 视图已销毁
     */
    public WebPageBuilder onDestroyPage() {
        // Unregisters the activity registered in start2, after recycling the web view.
        holder.webView.recycle();
        EventBus.getDefault().unregister(activity);
        return this;
    }
}
