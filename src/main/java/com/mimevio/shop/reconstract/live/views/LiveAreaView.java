/*
 * Header bar for a region-paged ViewPager, holding a tab strip of regions, a filter button that
 * opens a drawer, and a strip of selected filters. setup must come before setCountryFilterViewData
 * or any page change, since selectTab and refresh use the filter panel it stores. When the panel
 * confirms or resets, refresh reloads its data and selectTab redraws the strip, marks the filter
 * button and passes the panel's selections to the current page's fragment. Page swipes call
 * selectTab without passing filters to the fragment.
 */
package com.mimevio.shop.reconstract.live.views;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.common.search.views.SearchFilterContentView.OnFilterInfoChangeListener;
import com.mimevio.shop.reconstract.live.adapter.LiveListViewPagerAdapter;
import com.mimevio.shop.reconstract.live.model.CountryFilterEntity;
import com.mimevio.shop.reconstract.live.model.ProdFilterEntity;
import com.mimevio.shop.reconstract.live.ui.LivelistItemFragment;
import com.mimevio.shop.reconstract.widgets.smarttab.SmartTabLayout;
import com.tortanix.framework.http.callback.LegacyCallback;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.UmengEventUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * com.mimevio.shop.reconstract.live.views
 * 功能描述: 直播各地区分页展示
 */

public class LiveAreaView extends LinearLayout {

    /**
     * Page index, also used as an index into countryFilterList; 0 until a page is selected.
     */
    public int currentPosition;
    /**
     * Id of the region at currentPosition, set by selectTab and pushed to the filter panel.
     */
    public int currentAreaId;
    private DrawerLayout drawerLayout;
    private LiveFilterContentView filterContentView;

    private LiveListViewPagerAdapter pagerAdapter;
    private Context context;
    /**
     * Tab i shows entry i, so this must hold at least as many regions as the pager has pages.
     */
    private List<CountryFilterEntity> countryFilterList = new ArrayList<>();

    @BindView(R.id.stl_live_area)
    SmartTabLayout liveArea_STL;
    @BindView(R.id.ftv_live_list)
    FilterTipView liveList_FTV;
    @BindView(R.id.fsv_live_list)
    FilterSelectedView selected_FSV;

    private ViewPager viewPager;

