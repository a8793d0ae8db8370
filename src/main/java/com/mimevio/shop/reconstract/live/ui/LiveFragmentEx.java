/*
 * Fragment showing live listings as one ViewPager page per country group, with a country filter
 * bar above. It asks LiveControllerEx for the country list when the view is created, on retry and
 * on refresh. The shared callback then builds one LiveViewPagerItemFragment per country, hands the
 * pager to the filter view and selects the tab whose id matches defaultAreaId. Broadcast actions
 * either re-request the list after the follower filter changes or jump to the first tab.
 */
package com.mimevio.shop.reconstract.live.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.BaseFragment;
import com.mimevio.shop.reconstract.common.search.util.SearchUtils;
import com.mimevio.shop.reconstract.live.adapter.LiveListViewPagerAdapter;
import com.mimevio.shop.reconstract.live.manager.LiveControllerEx;
import com.mimevio.shop.reconstract.live.model.CountryFilterDataItem;
import com.mimevio.shop.reconstract.live.views.LiveAreaViewEx;
import com.mimevio.shop.reconstract.widgets.ShoppingCartView;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreUtils;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreView;
import com.mimevio.shop.reconstract.ylog.YLoggerCallback;
import com.mimevio.shop.reconstract.ylog.YLoggerFactory;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;
import com.tortanix.framework.utils.UmentEventUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description:直播间新版列表界面
 */
public class LiveFragmentEx extends BaseFragment {


    @InjectView(R.id.ymtll_live_new_main)
    YMTLoadingLayout loadingLayout;
    @InjectView(R.id.lav_live_list)
    LiveAreaViewEx countryFilterView;
    @InjectView(R.id.vp_live_list)
    ViewPager live_VP;
    @InjectView(R.id.tbmv_live_list_header_message)
    ActionBarMoreView msg_BMV;
    @InjectView(R.id.scv_live_fragment_header_cart)
    ShoppingCartView cartView;

    /**
     * Singleton that sends the country-list requests and is the source of the list read back in
     * bindViewPagerDatas.
     */
    private LiveControllerEx mLiveControllerEx;
    private List<String> countryName_list = new ArrayList<String>();
    /**
     * Created once in onCreate and reused by every full load, so each of them runs the first-load
     * and tab-selection logic below.
     */
    private YMTApiCallback callback;
    /**
     * Country id to select after the next successful load; reset to 0 after each one. If no
     * country has this id, the first tab is selected.
     */
    private int defaultAreaId = 0;
    /**
     * Null until the first successful load; switchToTargetTab checks for that before searching it.
     */
    private List<CountryFilterDataItem> countries;
    /**
     * True until the current view's first request finishes successfully.
     */
    private boolean isFirstTimeLoadData = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLiveControllerEx = LiveControllerEx.getInstance();
        UmentEventUtil.onEvent(getActivity(), "b_pg_livecast");

        callback = new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {

                // The loading layout is hidden only once per view; later successes just rebuild
                // the pages.
                if (isFirstTimeLoadData) {
                    isFirstTimeLoadData = false;
                    loadingLayout.hideAll();
                }
                bindViewPagerDatas();
                // Example: with country ids [0, 5, 9] and defaultAreaId 9 the loop gives
                // targetIndex 2; an id not in the list leaves index 0.
                int targetIndex = 0;
                for (int i = 0; i < countries.size(); i++) {
                    if (countries.get(i).CountryId == defaultAreaId) {
                        targetIndex = i;
                        break;
                    }
                }
                countryFilterView.setCurrentPageSelected(targetIndex);
                // Cleared so later refreshes do not jump back to a tab requested earlier.
                defaultAreaId = 0;
            }

            @Override
            public void onFailed(YMTAPIStatus status) {
                super.onFailed(status);
                // Retry is offered only before any data has loaded; a failed refresh afterwards
                // keeps the existing pages.
                if (isFirstTimeLoadData) {
                    loadingLayout.showRetry();
                }

            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_ex, container, false);

        // Injection must come before initView, which uses msg_BMV.
        ButterKnife.inject(this, view);

        initView();

