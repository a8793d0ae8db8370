/*
 * Sets up a web-page activity through a chain of build steps, each returning this so a caller can
 * chain them. The steps share their state through the adapter: its web view, log and top bar, plus
 * the static ContainerAdapter.params and webParams. buildParams fills the static params from the
 * intent, and buildWeb, buildActivityStatck and buildLog read them, so buildParams has to run
 * first. createTopBar must run before initTopBar has any effect. Lifecycle callbacks then drive
 * logging and EventBus traffic. destroy undoes the EventBus registration that init made.
 */
package com.mimevio.shop.reconstract.web.builder;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.tortanix.framework.config.UrlConfig;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.web.handler.HandlerBridge;
import com.mimevio.shop.reconstract.web.handler.JExtraManager;
import com.mimevio.shop.reconstract.web.model.IntentParams;
import com.mimevio.shop.reconstract.web.model.PageRequestParams;
import com.mimevio.shop.reconstract.web.model.WebPageType;
import com.mimevio.shop.reconstract.web.views.YmtRefreshWebView;
import com.mimevio.shop.reconstract.ylog.YLoggerBuilder;
import com.tortanix.framework.ui.topbar.TopBar;
import com.tortanix.framework.utils.ActManager;
import com.tortanix.framework.web.manager.WebPageListenerAdapter;
import com.tortanix.framework.web.model.WebBusItem;
import com.tortanix.framework.web.model.WebContextItem;
import com.tortanix.framework.web.model.WebEventConsts;
import com.tortanix.framework.web.model.WebPageEvent;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.UUID;

/**
 * Description : The design of container
 */
public abstract class AbstractWebContainer {
    /**
     * The activity taken from the adapter. Intent reading, EventBus registration, result setting
     * and the activity stack all go through it.
     */
    protected Activity context;

    protected ContainerAdapter adapter;

    /**
     * Copies adapter.context at construction, so the adapter's context has to be set before the
     * container is built.
     */
    public AbstractWebContainer(ContainerAdapter adapter) {
        this.adapter = adapter;
        this.context = adapter.context;
    }


    /**
     * Registers the activity, not the container, as the EventBus subscriber, and destroy
     * unregisters the same object. A logged-in account's id and token are copied into
     * WebContextItem; when nobody is logged in, nothing there is changed.
     */
    public AbstractWebContainer init() {
        EventBus.getDefault().register(context);
        AccountController instance = AccountController.getInstance();
        if (instance.isLogin()) {
            WebContextItem.getInstance().login(instance.getUserId(), instance.getAccessToken());
        }
        return this;
    }

    /**
     * Reads every page option from the intent's extras bundle, so the intent must carry extras.
     * Missing booleans default to false, except appenParams and enableCache, which default to
     * true; requestCode defaults to 0.
     */
    public AbstractWebContainer buildParams() {
        Intent intent = context.getIntent();

        IntentParams params = new IntentParams();

        params.url = intent.getExtras().getString("data://curr_web_app_url");
        params.title = intent.getStringExtra("data://curr_web_app_title");
        params.isHobby = intent.getExtras().getBoolean("data://is_hobby", false);
        params.showMsg = intent.getExtras().getBoolean("data://is_show_msg", false);
        params.showShare = intent.getExtras().getBoolean("data://is_show_share", false);
        params.showYgj = intent.getExtras().getBoolean("data://is_show_ygj", false);
        params.showDiary = intent.getExtras().getBoolean("data://is_show_diary", false);
        params.sharePicUrl = intent.getExtras().getString("data://curr_web_app_share_pic");
        params.appenParams = intent.getExtras().getBoolean("data://curr_append_params", true);
        params.enableCache = intent.getExtras().getBoolean("data://curr_enable_cache", true);
        params.requestCode = intent.getExtras().getInt("data://curr_request_code");
        // An absent page-type extra reads as 0 before it is mapped through WebPageType.getByCode.
        params.pageType= WebPageType.getByCode(intent.getExtras().getInt("data://curr_page_type"));
        // Each call gives the page a fresh random id.
        params.pageId=UUID.randomUUID().toString();
        // finish() only asks the activity to close, so the method still runs on and stores the
        // params.
        if (TextUtils.isEmpty(params.url)) context.finish();
        // An intent title wins and is copied into webParams; otherwise params takes the title from
        // webParams. For example, with no title extra and webParams.title "Sale", both end up
        // "Sale".
        if (!TextUtils.isEmpty(params.title)) adapter.webParams.title = params.title;
        else params.title = adapter.webParams.title;

        // Static field, so the latest buildParams call replaces the params seen by every
        // container.
        ContainerAdapter.params = params;
        return this;
    }


