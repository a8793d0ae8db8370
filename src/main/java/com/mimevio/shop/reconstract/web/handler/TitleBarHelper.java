package com.mimevio.shop.reconstract.web.handler;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.common.search.util.SearchLauncher;
import com.mimevio.shop.reconstract.global.manager.GlobalConfigManager;
import com.mimevio.shop.reconstract.web.views.WebMoreView;
import com.mimevio.shop.reconstract.widgets.ShoppingCartView;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreUtils;
import com.tortanix.framework.ui.topbar.LeftView;
import com.tortanix.framework.ui.topbar.TopBar;
import com.tortanix.framework.web.bridge.JsBridgeUtil;
import com.tortanix.framework.web.bridge.params.JTitleBar;

/**
 * 按页面的 titleBar 参数填充标题栏
 */
public class TitleBarHelper {

    private final TopBar topBar;
    private final JTitleBar params;
    private final BridgeContext context;

    public TitleBarHelper(TopBar topBar, JTitleBar params, BridgeContext context) {
        this.topBar = topBar;
        this.params = params;
        this.context = context;
    }

    /**
     * 标题样式: 返回键, 标题, 购物车和更多
     */
    public void applyTitle() {
        addLeftView();
        addRightViews();
        topBar.showLine();
        topBar.attachViews();
        if (!TextUtils.isEmpty(params.title)) {
            topBar.setTitle(params.title);
        }
    }

    /**
     * 搜索样式: 中间是搜索框
     */
    public void bindSearchBar() {
        addLeftView();
        addRightViews();
        topBar.attachViews();
        addSearchBar();
    }

    /**
     * 笔记二级首页: 只有搜索框
     */
    public void showSearchTitle() {
        topBar.attachViews();
        addSearchBar();
        topBar.showLine();
    }

    private void addLeftView() {
        final JTitleBar.BackIconEntity backIcon = params.backIcon;
        if (backIcon == null) {
            return;
        }
        LeftView lv = new LeftView(context.getContext());
        lv.setVisibility(backIcon.getVisible() ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(backIcon.onClick)) {
            lv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JsBridgeUtil.executeJs(context.webView, backIcon.onClick);
                }
            });
        }
        topBar.setLeftView(lv);
    }

    private void addRightViews() {
        if (params.getCartIcon()) {
            topBar.setRightView(new ShoppingCartView(context.getContext()));
        }
        WebMoreView moreView = new WebMoreView(context.getContext());
        moreView.bindTitleBar(params, context);
        moreView.setWebActionItems(ActionBarMoreUtils.getWebList(params));
        moreView.addDefaultItems();
        moreView.trackContactClick();
        moreView.addShareItem();
        moreView.addJyhItem();
        moreView.addReportItem();
        if (params.getEditIcon()) {
            moreView.addEditItem();
        }
        topBar.setRightView(moreView);
    }

    private void addSearchBar() {
        LinearLayout rootLayout = topBar.getCenterContainer();
        rootLayout.removeAllViews();
        View view = LayoutInflater.from(context.getContext()).inflate(R.layout.layout_search_comm, rootLayout, false);
        TextView text = (TextView) view.findViewById(R.id.tv_fragment_home_search);
        text.setText(GlobalConfigManager.getSearchTips());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchLauncher.openHomeSearch(v.getContext());
            }
        });
        rootLayout.addView(view);
    }
}
