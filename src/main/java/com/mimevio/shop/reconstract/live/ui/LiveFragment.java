/*
 * Shows the live list screen: a ViewPager with one LivelistItemFragment per area entity, an area
 * selector that is tied to the pager, the drawer and a drawer filter panel, plus cart and menu
 * widgets in the header. onCreateView binds the views, fills the header menu and locks the drawer
 * shut against swipes. onViewCreated attaches cart click logging and requests hot filter data
 * asynchronously; on success or failure setupViewPager builds the pages, using a fixed five-area
 * list when the request fails. Broadcasts can jump the selector to position 0, refresh it, or call
 * recordPause on the current page.
 */
package com.mimevio.shop.reconstract.live.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.BaseFragment;
import com.mimevio.shop.reconstract.common.search.util.SearchLauncher;
import com.mimevio.shop.reconstract.live.adapter.LiveListViewPagerAdapter;
import com.mimevio.shop.reconstract.live.manager.LiveRequestManager;
import com.mimevio.shop.reconstract.live.model.CountryFilterEntity;
import com.mimevio.shop.reconstract.live.model.HotFilterDataResult;
import com.mimevio.shop.reconstract.live.model.ProdFilterEntity;
import com.mimevio.shop.reconstract.live.views.LiveAreaView;
import com.mimevio.shop.reconstract.live.views.LiveFilterContentView;
import com.mimevio.shop.reconstract.widgets.ShoppingCartView;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreView;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreUtils;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.stat.TrackCallbacks;
import com.tortanix.framework.utils.UmengEventUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 直播Fragment 处理直播列表逻辑
 */
public class LiveFragment extends BaseFragment{

    /**
     * Locked closed in checkSessionTimeout, so a swipe cannot open it; only code can.
     */
    @BindView(R.id.live_drawer_layout)
    DrawerLayout live_DL;
    /**
     * Wired to the pager, drawer and filter panel only once setupViewPager runs; before that its
     * page-related calls act on an unconfigured view.
     */
    @BindView(R.id.lav_live_list)
    LiveAreaView countryFilterView;
    @BindView(R.id.vp_live_list)
    ViewPager live_VP;
    @BindView(R.id.tbmv_live_list_header_message)
    ActionBarMoreView msg_BMV;
    @BindView(R.id.scv_live_fragment_header_cart)
    ShoppingCartView cartView;
    @BindView(R.id.lfcv_live_list)
    LiveFilterContentView filterView_LFCV;//全局筛选界面