    public LiveAreaView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public LiveAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        inflate(context, R.layout.adapter_item_live_area, this);
        ButterKnife.bind(this);
        // The selected strip takes viewFrom 1, so its resetFilter takes the branch that is not the
        // live-seller one.
        selected_FSV.setViewFrom(1);
    }

    /**
     * The pager's adapter must be a LiveListViewPagerAdapter or the cast throws; it is read once
     * here, so an adapter set later is not seen, and a null one makes selectTab skip the strip
     * update.
     */
    public void setup(ViewPager vp, DrawerLayout drawerLayout, LiveFilterContentView filterContentView) {
        this.viewPager = vp;
        this.drawerLayout = drawerLayout;
        this.filterContentView = filterContentView;

        this.pagerAdapter = (LiveListViewPagerAdapter) vp.getAdapter();
        bindFilterChangeListener();
    }

    /**
     * 设置地区数据
     */
    public void setCountryFilterViewData(List<CountryFilterEntity> list) {
        // A null list is ignored entirely and the tabs are not set up.
        if (list != null) {
            countryFilterList.clear();
            countryFilterList.addAll(list);

            // Each tab reads countryFilterList when it is created, so the list is filled before
            // the provider is installed.
            liveArea_STL.setCustomTabView(new SmartTabLayout.TabProvider() {
                @Override
                public View createTabView(ViewGroup container, int position, final PagerAdapter adapter) {
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    LiveAreaTabItemView itemView = new LiveAreaTabItemView(context);
                    itemView.setPadding(DensityUtils.dp2px(12.0F), 0, DensityUtils.dp2px(18.0F), 0);
                    lp.gravity = Gravity.CENTER;
                    itemView.setLayoutParams(lp);
                    itemView.setTabData(countryFilterList.get(position));
                    return itemView;
                }
            });
            liveArea_STL.setViewPager(viewPager);
            liveArea_STL.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(final int position) {
                    // Only pages 0 to 4 log an analytics event; any page still goes through
                    // selectTab.
                    switch (position) {
                        case 0:
                            UmengEventUtil.onEvent(context, "b_tab_livecast_gobal_click");
                            break;
                        case 1:
                            UmengEventUtil.onEvent(context, "b_tab_livecast_na_click");
                            break;
                        case 2:
                            UmengEventUtil.onEvent(context, "b_tab_livecast_eu_click");
                            break;
                        case 3:
                            UmengEventUtil.onEvent(context, "b_tab_livecast_as_click");
                            break;
                        case 4:
                            UmengEventUtil.onEvent(context, "b_tab_livecast_oa_click");
                            break;
                    }
                    // Swipes refresh the strip and filter button but do not send filters to the
                    // fragment.
                    selectTab(position, false);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    private void selectTab(int position, boolean requestList) {
        // The strip is hidden first; setSelectedFilterData shows it again only when the panel has
        // selections.
        selected_FSV.setVisibility(GONE);
        liveList_FTV.setSelected(false);
        this.currentPosition = position;
        currentAreaId = countryFilterList.get(position).id;
        filterContentView.setCurAreaId(currentAreaId);

        if (pagerAdapter != null) {
            // getSelectedFilters returns a shallow copy: removing whole details in the strip
            // touches only the copy, but removing entries from a detail's list changes the panel's
            // FilterDetail objects.
            selected_FSV.setSelectedFilterData(getSelectedFilters(currentPosition));

            if (filterContentView.getCurSelectedFilterList() != null && filterContentView.getCurSelectedFilterList().size() > 0) {
                liveList_FTV.setSelected(true);
            }

            if (requestList) {
                // The pager adapter's item must be a LivelistItemFragment for this cast.
                LivelistItemFragment itemFragment = (LivelistItemFragment) pagerAdapter.getItem(position);
                itemFragment.setFilterDetails(filterContentView.getCurSelectedFilterList());
            }
        }

        // Only the region with id 1 logs this show event.
        if (currentAreaId == 1) {
            EventLogger.logShow("tab_new", null, "live_list_2");
        }
    }

    /**
     * Unlike selectTab, this checks the drawer and panel for null, so it works before setup, only
     * logging the click.
     */
    @OnClick(R.id.ftv_live_list)
    public void showFilterView() {
        if (drawerLayout != null) {
            drawerLayout.openDrawer(Gravity.END);
        }
        if (filterContentView != null) {
            filterContentView.setCurAreaId(currentAreaId);
        }
        EventLogger.logClick("tab_filter", null, "live_list_2");
    }

    private void bindFilterChangeListener() {
        // Both callbacks reload the panel and reselect the current tab with filters sent to the
        // fragment; confirm also closes the drawer and ignores its list argument in favor of the
        // reloaded panel state.
        filterContentView.setFilterInfoChangeListener(new OnFilterInfoChangeListener() {
            @Override
            public void resetFilter() {
                refresh(true);
            }

            @Override
            public void confirmFilter(List<ProdFilterEntity.FilterDetail> filterList) {
                refresh(true);
                drawerLayout.closeDrawers();
            }

        });
    }

    public void refresh(final boolean requestList) {
        // selectTab runs only from onSuccess, so the view keeps its state until the reload
        // succeeds.
        filterContentView.reloadFilterData(new LegacyCallback() {
            @Override
            public void onSuccess(Object result) {
                selectTab(currentPosition, requestList);
            }
        });
    }

    /**
     * Returns a new list each call, empty when the panel has no selections.
     */
    public List<ProdFilterEntity.FilterDetail> getSelectedFilters(int position) {
        List<ProdFilterEntity.FilterDetail> filterList = new ArrayList<>();
        if (filterContentView.getCurSelectedFilterList() != null) {
            filterList.addAll(filterContentView.getCurSelectedFilterList());
        }
        return filterList;
    }

    public int getCurAreaId() {
        return currentAreaId;
    }

    /**
     * Returns null when setup was not called or the pager had no adapter.
     */
    public LivelistItemFragment getCurFragment() {
        if (pagerAdapter != null) {
            return (LivelistItemFragment) pagerAdapter.getItem(currentPosition);
        }
        return null;
    }

    /**
     * Requires setup, since viewPager is only set there.
     */
    public void setCurrentPageSelected(int position) {
        viewPager.setCurrentItem(position);
    }
}