    /**
     * Pre load all data that the page should be needed.
     */
    public AbstractWebContainer preLoad() {
        return this;
    }

    /**
     * The bar is registered through addTopBar before initTopBar runs, which is what lets
     * initTopBar's null check on adapter.topBar pass. The adapter's topContainer must already
     * exist.
     */
    public AbstractWebContainer createTopBar() {
        TopBar topBar = new TopBar(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        topBar.setLayoutParams(layoutParams);

        adapter.addTopBar(topBar);
        initTopBar(adapter.webParams);
        return this;
    }

    public AbstractWebContainer createBottomBar() {
        return this;
    }

    /**
     * Installs a listener with an empty page-start handler; subclasses replace this step to react
     * to page events.
     */
    public AbstractWebContainer buildWebEvent() {
        adapter.webView.setPageEventListener(new WebPageListenerAdapter() {
            @Override
            public void onPageStartEvent(Object data) {

            }
        });
        return this;
    }


    /**
     * The web manager is configured and the bridge and page-view ids are set before the URL is
     * loaded.
     */
    public AbstractWebContainer buildWeb() {
        IntentParams params = ContainerAdapter.params;

        YmtRefreshWebView web = adapter.webView;
        //基本参数注入
        web.getWebManager().init(context);
        web.getWebManager().setCacheEnabled(params.enableCache);
        web.getWebManager().setDebugMode(adapter.webParams.isDebug());

        //桥接
        web.getBridgeManager().setContainer(adapter);
        web.setPageViewId(adapter.log.getPageViewId());
        web.setRefPageViewId(adapter.log.getRefPageViewId());
        web.setRefpagetype(adapter.log.getRefPageType());


        // appenParams chooses between loadUrl and loadUrlNoParam; it defaults to true, which
        // selects loadUrl.
        if (params.appenParams) web.loadUrl(params.url);
        else web.loadUrlNoParam(params.url);

        //设置标题
        if (TextUtils.isEmpty(adapter.webParams.title) && !TextUtils.isEmpty(web.getWebView().getTitle()))
            adapter.getDefaultTop().setTitle(web.getWebView().getTitle());

        return this;
    }

    public AbstractWebContainer buildRefreshEvent() {
        adapter.webView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The log is refreshed before the refresh event goes out on the bus.
                adapter.log.refreshPage();
                // PULL_PAGE_EVENT is posted to every EventBus subscriber on pull-to-refresh.
                EventBus.getDefault().post(WebBusItem.newInstance(WebEventConsts.PULL_PAGE_EVENT));
            }
        });
        return this;
    }

    /**
     * A backFlag query value of exactly "1" pushes the activity as root; any other value, or none,
     * pushes it normally. An empty URL pushes nothing. For example, "…/page?backFlag=1" becomes
     * root.
     */
    public AbstractWebContainer buildActivityStatck() {
        if (!TextUtils.isEmpty(ContainerAdapter.params.url)) {
            String rootFlag = Uri.parse(adapter.params.url).getQueryParameter("backFlag");
            if (!TextUtils.isEmpty(rootFlag) && rootFlag.equals("1")) {
                //把当前act放入根部
                ActManager.getInstance().pushActivity(context, true);
            } else {
                //把当前act放入activity栈
                ActManager.getInstance().pushActivity(context, false);
            }
        }
        return this;
    }

    /**
     * Replaces the placeholder log made by the ContainerAdapter constructor. It reads pageType and
     * url from params, so buildParams must run first, and buildWeb reads the page-view ids from
     * whichever log is set when it runs.
     */
    public AbstractWebContainer buildLog() {
        YLoggerBuilder log = new YLoggerBuilder();

        log.setIsUseNativePointPage(true);
        log.createPage(log.getPageType(adapter.params.pageType), adapter.params.url);
        adapter.log = log;
        return this;
    }

    public AbstractWebContainer buildExtraBridge() {
        JExtraManager.parse(this.context, adapter.webParams);
        return this;
    }

    /**
     * The web bridge gets the first chance at each message. The built-in cases run only when
     * notifyCallback returns false, and a null message is ignored.
     */
    public AbstractWebContainer dispatchEvent(WebBusItem msg) {
        if (null != msg) {
            boolean hasListen = adapter.webView.getBridgeManager().notifyCallback(msg);
            if (!hasListen) {
                switch (msg.msgType) {
                    case WebEventConsts.REFRESH_PAGE_EVENT:
                        // msgData must be an Integer here, or the cast throws.
                        WebPageEvent.getInstance().refreshPageEvent("", (Integer) msg.msgData);
                        break;
                    case WebEventConsts.CALL_PAGE_SHARE_EVENT:
                        String url = adapter.webView.getWebManager().getOriginUrl().toLowerCase();
                        String bigGiftUrl = UrlConfig.appPackageUrl.toLowerCase();

                        if (url.startsWith(bigGiftUrl)) {
                            WebPageEvent.getInstance().showShareTip();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        return this;
    }

    /**
     * Does nothing until createTopBar has set adapter.topBar. Long-clicks on the bar are routed to
     * the page's WebView.
     */
    public AbstractWebContainer initTopBar(PageRequestParams params) {
        if (this.adapter.topBar != null) {
            TopBar bar = this.adapter.getDefaultTop();
            bar.attachViews();
            bar.setTitle(params.title);
            bar.setOnLongClickEvent(adapter.webView.getWebView());
        }
        return this;
    }

    /**
     * Posted sticky, so the most recent WebBusItem is kept by EventBus and delivered to
     * subscribers that register later. A newer sticky WebBusItem of any msgType replaces it.
     */
    public void sendMsg(int msgType, Object data) {
        EventBus.getDefault().postSticky(new WebBusItem(msgType, data));
    }

    /**
     * 根据动作消息来处理具体的事务
     */
    public AbstractWebContainer onMessageReceive(String action, String msg, Serializable data) {
        if (adapter.bottomBar != null && adapter.bottomBar.isShown())
            adapter.bottomBar.handleEvent(action, msg, data);
        return this;
    }

    /**
     * Rebinds the WebPageEvent singleton to this page's WebView before the stored page event is
     * sent again.
     */
    public AbstractWebContainer onRestart() {
        WebPageEvent.getInstance().setWebView(adapter.webView.getWebView());
        WebPageEvent.getInstance().sendResistEvent(HandlerBridge.pageEvent);
        return this;
    }

    /**
     * Pairs with onPause: the log starts the page on each resume and ends it on each pause.
     */
    public AbstractWebContainer onResume() {
        adapter.log.startPage();
        return this;
    }

    public AbstractWebContainer onPause() {
        adapter.log.endPage();
        return this;
    }

    /**
     * Asks the web view to step back in its history. The container returns itself either way.
     */
    public AbstractWebContainer onBackPressed() {
        if (adapter.webView.goBackPage()) {

        }
        return this;
    }

    /**
     * A result of RESULT_OK is set only when the intent's request code is non-zero, which matches
     * buildParams' default of 0. The activity is then taken off the ActManager stack.
     */
    public AbstractWebContainer finish() {
        //隐藏输入键盘
        JExtraManager.hideInputKeyBoard(adapter.context);
        if (this.context.getIntent().getIntExtra("data://curr_request_code", 0) != 0)
            this.context.setResult(Activity.RESULT_OK);
        ActManager.getInstance().popActivity(context);
        return this;
    }

    /**
     * Recycles the web view, then undoes init's EventBus registration for the activity.
     */
    public AbstractWebContainer destroy() {
        adapter.webView.recycle();
        EventBus.getDefault().unregister(context);
        return this;
    }

}
