/*
 * Hosts a web page. It binds the layout's web view, top bar, bottom bar and progress container,
 * packs them into a WebPageHolder and hands that holder with a ProgressWebBuilder to
 * WebPageLauncher. Deep links whose path contains brandtag are first turned into intent extras.
 * After setup, lifecycle calls, back presses, the comment-sent broadcast and EventBus items are
 * forwarded to the builder.
 */
package com.mimevio.shop.reconstract.web.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.diary.model.CloseActivity;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.web.builder.ProgressWebBuilder;
import com.mimevio.shop.reconstract.web.builder.WebPageBuilder;
import com.mimevio.shop.reconstract.web.builder.WebPageHolder;
import com.mimevio.shop.reconstract.web.manager.WebPageLauncher;
import com.mimevio.shop.reconstract.web.manager.WebPreloadManager;
import com.mimevio.shop.reconstract.web.views.YmtRefreshWebView;
import com.mimevio.shop.reconstract.web.manager.WebUtils;
import com.tortanix.framework.web.model.WebBusItem;

import java.io.Serializable;

/**
 * Web 页面
 */
public class WebViewActivity extends BaseWebViewActivity {

    @BindView(R.id.rl_refresh_web_view)
    YmtRefreshWebView webContainer;//webView的容器

    @BindView(R.id.view_top_bar_web)
    RelativeLayout topBar;//顶部栏

    @BindView(R.id.web_bottombar)
    LinearLayout bottomBar;//底部栏

    @BindView(R.id.llContainer)
    LinearLayout llContainer;//进度条容器

    @BindView(R.id.v_holder_positon)
    View topHolder;

    WebPageHolder pageConfig;

    WebPageBuilder pageController;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before ButterKnife.bind, which looks up the bound views in this layout.
        setContentView(com.mimevio.shop.R.layout.activity_web_view);

        ButterKnife.bind(this);

        try {
            // A failure here is printed and page setup continues.
            WebUtils.httpStrategy(this);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs before initPageController so the extras it adds are already on the intent when the
        // launcher receives this activity.
        handleBrandTagIntent();

        initPageController();

    }


    /**
     * brandtag 链接时，把链接中的参数放入 intent
     */
    private void handleBrandTagIntent() {

        // Called on every create, whether or not the intent is a brandtag link.
        WebPreloadManager.refreshIfDue();

        Intent intent = getIntent();
        Uri data = intent.getData();
        // Only the path is tested, so any link with brandtag anywhere in its path qualifies.
        if (data != null && data.getPath().contains("brandtag")) {

            String title = data.getQueryParameter("title");  // title
            String url = data.getQueryParameter("url");

            try {
                // A missing or non-numeric pageType throws NumberFormatException and only that
                // extra is skipped; url and title are still written, possibly null. For example
                // pageType=7 stores 7.
                int pageType = Integer.parseInt(data.getQueryParameter("pageType"));  // pageType--- 取出类型
                intent.putExtra("data://curr_page_type", pageType);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            intent.putExtra("data://curr_web_app_url", url);
            intent.putExtra("data://curr_web_app_title", title);
        }
    }


    private void initPageController() {
        pageConfig = new WebPageHolder();
        pageConfig.activity = this;
        pageConfig.contentView = topHolder;
        pageConfig.webView = webContainer;
        pageConfig.topContainer = topBar;
        pageConfig.bottomContainer = bottomBar;
        pageConfig.progressContainer = llContainer;


        // The builder and the launcher share pageConfig, so both work on the same views.
        pageController = new ProgressWebBuilder(pageConfig);

        new WebPageLauncher().launch(this, pageController, pageConfig);

    }


    @Override
    protected void onRestart() {
        pageController.registerPageEvents();
        super.onRestart();
    }

    @Override
    protected void onResume() {

        pageController.onPageShow();
        super.onResume();
    }

    @Override
    protected void onPause() {

        pageController.onPageHide();
        super.onPause();
    }


    @Override
    public void onBackPressed() {
        pageController.checkLoading();
        super.onBackPressed();
    }

    @Override
    public void finish() {
        // The null check covers a finish or destroy reached before initPageController assigned the
        // controller.
        if (pageController != null)
            pageController.finishPage();

        super.finish();
    }

    @Override
    protected void onDestroy() {

        if (pageController != null)
            pageController.onDestroyPage();

        super.onDestroy();
    }

    @Override
    protected String[] getBroadcastActions() {
        // The only action this page receives; the base onCreate registers it.
        return new String[]{"Actioncomment_send_success"};
    }

    /**
     * 接受广播,通知底部栏刷新数据
     */
    @Override
    protected void onBroadcastReceived(String action, String message, Serializable data) {
        // Forwards the comment-sent broadcast to the bottom view through the builder.
        pageController.sendToBottomView(action, message, data);
    }

    /**
     * EventBus 事件回调
     */
    public void onEventMainThread(WebBusItem busItem) {
        pageController.dispatchBusItem(busItem);
    }

    public void onEventMainThread(CloseActivity closeActivity) {
        // Only a CloseActivity whose id matches DIARY_DETAIL_ID closes this page; any other id is
        // ignored.
        if (closeActivity != null && closeActivity.id == WebUtils.DIARY_DETAIL_ID) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


}