        return view;
    }

    private void initView() {

        msg_BMV.setActionItems(ActionBarMoreUtils.getChannelList());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //请求数据
        mLiveControllerEx.requestCountryGroupList(callback);

        // Retry repeats the request with the shared callback, so a success after retry hides the
        // loading layout like a first load.
        loadingLayout.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLiveControllerEx.requestCountryGroupList(callback);
            }
        });

        //购物车
        cartView.setYLoggerCallback(new YLoggerCallback() {
            @Override
            public void onCartViewClicked() {
                Map<String, String> loggerMap = new HashMap<>();
                // Logs the cart click under "live_list_2"; loggerMap is passed empty.
                YLoggerFactory.clickEvent("shoppingcart", null, "live_list_2");
                YLoggerFactory.showLog(getClass().getName(), loggerMap);
                UmentEventUtil.onEvent(getActivity(), "b_btn_shoppingcart_f_l_c_click");
            }
        });
    }

    /**
     * Rebuilds every page from the controller's current list. Each page fragment gets the whole
     * item plus its name and id as arguments, so the page count always equals the country count.
     */
    private void bindViewPagerDatas() {
        /**
         * 数据实例话
         */
        countries = mLiveControllerEx.getmCountryFilterDataItems();
        countryFilterView.setCountryFilterViewData(countries);

        List<LiveViewPagerItemFragment> fragmentList = new ArrayList<LiveViewPagerItemFragment>();

        for (CountryFilterDataItem item :countries){
            LiveViewPagerItemFragment mLiveViewPagerItemFragment = new LiveViewPagerItemFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("CountryFilterDataItem", item);
            bundle.putString("CountryName", item.CountryName);
            bundle.putInt("CountryId", item.CountryId);
            mLiveViewPagerItemFragment.setArguments(bundle);
            fragmentList.add(mLiveViewPagerItemFragment);
            countryName_list.clear();
            countryName_list.add(item.CountryName);
        }

        /**
         * ViewPager展示
         */
        LiveListViewPagerAdapter mLiveListViewPagerAdapter = new LiveListViewPagerAdapter(getActivity().getSupportFragmentManager(), fragmentList);
        live_VP.setAdapter(mLiveListViewPagerAdapter);
        // The offscreen limit equals the page count, so once created every page stays alive
        // instead of being destroyed when swiped away.
        live_VP.setOffscreenPageLimit(fragmentList.size());
        countryFilterView.setLive_VP(live_VP);
        countryFilterView.setCountryFilterViewData(countries);
    }


    @Override
    protected void shouldRefreshData() {

        refreshAllData();
    }

    public void refreshAllData(){

        // The null checks cover a refresh signalled before onCreate has set up the controller and
        // callback.
        if ((mLiveControllerEx != null) && (callback != null)) {
            mLiveControllerEx.requestCountryGroupList(callback);
        }
    }
    @OnClick(R.id.iv_live_list_search)
    public void clickEvent() {
        UmentEventUtil.onEvent(getActivity(), "b_search_f_l_c_click");
        SearchUtils.openSearchActivityFromLive(getActivity()); //跳转搜索
    }


    @Override
    public String[] listReceiveActions() {
        // Actions this fragment subscribes to; onMessageReceive compares against the same strings.
        return new String[]{"ActionLive_Filter_Changed","ActionLive_Goto_Global"};
    }

    @Override
    protected void onMessageReceive(String action, String data, Serializable object) {
        super.onMessageReceive(action, data, object);

        if ("ActionLive_Filter_Changed".equals(action)) {
            // Copies the filter view's static follower-only flag into the controller before
            // re-requesting the list.
            mLiveControllerEx.showOnlyFollower = LiveAreaViewEx.isFilteredLive ;
            refreshCountryFilterData();
        }else if("ActionLive_Goto_Global".equals(action)){
            // Index 0 is the first country in the current list.
            countryFilterView.setCurrentPageSelected(0);
        }
    }

    /**
     * Uses its own callback, so only the filter view's status is updated from the returned data;
     * pages, loading layout and defaultAreaId are left unchanged, and failures show nothing extra.
     */
    private void refreshCountryFilterData() {
        mLiveControllerEx.requestCountryGroupList(new YMTApiCallback() {
            @Override
            public void onSuccess(Object data) {
                countryFilterView.refreshViewStatus((List<CountryFilterDataItem>) data);
            }
            @Override
            public void onFailed(YMTAPIStatus status) {
                    super.onFailed(status);
            }
        });
    }

    /**
     * Stores areaId first so that a load already in flight selects it; if countries is loaded, it
     * also selects the matching tab at once. Example: with ids [0, 5, 9], areaId 5 selects index
     * 1, while an unknown id selects nothing now and the next load falls back to index 0.
     */
    public void switchToTargetTab(int areaId){
        defaultAreaId = areaId;

        if(countries!=null&&countries.size()>0){
            for(int i =0;i<countries.size();i++){
                if(areaId==countries.get(i).CountryId&&countryFilterView!=null){
                    countryFilterView.setCurrentPageSelected(i);
                    return;
                }
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so a recreated view hides its loading layout on its first success, or shows retry
        // on its first failure.
        isFirstTimeLoadData=true;
    }
}
