/*
 * Builds the web page's title bar from JTitleBar parameters: an optional back button that runs
 * page script, a cart icon, a more menu and a title. showBeautyTopBar reuses that layout, then
 * makes the bar transparent and restyles it as the web view scrolls. Its scroll listener reads the
 * moreView and defaultScrollY fields that these calls set.
 */
package com.mimevio.shop.reconstract.web.handler;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.mimevio.shop.reconstract.web.builder.ContainerAdapter;
import com.mimevio.shop.reconstract.web.model.WebPageType;
import com.mimevio.shop.reconstract.web.views.WebMoreView;
import com.mimevio.shop.reconstract.web.views.YmtRefreshWebView;
import com.mimevio.shop.reconstract.widgets.ShoppingCartView;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreUtils;
import com.mimevio.shop.ui.msg.model.MsgSource;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.web.bridge.JsBridgeUtil;
import com.tortanix.framework.hybrid.model.params.JTitleBar;
import com.tortanix.framework.ui.topbar.LeftView;
import com.tortanix.framework.ui.topbar.TopBar;
import com.tortanix.framework.web.manager.WebPageListenerAdapter;

/**
 * Title manager.
 */
public class TopBarManager {
    /**
     * Created anew on each showDefaultTopBar call; showBeautyTopBar and its scroll listener
     * restyle this instance.
     */
    private WebMoreView moreView;
    /**
     * Fade distance in pixels (250 dp). showBeautyTopBar sets it before attaching its scroll
     * listener, and both callbacks read it.
     */
    private int defaultScrollY;

    /**
     * 默认标题栏 .
     * 
     * @param topBar
     * @param params
     * @param bridge
     */
    public void showDefaultTopBar(TopBar topBar, JTitleBar params, final HandlerBridge bridge) {
        WebPageType webPageType = WebPageType.getByCode(params.winType);
        bridge.getContainer().topHolder.setVisibility(View.VISIBLE);

        // left
        final JTitleBar.BackIconEntity backIcon = params.backIcon;
        // Without backIcon no left view is set. With it, its visible flag chooses VISIBLE or GONE,
        // and a non-empty onClick is run as script in the bridge's web view when tapped.
        if (backIcon != null) {
            LeftView lv = new LeftView(bridge.getContext());
            if (backIcon.getVisible()) {
                lv.setVisibility(View.VISIBLE);
            } else {
                lv.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(backIcon.onClick)) {
                lv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JsBridgeUtil.executeJs(bridge.webView, backIcon.onClick);
                    }
                });
            }
            topBar.setLeftView(lv);
        }

        // right cart
        if (params.getCartIcon()) {
            ShoppingCartView cartView = new ShoppingCartView(bridge.getContext());
            topBar.setRightView(cartView);

        }
        // right more
        this.moreView = new WebMoreView(bridge.getContext());
        // The more menu's default message source is derived from the page window type in
        // params.winType.
        this.moreView.defSource = MsgSource.getByPageType(webPageType).getType();
        this.moreView.setActionItems(ActionBarMoreUtils.getWebList(params));
        this.moreView.listenHomeEvent(params, bridge);
        this.moreView.listenMsgEvent(params, bridge);
        this.moreView.listenShareEvent(params, bridge);
        this.moreView.listenJYHEvent(params, bridge);
        this.moreView.listenReportEvent(params, bridge);
        this.moreView.listenEditDiaryEvent(params, bridge);
        this.moreView.setTabHome(params.homeIcon);
        topBar.setRightView(moreView);

        // line
        topBar.showLine();
        topBar.attachViews();

        // title
        bridge.getContainer();
        // The adapter's static title is shown first, and params.title replaces it only when
        // non-empty.
        topBar.setTitle(ContainerAdapter.params.title);
        // title
        if (!TextUtils.isEmpty(params.title)) {
            topBar.setTitle(params.title);
        }
    }

    /**
     * 美肤效果，特殊处理 .
     * 
     * @param topBar
     * @param params
     * @param bridge
     */
    public void showBeautyTopBar(final TopBar topBar, JTitleBar params, final HandlerBridge bridge) {
        // Builds the normal bar first so that moreView exists for the white icon style below; the
        // top holder shown there is then hidden again.
        showDefaultTopBar(topBar, params, bridge);
        topBar.setBackgroundColor(Color.parseColor("#00000000"));
        moreView.setWhiteIconStyle();
        topBar.setTransparentTheme();
        bridge.getContainer().topHolder.setVisibility(View.GONE);
        defaultScrollY = DensityUtils.dip2px(250);
        final YmtRefreshWebView webView = bridge.getContainer().webView;
        webView.setPageEventListener(new WebPageListenerAdapter() {
            @Override
            public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
                // Rounds scroll progress to tenths. With defaultScrollY 750 px and scrollY 300,
                // 300/750*10 = 4, giving 0.4 and an alpha of 0.6. Alpha never drops below 0.1, and
                // past the distance the bar turns white and opaque.
                float tempSrollY = Math.round((float) scrollY / defaultScrollY * 10) * 0.1f;
                if (tempSrollY <= 1f) {
                    tempSrollY = (1f - tempSrollY);
                    if (tempSrollY <= 0.1f) {
                        tempSrollY = 0.1f;
                    }
                    topBar.setAlpha(tempSrollY);
                } else {
                    topBar.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    topBar.setAlpha(1f);
                }
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Past the same distance, the web view shifts down 56 dp and the bar switches to
                // the light theme with gray icons; otherwise it returns to offset 0, the
                // transparent theme and white icons.
                if (t > defaultScrollY) {
                    webView.animate().translationY(DensityUtils.dip2px(56));
                    moreView.setGrayIconStyle();
                    topBar.setLightTheme();
                } else {
                    webView.animate().translationY(0);
                    moreView.setWhiteIconStyle();
                    topBar.setTransparentTheme();
                }
            }
        });
    }
}
