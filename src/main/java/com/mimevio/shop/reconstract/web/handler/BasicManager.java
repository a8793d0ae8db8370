/*
 * Groups the bridge handlers for generic page actions asked for by the web page: refresh type,
 * title bar, bottom bar, opening a home tab, opening or closing windows, config messages and
 * attach parameters. Each handler turns the data string into a parameter object through
 * buildParams and casts the bridge to BridgeContext. It then changes the page builder's views or
 * state, or starts an activity. configHandler is the one handler whose callback replies to the
 * page.
 */
package com.mimevio.shop.reconstract.web.handler;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.mimevio.shop.reconstract.MainActivity;
import com.mimevio.shop.reconstract.web.BridgeEnum;
import com.mimevio.shop.reconstract.web.manager.WebNavigator;
import com.mimevio.shop.reconstract.web.model.WebPageType;
import com.mimevio.shop.reconstract.web.views.DiaryDetailBottomBar;
import com.mimevio.shop.reconstract.web.views.TopicBottomView;
import com.tortanix.framework.ui.topbar.TopBar;
import com.tortanix.framework.web.bridge.BridgeCallback;
import com.tortanix.framework.web.bridge.BridgeHandler;
import com.tortanix.framework.web.bridge.params.JBizParams;
import com.tortanix.framework.web.bridge.params.JBottomBar;
import com.tortanix.framework.web.bridge.params.JCommon;
import com.tortanix.framework.web.bridge.params.JConfig;
import com.tortanix.framework.web.bridge.params.JOpenWindow;
import com.tortanix.framework.web.bridge.params.JTitleBar;
import com.tortanix.framework.web.bridge.params.JWindow;

public class BasicManager {

    /**
     * Stores the refresh type asked for by the page on the bridge context's inner context.
     */
    public static class pageRefreshTypeHandler extends BridgeHandler {

        @Override
        public void handler(String data, BridgeCallback callback) {
            JWindow params = buildParams(data, callback, JWindow.class);
            BridgeContext context = (BridgeContext) getBridge();
            context.context.refreshType = params.refreshType;
        }

        @Override
        public void callback(Object params) {

        }
    }

    /**
     * 设置标题栏参数
     */
    public static class titleBarHandler extends BridgeHandler {

        @Override
        public void handler(String data, BridgeCallback callback) {
            JTitleBar params = buildParams(data, callback, JTitleBar.class);
            BridgeContext context = (BridgeContext) getBridge();
            TopBar topBar = context.getBuilder().getTopBar();
            // Nothing changes when the builder has no top bar or the data did not yield
            // parameters.
            if (topBar == null || params == null) {
                return;
            }
            // Resetting first clears what an earlier call set, and forcing VISIBLE undoes a
            // previous hide before the visibility flag is applied.
            topBar.reset();
            topBar.setVisibility(View.VISIBLE);
            if (!params.getVisible()) {
                topBar.setVisibility(View.GONE);
            } else {
                TitleBarHelper helper = new TitleBarHelper(topBar, params, context);
                int pageTypeCode = 0;
                if (context.getContext() != null) {
                    Intent intent = ((Activity) context.getContext()).getIntent();
                    // The page type comes from the hosting activity's intent; with no context, or
                    // no such extra, code 0 is looked up.
                    pageTypeCode = intent.getIntExtra("data://curr_page_type", 0);
                }
                WebPageType pageType = WebPageType.getByCode(pageTypeCode);
                // The noteSecHome page type always gets the search title, whatever theme the page
                // asked for.
                if (pageType == WebPageType.noteSecHome) {
                    helper.showSearchTitle();
                } else {
                    // Theme 0 shows a plain title and theme 1 a search bar; any other value leaves
                    // the bar reset and visible with nothing applied.
                    switch (params.theme) {
                        case 0:
                            helper.applyTitle();
                            break;
                        case 1:
                            helper.bindSearchBar();
                            break;
                    }
                }
            }
        }

        @Override
        public void callback(Object params) {

        }
    }

    /**
     * 设置底部导航栏
     */
    public static class bottomBarHandler extends BridgeHandler {

