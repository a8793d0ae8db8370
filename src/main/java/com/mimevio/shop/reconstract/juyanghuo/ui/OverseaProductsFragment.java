/*
 * Shows a cross-border shopping page as a fragment whose body is a refreshable web view, with a
 * channel menu, a cart button and a search icon in its header. onCreate registers the page log,
 * onCreateView inflates the layout and binds the header views, and onViewCreated then configures
 * those views and starts the web page load. The web view takes its page-view ids from
 * pageViewInfo, and getRefreshWebView hands the same view to BaseBridgeFragment.
 */
package com.mimevio.shop.reconstract.juyanghuo.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.BaseBridgeFragment;
import com.mimevio.shop.reconstract.common.search.util.SearchLauncher;
import com.mimevio.shop.reconstract.web.views.YmtRefreshWebView;
import com.mimevio.shop.reconstract.widgets.ShoppingCartView;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreView;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreUtils;
import com.tortanix.framework.config.UrlConfig;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.stat.TrackCallbacks;
import com.tortanix.framework.utils.UmengEventUtil;

import java.util.HashMap;

public class OverseaProductsFragment extends BaseBridgeFragment {

    @BindView(R.id.tbmv_oversea_header_message)
    ActionBarMoreView messageView_BMV;

    @BindView(R.id.yrwv_oversea)
    YmtRefreshWebView oversea_YRWV;

    //购物车
    @BindView(R.id.scv_mall_fragment_header_cart)
    ShoppingCartView cartView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page log is set up before any view exists, and onViewCreated later reads
        // pageViewInfo to pass its ids to the web view.
        initPageLog("qqyh_page", "qqyh_page", true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_oversea_products, container, false);
        // The annotated fields stay null until this bind runs, so onViewCreated can use them only
        // because it runs after onCreateView.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        messageView_BMV.setVisibility(View.VISIBLE);
        // The header menu is made visible and filled with the channel list from
        // ActionBarMoreUtils.
        messageView_BMV.setActionItems(ActionBarMoreUtils.getChannelList());


        oversea_YRWV.setLoadingVisible(true);
        // All three page-view ids are handed to the web view before loadPage is called.
        oversea_YRWV.setPageViewId(pageViewInfo.getPageViewId());
        oversea_YRWV.setRefPageViewId(pageViewInfo.getRefPageViewId());
        oversea_YRWV.setRefpagetype(pageViewInfo.getRefPageType());
        // The start URL is UrlConfig.jyhHost with "/index_new" appended.
        oversea_YRWV.loadPage(UrlConfig.jyhHost + "/index_new");

        // A cart tap logs one click event under the "qqyh_page" page, prints it, and sends a
        // UmengEventUtil event.
        cartView.setYLoggerCallback(new TrackCallbacks() {
            @Override
            public void onCartViewClicked() {
                HashMap<String, String> eventParam = new HashMap<String, String>();
                EventLogger.logClick("shoppingcart", eventParam, "qqyh_page");
                // getClass() here is the anonymous TrackCallbacks class, so the printed name is
                // that inner class, not the fragment.
                EventLogger.printEvent(getClass().getName(), eventParam);

                UmengEventUtil.onEvent(getActivity(), "b_btn_shoppingcart_f_jyh_click");
            }
        });
    }

    @OnClick(R.id.iv_oversea_search)
    public void clickMethod(View view){
        // Only the search icon is bound to this handler, so the switch has a single case, which
        // opens an empty search screen.
        switch (view.getId()){
            case R.id.iv_oversea_search://搜索
                UmengEventUtil.onEvent(getActivity(), "b_search_f_jyh_click");
                SearchLauncher.openBlankSearch(getActivity());
                break;
        }
    }

    /**
     * This gives BaseBridgeFragment the web view it works with. The view is null until the bind in
     * onCreateView has run.
     */
    @Override
    protected YmtRefreshWebView getRefreshWebView() {
        return oversea_YRWV;
    }
}
