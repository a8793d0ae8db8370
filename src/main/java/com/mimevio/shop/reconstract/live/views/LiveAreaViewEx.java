/*
 * Region tab header for the live listing. It inflates a layout holding a SmartTabLayout, a line of
 * live and replay counts, and a follow-filter checkbox, then binds them with Butter Knife. The
 * caller hands in the ViewPager through setLive_VP and the country list through
 * setCountryFilterViewData, which builds custom tabs and a page listener. That listener logs
 * analytics, refreshes the count text and records the page in the static currentPosition.
 * refreshViewStatus merges new counts by CountryId, and the filter click toggles the static
 * isFilteredLive and broadcasts the change.
 */
package com.mimevio.shop.reconstract.live.views;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.tortanix.framework.utils.LocalBroadcasts;
import com.mimevio.shop.reconstract.live.model.CountryFilterDataItem;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.reconstract.widgets.smarttab.SmartTabLayout;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.IntParser;
import com.tortanix.framework.utils.UmentEventUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveAreaViewEx extends LinearLayout {

    @InjectView(R.id.stl_live_area)
    public SmartTabLayout liveArea_STL;

    @InjectView(R.id.tv_living_info)
    public TextView liveAreaInfo_TV;

    @InjectView(R.id.iv_live_area_filter)
    ImageView liveAreaFilter_IV;
    /**
     * This is the view's own copy of the caller's list. Index i holds the data for tab and page i,
     * and createTabView, onPageSelected, setCurrentPageSelected and setLiveCountDesc all read it
     * that way.
     */
    private List<CountryFilterDataItem> countryFilterList = new ArrayList<CountryFilterDataItem>();
    private Context mContext;
    private ViewPager live_VP;// 过滤切换的ViewPager
    /**
     * Static, so every instance shares the follow-filter state; refreshViewStatus redraws the
     * checkbox from it.
     */
    public static boolean isFilteredLive = false;// 我的关注过滤
    /**
     * Last selected page, also static. setCountryFilterViewData and refreshViewStatus reset it to
     * 0 when it no longer fits the list.
     */
    public static int currentPosition = 0;

    public LiveAreaViewEx(Context context) {
        super(context);
        this.setOrientation(LinearLayout.VERTICAL);
        mContext = context;
        initViews();
    }

    public LiveAreaViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(LinearLayout.VERTICAL);
        mContext = context;
        initViews();
    }

    private void initViews() {
        // The layout is inflated without a parent and then added to this vertical LinearLayout,
        // and the fields are bound from that inflated child.
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.adapter_item_live_area, null);
        ButterKnife.inject(this, view);
        this.addView(view);
    }

    /**
     * This must run before setCountryFilterViewData, setCurrentPageSelected and refreshViewStatus,
     * because all three use live_VP directly.
     */
    public void setLive_VP(ViewPager live_VP) {
        this.live_VP = live_VP;
        liveArea_STL.setViewPager(live_VP);
    }

    public void setCountryFilterViewData(List<CountryFilterDataItem> dataLists) {

        // A null list is ignored, and the previous tabs and data stay in place.
        if (dataLists != null) {
            countryFilterList.clear();
            countryFilterList.addAll(dataLists);

            // The provider is installed ahead of the setViewPager call below. Each tab reads
            // countryFilterList by its position, so the pager must not have more pages than the
            // list has items.
            liveArea_STL.setCustomTabView(new SmartTabLayout.TabProvider() {

                @Override
                public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                    View tabItem_Layout = LayoutInflater.from(mContext).inflate(
                            R.layout.layout_livearea_parent, container, false);
                    ViewGroup.LayoutParams liveLayoutParams = tabItem_Layout.getLayoutParams();
                    // With up to five items each tab is a fifth of the screen width; with more it
                    // is width / 4.5, so about four and a half tabs show at once. On a 1080 px
                    // screen that is 216 px versus 240 px.
                    if (countryFilterList.size() <= 5) {
                        liveLayoutParams.width = DensityUtils.getScreenWidth(mContext) / 5;
                    } else {
                        liveLayoutParams.width = (int) (DensityUtils.getScreenWidth(mContext) / 4.5);
                    }
                    tabItem_Layout.setLayoutParams(liveLayoutParams);

                    LiveAreaTabItemView countryIcon_CTV = (LiveAreaTabItemView) tabItem_Layout
                            .findViewById(R.id.ctv_country);

                    countryIcon_CTV.setTabData(countryFilterList.get(position));
                    return tabItem_Layout;
                }
            });
            liveArea_STL.setViewPager(live_VP);
            liveArea_STL.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    // Positions 0 to 4 log a per-region tap event, and any later position logs
                    // none here.
                    switch (position) {
                        case 0:
                            // 全球直播
                            UmentEventUtil.onEvent(mContext, "b_tab_livecast_gobal_click");
                            break;
                        case 1:
                            UmentEventUtil.onEvent(mContext, "b_tab_livecast_na_click");
                            // 北美直播
                            break;
                        case 2:
                            UmentEventUtil.onEvent(mContext, "b_tab_livecast_eu_click");
                            // 欧洲直播
                            break;
                        case 3:
                            // 亚洲直播
                            UmentEventUtil.onEvent(mContext, "b_tab_livecast_as_click");
                            break;
                        case 4:
                            // 大洋洲直播
                            UmentEventUtil.onEvent(mContext, "b_tab_livecast_oa_click");
                            break;

                    }

                    CountryFilterDataItem filterDataItem = countryFilterList.get(position);
                    // An extra event is logged for items with FilterType 0, a nonzero CountryId
                    // and IsHasAct false. This is independent of the region event above.
                    if (filterDataItem != null && filterDataItem.FilterType == 0
                            && filterDataItem.CountryId != 0 && !filterDataItem.IsHasAct) {// 精彩回顾
                        UmentEventUtil.onEvent(mContext, "b_tab_livecast_moon_click");
                    }


                    // The count text is refreshed first, then the page is stored.
                    // refreshViewStatus and setCurrentPageSelected later read this stored page.
                    setLiveCountDesc(position);
                    currentPosition = position;
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {

                }

                @Override
                public void onPageScrollStateChanged(int arg0) {

                }
            });
            // Restores the count text for the selected tab saved from an earlier instance. If the
            // new list is shorter than currentPosition, it falls back to tab 0.
            if (currentPosition >= countryFilterList.size()) {
                currentPosition = 0;
            }
            setLiveCountDesc(currentPosition);
        }
    }

    /**
     * 设置选中页
     *
     * @param position
     */
    public void setCurrentPageSelected(int position) {
        // currentPosition is read before the pager moves. When the requested page is already the
        // stored one, this method sends the 'living_country_id_changed' broadcast carrying that
        // position's item; otherwise it broadcasts nothing.
        boolean unchanged = currentPosition == position;
        live_VP.setCurrentItem(position);
        if (unchanged) {

            Intent changedCountryIntent = new Intent();
            changedCountryIntent.setAction("living_country_id_changed");
            changedCountryIntent
                    .putExtra("bc_intent_data", countryFilterList.get(position));
            LocalBroadcasts.send(changedCountryIntent);
        }
    }

    /**
     * 根据直播或者回播刷新视图
     *
     * @param dataLists
     */
    public void refreshViewStatus(List<CountryFilterDataItem> dataLists) {
        // 直播或者回播的数量发生了变化
        for (CountryFilterDataItem newFilterDataItem : dataLists) {
            // Items are matched by CountryId, and only the two counts are copied into the existing
            // entries. New entries with no match are dropped, and the list keeps its length and
            // order. dataLists must not be null, since it is iterated directly.
            for (CountryFilterDataItem oldfilterDataItem : countryFilterList) {
                if (oldfilterDataItem.CountryId == newFilterDataItem.CountryId) {
                    oldfilterDataItem.InProgressActivityCount =
                            newFilterDataItem.InProgressActivityCount;
                    oldfilterDataItem.InProgressReplayCount =
                            newFilterDataItem.InProgressReplayCount;
                    break;
                }
            }
        }
        // Re-applies the stored page, falling back to page 0 when it lies past the end of the
        // list.
        if (currentPosition < countryFilterList.size()) {
            setLiveCountDesc(currentPosition);
            live_VP.setCurrentItem(currentPosition);
        } else {
            currentPosition = 0;
            setLiveCountDesc(0);
            live_VP.setCurrentItem(0);
        }

        // Syncs the checkbox image with the shared static flag, which another instance may have
        // changed.
        liveAreaFilter_IV
                .setImageResource(isFilteredLive ? R.drawable.icon_checkbox_selected_20x20
                        : R.drawable.icon_checkbox_20x20);
    }

    @OnClick(R.id.ll_live_area_filter)
    public void filterMyFollowerLives() {
        // Only a logged-in user can toggle the filter. Otherwise the login screen is opened and
        // the flag keeps its value.
        if (AccountController.getInstance().isLogin()) {
            // The event name is picked from the state before the toggle, so unchecking logs the
            // cancel event.
            UmentEventUtil.onEvent(mContext, isFilteredLive
                    ? "b_checkbox_cancel_livecast_followed_click"
                    : "b_checkbox_livecast_followed_click");
            isFilteredLive = !isFilteredLive ? true : false;
            liveAreaFilter_IV
                    .setImageResource(isFilteredLive ? R.drawable.icon_checkbox_selected_20x20
                            : R.drawable.icon_checkbox_20x20);
            // Listeners learn of the change only through this broadcast, and no data is attached
            // to it.
            LocalBroadcasts.sendAction("ActionLive_Filter_Changed");
        } else {
            AccountController.getInstance().goLogin(mContext, false);
        }
    }

    public void setLiveCountDesc(int selectPosition) {
        // With an empty list the method returns before the visibility or the text is changed.
        if (countryFilterList.size() == 0) {
            return;
        }
        StringBuffer sb = new StringBuffer();

        int liveCount = countryFilterList.get(selectPosition).InProgressActivityCount;
        int replayCount = countryFilterList.get(selectPosition).InProgressReplayCount;
        // When both counts are zero, the line is hidden entirely.
        if (IntParser.toInteger(liveCount) == 0 && IntParser.toInteger(replayCount) == 0) {
            liveAreaInfo_TV.setVisibility(View.GONE);
            return;
        } else {
            liveAreaInfo_TV.setVisibility(View.VISIBLE);
        }

        sb.append((IntParser.toInteger(liveCount) == 0) ? "" : "有" + liveCount + "场直播");
        // Tab 0 shows only the live part and never the replay count. For example, tab 0 with 3
        // live and 2 replays shows '有3场直播正在进行'.
        if (selectPosition == 0) {

        } else {
            // When one count is zero, no separator is added: 0 live and 4 replays gives
            // '有4场回播正在进行'. When both are nonzero, a comma joins them: 3 and 2 give
            // '有3场直播，2场回播正在进行'.
            if (IntParser.toInteger(liveCount) == 0 || IntParser.toInteger(replayCount) == 0) {
                sb.append((IntParser.toInteger(replayCount) == 0) ? ""
                        : "有" + replayCount + "场回播");
            } else {
                sb.append("，");
                sb.append((IntParser.toInteger(replayCount) == 0) ? ""
                        : replayCount + "场回播");
            }
        }
        sb.append("正在进行");
        liveAreaInfo_TV.setText(sb.toString());
    }
}