	/*生命周期方法*/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logged once per fragment creation, not each time the view is rebuilt.
        UmengEventUtil.onEvent(getActivity(), "b_pg_livecast");
        initPage("live_list_2", "live_list_2", true);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_live, container, false);
        // Binding has to come first: checkSessionTimeout uses msg_BMV and live_DL, which are null
        // until ButterKnife fills them.
        ButterKnife.bind(LiveFragment.this, rootView);
        checkSessionTimeout();
        return rootView;
    }

    @OnClick(R.id.iv_live_list_search)
    public void clickEvent() {
        UmengEventUtil.onEvent(getActivity(), "b_search_f_l_c_click");
        SearchLauncher.openLiveSearch(getActivity());
    }

    /**
     * Only fills the header menu with the channel list and locks the drawer; it checks no session
     * state.
     */
    private void checkSessionTimeout() {
        msg_BMV.setActionItems(ActionBarMoreUtils.getChannelList());

        //设置右侧抽屉布局不可全屏滑动
        live_DL.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    protected void onSessionTimeout() {
        // recordPause has an empty body in this class.
        recordPause();
    }

    public void recordPause() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cart view calls this back on a click; it records the click under the page name
        // live_list_2 and as an analytics event.
        cartView.setYLoggerCallback(new TrackCallbacks() {
            @Override
            public void onCartViewClicked() {
                HashMap<String, String> param = new HashMap<String, String>();
                EventLogger.logClick("shoppingcart", null, "live_list_2");
                // Inside the anonymous class, this is the TrackCallbacks instance, so the printed
                // name is that inner class's, with an empty parameter map.
                EventLogger.printEvent(this.getClass().getName(), param);
                UmengEventUtil.onEvent(getActivity(), "b_btn_shoppingcart_f_l_c_click");
            }
        });

        // Called on every view creation, so a rebuilt view fetches filter data again and builds a
        // new adapter.
        loadFilterData();
    }

    /**
     * 加载筛选数据
     */
    private void loadFilterData() {

        LiveRequestManager.getInstance().fetchHotFilterData(new BaseCallback() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);
                // The cast assumes the success object is a HotFilterDataResult; its countryGroup
                // becomes the pages and hotFilter goes to the id-0 page.
                HotFilterDataResult result = (HotFilterDataResult)obj;
                setupViewPager(result.countryGroup,result.hotFilter);
            }

            @Override
            public void onFailed(HttpError error) {
                super.onFailed(error);
                // Fallback pages with ids 0 to 4 and no hot filter list, so on failure the id-0
                // page gets no setFilterList call.
                List<CountryFilterEntity> filterEntities = new ArrayList<>();
                filterEntities.add(new CountryFilterEntity(0,"全球"));
                filterEntities.add(new CountryFilterEntity(1,"上新"));
                filterEntities.add(new CountryFilterEntity(2,"北美"));
                filterEntities.add(new CountryFilterEntity(3,"欧洲"));
                filterEntities.add(new CountryFilterEntity(4,"亚太"));
               setupViewPager(filterEntities,null);
            }
        });
    }


    /**
     * 设置Viewpager
     */
    private void setupViewPager(List<CountryFilterEntity> list,List<ProdFilterEntity> configItems) {
        // A null or empty list returns early, leaving the pager without an adapter and the area
        // selector unconfigured.
        if (list == null || list.size() == 0)
            return;
        // The user may have left the screen while the filter data was loading; a new view loads it
        // again.
        if (getView() == null)
            return;
        // Pages follow the list order, one per entity; duplicate ids give duplicate pages.
        List<LivelistItemFragment> mFragmentList = new ArrayList<LivelistItemFragment>();

        for (CountryFilterEntity entity : list) {
            LivelistItemFragment datalist = LivelistItemFragment.newInstance(entity);
             // Only an entity whose id is 0 gets the hot filter list, wherever it sits in the
             // list; with a null list every page skips it.
             if(entity.id == 0&&configItems!=null){
                 datalist.setFilterList(configItems);
             }
            mFragmentList.add(datalist);
        }

        LiveListViewPagerAdapter adapter = new LiveListViewPagerAdapter(getChildFragmentManager(), mFragmentList);
        live_VP.setAdapter(adapter);
        // A limit of 5 keeps up to five pages on each side of the current one alive; with the five
        // fallback areas, no page is destroyed when the user moves between them.
        live_VP.setOffscreenPageLimit(5);
        // Wiring happens before the data is set, so the selector already knows its pager, drawer
        // and filter panel when it receives the list.
        countryFilterView.setup(live_VP, live_DL, filterView_LFCV);
        countryFilterView.setCountryFilterViewData(list);
    }

    @Override
    public String[] getBroadcastActions() {
        // The actions this fragment handles in the two broadcast callbacks below.
        return new String[]{"ActionBrand_Filter_Changed",
                "ActionLive_Goto_Global",
                "Actionaction_hot_brand_filter_changed"};
    }

    @Override
    protected void onBroadcastMessage(String action, String key, Serializable obj) {
        super.onBroadcastMessage(action, key, obj);
        if ("ActionLive_Goto_Global".equals(action)) {
            // Position 0 is the first page built by setupViewPager.
            countryFilterView.setCurrentPageSelected(0);
        }

    }

    @Override
    protected void onBroadcastIntent(String action, Intent intent) {
        super.onBroadcastIntent(action, intent);
        // The extra defaults to -1 when it is absent, so neither branch below acts unless the
        // sender put 1.
        int from = 0;
        if ("ActionBrand_Filter_Changed".equals(action)) {
            from = intent.getIntExtra("filter_view_from", -1);
            /*与当前fragment关联的广播*/
            if(from==1){
                countryFilterView.refresh(true);
            }

        }else if("Actionaction_hot_brand_filter_changed".equals(action)){
            from = intent.getIntExtra("filter_view_from", -1);
            /*在热门界面中&&是全球listfragment*/
            if(from==1&&countryFilterView.getCurAreaId()==0&&countryFilterView.getCurFragment()!=null){
                countryFilterView.getCurFragment().recordPause();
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
    }


}