        @Override
        public void handler(String data, BridgeCallback callback) {
            JBottomBar params = buildParams(data, callback, JBottomBar.class);
            BridgeContext context = (BridgeContext) getBridge();
            // Type 1 attaches a topic bottom view and applies the visibility flag to that view;
            // type 2 shows or hides the whole bottom container and builds the diary bottom bar
            // only when visible. Other types do nothing.
            switch (params.type) {
                case 1:
                    TopicBottomView topicBottomView = new TopicBottomView(context.getContext());
                    context.getBuilder().attachBottomView(topicBottomView);
                    topicBottomView.loadTopic(context);
                    topicBottomView.setShareParams(params.shareIcon);
                    setVisible(params, topicBottomView);
                    break;
                case 2:
                    if (!params.getVisible()) {
                        context.getBuilder().getBottomContainer().setVisibility(View.GONE);
                    } else {
                        context.getBuilder().getBottomContainer().setVisibility(View.VISIBLE);
                        DiaryDetailBottomBar view = new DiaryDetailBottomBar(context.getContext());
                        context.getBuilder().attachBottomView(view);
                        view.setCommentUrl(params.url);
                        view.bindPageData(context);
                    }
                    break;
            }
        }

        @Override
        public void callback(Object params) {

        }

        private void setVisible(JBottomBar params, View bottomView) {
            if (!params.getVisible()) {
                bottomView.setVisibility(View.GONE);
            } else {
                bottomView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 打开首页指定标签
     */
    public static class tabHomeHandler extends BridgeHandler {

        @Override
        public void handler(String data, BridgeCallback callback) {
            JCommon.TabHome params = buildParams(data, callback, JCommon.TabHome.class);
            // The tab name from the page is mapped through JExtraManager before MainActivity
            // receives it as tab_index.
            params.name = JExtraManager.getAdaptTabName(params.name);
            BridgeContext context = (BridgeContext) getBridge();
            Intent intent = new Intent(context.getContext(), MainActivity.class);
            intent.putExtra("tab_index", params.name);
            // sub_tab_index is only added when the page gives a non-empty sub tab name.
            if (!TextUtils.isEmpty(params.subName)) {
                intent.putExtra("sub_tab_index", params.subName);
            }
            context.getActivity().startActivity(intent);
        }

        @Override
        public void callback(Object params) {

        }
    }

    /**
     * 打开新窗口
     */
    public static class openWinHandler extends BridgeHandler {

        @Override
        public void handler(String data, BridgeCallback callback) {
            JOpenWindow params = buildParams(data, callback, JOpenWindow.class);
            if (TextUtils.isEmpty(params.url)) {
                return;
            }
            BridgeContext context = (BridgeContext) getBridge();
            // A winType of 0 or more opens the URL inside the app through WebNavigator; a negative
            // winType hands it to a browsable activity outside.
            if (params.winType > -1) {
                WebNavigator.getInstance().openUrlWithType(context.getContext(), params.url, "", params.winType);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(params.url));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Clearing component and selector leaves the choice of activity to the system's
                // matching on the VIEW action, the URL and the browsable category.
                intent.setComponent(null);
                intent.setSelector(null);
                context.getContext().startActivity(intent);
            }
        }

        @Override
        public void callback(Object params) {

        }
    }

    /**
     * 关闭当前窗口
     */
    public static class closeWinHandler extends BridgeHandler {

        @Override
        public void handler(String data, BridgeCallback callback) {
            BridgeContext context = (BridgeContext) getBridge();
            Activity activity = context.getActivity();
            // RESULT_OK is set before finish so the calling activity receives it; the current URL
            // is cleared from the context afterwards.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            context.clearCurrentUrl();
        }

        @Override
        public void callback(Object params) {

        }
    }

    /**
     * 推送信息, native 通知h5
     */
    public static class configHandler extends BridgeHandler {

        @Override
        public void handler(String data, BridgeCallback callback) {
            JConfig params = buildParams(data, callback, JConfig.class);
            // The handler sends the Config bridge type as a message, and callback answers it.
            sendMsg(BridgeEnum.Config.getType());
        }

        @Override
        public void callback(Object params) {
            // Replies to the page with code 1 whatever params holds.
            callback(1);
        }
    }

    public static class attachHandler extends BridgeHandler {

        @Override
        public void handler(String data, BridgeCallback callback) {
            JBizParams.JAttach params = buildParams(data, callback, JBizParams.JAttach.class);
            BridgeContext context = (BridgeContext) getBridge();
            // Keeps the attach parameters on the builder, where other code can read them later.
            context.getBuilder().attachParams = params;
        }

        @Override
        public void callback(Object params) {

        }
    }
}
