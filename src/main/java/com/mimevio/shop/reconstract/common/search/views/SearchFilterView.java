/*
 * Shows a filter bar with a country tab and a logistics tab. Both tabs open one shared PopupWindow
 * whose ListView is driven by a single SearchFilterAdapter, which is pointed at either
 * countryItems or deliveryItems. Callers feed data through setData or setFilterData, which rebuild
 * those row lists and keep a "全部" row with id -1 at index 0. Tapping a row records the id in
 * selectedCountryId or selectedDeliveryId, moves the check mark, updates the tab text, sends a
 * local broadcast, calls the optional filterListener and posts a SellerFilterEvent with both
 * current ids. openedPanel is static, so its 0/1/2 panel state is shared by every instance.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.common.search.listener.SearchFilterClickListener;
import com.mimevio.shop.reconstract.common.search.model.SearchFilterEntity;
import com.mimevio.shop.reconstract.common.search.model.SearchProductBasicEntity;
import com.mimevio.shop.reconstract.common.search.model.SellerFilterEvent;
import com.mimevio.shop.reconstract.ylog.SearchTracker;
import com.tortanix.framework.ui.base.BaseListAdapter;
import com.tortanix.framework.ui.base.ListItem;
import com.tortanix.framework.utils.LocalBroadcasts;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.widget.YMTLinearLayout;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索筛选栏，提供国家和物流两个下拉筛选列表。
 */
@Deprecated
public class SearchFilterView extends YMTLinearLayout {

    /**
     * -1 means no country chosen; buildCountryItems and updateSelectedItem then mark the "全部" row,
     * whose id is also -1.
     */
    public int selectedCountryId = -1;
    /**
     * Same convention for delivery: -1 selects the "全部" row, and updateSelectedItem also falls
     * back to that row for any id not found in deliveryItems.
     */
    public int selectedDeliveryId = -1;
    /**
     * Static, so opening a panel in one instance changes what another instance's click handlers
     * see; it is set back to 0 only by the popup's dismiss listener.
     */
    public static int openedPanel = 0;/* 当前打开的面板,0无,1快递,2国家, */
    @BindView(R.id.iv_search_filter_arrow_country)
    ImageView countryArrow_IV;
    @BindView(R.id.iv_search_filter_arrow_logistics)
    ImageView logisticsArrow_IV;
    @BindView(R.id.ll_search_filter_country)
    LinearLayout country_LL;
    @BindView(R.id.ll_search_filter_logistics)
    LinearLayout logistics_LL;
    @BindView(R.id.tv_search_filter_country)
    TextView countryName_TV;
    @BindView(R.id.tv_search_filter_logistics)
    TextView logisticsName_TV;
    public String pageType = "";/* 不传或者为空值则认定为埋点关闭 */
    /**
     * One popup serves both lists; what it shows depends on which list showPopup last handed to
     * the adapter.
     */
    private PopupWindow popupWindow;
    private List<SearchProductBasicEntity.Delivery> deliveryList = new ArrayList<>();
    private List<SearchProductBasicEntity.Country> countryList = new ArrayList<>();
    /**
     * Rows the adapter shows for the country panel; once buildCountryItems has run, index 0 is the
     * "全部" row, and updateSelectedItem relies on that row existing.
     */
    private List<ListItem/*Country*/> countryItems = new ArrayList<>();
    private List<ListItem/*Delivery*/> deliveryItems = new ArrayList<>();
    /**
     * Created in initPopupWindow; from their second call on, setData and setFilterData call
     * notifyDataSetChanged on it, so initViews must have run first.
     */
    SearchFilterAdapter adapter;
    /**
     * 筛选列表item点击时回调此接口,用于统计
     */
    SearchFilterClickListener filterListener;
    public static int prodCount = 0;

    public SearchFilterView(Context context) {
        super(context);
    }

    public SearchFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        // Binding must come before setupClickListeners, which dereferences country_LL and
        // logistics_LL; initPopupWindow creates the adapter that showPopup and the build methods
        // use.
        contentView = inflate(mContext, R.layout.layout_search_filter_view, this);
        ButterKnife.bind(this);
        setupClickListeners();
        initPopupWindow();
    }

    private void setupClickListeners() {
        country_LL.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(pageType)) {
                    SearchTracker.getInstance().trackCountryFilterShow();
                }
                // Three cases, keyed on openedPanel where 2 means country. If the logistics panel
                // is open, close it and open country. If country is open, just close it, so the
                // tab acts as a toggle. If nothing is open, open country. Dismissing first runs
                // the dismiss listener, which sets openedPanel to 0 and resets both arrows before
                // showPopup sets it to 2.
                if (popupWindow.isShowing() && openedPanel != 2) {
                    popupWindow.dismiss();
                    showPopup(false);
                } else if (popupWindow.isShowing() && openedPanel == 2) {
                    popupWindow.dismiss();
                } else {
                    showPopup(false);
                }
            }
        });

        logistics_LL.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(pageType)) {
                    SearchTracker.getInstance().trackShippingFilterShow();
                }

                // Mirrors the country handler with 1 as the logistics code: tapping the open tab
                // closes it, and tapping while country is open swaps panels.
                if (popupWindow.isShowing() && openedPanel != 1) {
                    popupWindow.dismiss();
                    showPopup(true);
                } else if (popupWindow.isShowing() && openedPanel == 1) {
                    popupWindow.dismiss();
                } else {
                    showPopup(true);
                }
            }
        });
    }

    /**
     * Points the shared adapter at the requested list and recomputes its check marks from the
     * stored id before showing anything, so an id set through setSelectedFilter shows up when the
     * panel opens.
     */
    private void showPopup(final boolean isDelivery) {
        if (isDelivery) {
            adapter.setmAdapterDataItemList(deliveryItems);
            adapter.updateSelectedItem(selectedDeliveryId, true);
        } else {
            adapter.setmAdapterDataItemList(countryItems);
            adapter.updateSelectedItem(selectedCountryId, false);
        }
        if (popupWindow != null
                && ((isDelivery && deliveryItems.size() > 0)
                || (!isDelivery && countryItems.size() > 0))) {
            // The Handler uses the calling thread's looper; 100 ms later the runnable makes the
            // bar visible, highlights the tab and drops the popup down below this view.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setVisibility(View.VISIBLE);
                    highlightArrow(isDelivery);
                    popupWindow.showAsDropDown(SearchFilterView.this);
                }
            }, 100);
        }
        // Recorded at once, not inside the delayed runnable; 1 is logistics and 2 is country, the
        // same codes the tab handlers test.
        openedPanel = isDelivery ? 1 : 2;
    }

    /**
     * 设置筛选的条件文本 <br>
     *
     * @param selectTips 点击的Item记录选择文本
     * @param isDelivery true表示快递，false表示国家
     */
    private void setFilterText(String selectTips, boolean isDelivery) {
        // Only the tab label changes here; the row click handlers have already stored the id
        // before calling this.
        if (isDelivery) {
            logisticsName_TV.setText(selectTips);
        } else {
            countryName_TV.setText(selectTips);
        }
        // Both arrows end up reset either way: dismissing fires the dismiss listener, which calls
        // resetArrowColors, and otherwise it is called here directly.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            resetArrowColors();
        }
    }

    /**
     * 设置选中的国家或快递 <br>
     *
     * @param isDelivery true表示快递，false表示国家
     */
    public void setSelectedFilter(int filterId, String selectTips, boolean isDelivery) {
        // Unlike setFilterText, this also stores the id, but it leaves the row check marks alone;
        // showPopup recomputes them from the id when the panel next opens.
        if (isDelivery) {
            logisticsName_TV.setText(selectTips);
            selectedDeliveryId = filterId;
        } else {
            countryName_TV.setText(selectTips);
            selectedCountryId = filterId;
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            resetArrowColors();
        }
    }

    /**
     * Marks the tab whose panel is about to show with color_c9 and the red up arrow;
     * resetArrowColors undoes this for both tabs.
     */
    private void highlightArrow(boolean isDelivery) {
        if (isDelivery) {
            logisticsName_TV.setTextColor(getResources().getColor(R.color.color_c9));
            logisticsArrow_IV.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_up_red));
        } else {
            countryName_TV.setTextColor(getResources().getColor(R.color.color_c9));
            countryArrow_IV.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_up_red));
        }
    }

    /**
     * The "全部" rows are built on the first call. Later calls replace the rows after them (see
     * buildCountryItems).
     */
    public void setFilterData(String pt, List<SearchProductBasicEntity.Country> country, List<SearchProductBasicEntity.Delivery> delivery, int count) {
        // Unlike setData, this leaves filterListener unchanged.
        setVisibility(View.VISIBLE);
        pageType = pt;
        prodCount = count;
        buildCountryItems(country);
        buildDeliveryItems(delivery);
    }

    /**
     * 根据所传入的 {@link SearchFilterEntity}对象设置列表
     *
     * @param searchFilterEntity
     */
    public void setData(SearchFilterEntity searchFilterEntity) {
        setVisibility(View.VISIBLE);
        pageType = searchFilterEntity.curNPageType;
        prodCount = searchFilterEntity.prodCount;
        // Replaced even with null, which turns off the item-click callback until setListener is
        // called again.
        filterListener = searchFilterEntity.filterListener;

        buildCountryItems(searchFilterEntity.countryList);
        buildDeliveryItems(searchFilterEntity.deliveryList);
    }

    private void buildDeliveryItems(List<SearchProductBasicEntity.Delivery> list) {
        // On later calls the rows after "全部" are replaced with the new data set.
        if (deliveryItems != null && deliveryItems.size() > 0) {
            //非首次请求数据
            deliveryItems.subList(1, deliveryItems.size()).clear();
            deliveryList.clear();
            if (list != null) {
                deliveryList.addAll(list);
                for (SearchProductBasicEntity.Delivery d : list) {
                    ListItem listItem = new ListItem(SearchFilterAdapter.ADAPTER_TYPE_LOGISTICS, d);
                    // Integer.valueOf parses the string id and the result is unboxed for an int
                    // comparison; for example, deliveryId "4" with selectedDeliveryId 4 marks the
                    // row, and a non-numeric id throws NumberFormatException.
                    listItem.selected = Integer.valueOf(d.deliveryId) == selectedDeliveryId;
                    deliveryItems.add(listItem);
                }
            }
            // Only this refill branch notifies the adapter, and row 0's selected flag is not
            // recomputed here; updateSelectedItem does both when the panel next opens.
            adapter.notifyDataSetChanged();

        } else {
            //首次请求数据
            SearchProductBasicEntity entity = new SearchProductBasicEntity();
            SearchProductBasicEntity.Delivery delivery = entity.new Delivery();
            delivery.deliveryId = String.valueOf(-1);
            delivery.description = "全部";
            ListItem itemForAll = new ListItem(SearchFilterAdapter.ADAPTER_TYPE_LOGISTICS, delivery);
            itemForAll.selected = selectedDeliveryId < 0;
            deliveryItems.add(itemForAll);

            // The input is copied only when non-empty; a null or empty first list leaves just the
            // "全部" row, and the next call then takes the refill branch.
            if (list != null && list.size() > 0) {
                deliveryList.clear();
                deliveryList.addAll(list);
                //构建delivery list data
                for (SearchProductBasicEntity.Delivery d : list) {
                    ListItem listItem = new ListItem(SearchFilterAdapter.ADAPTER_TYPE_LOGISTICS, d);
                    listItem.selected = Integer.valueOf(d.deliveryId) == selectedDeliveryId;
                    deliveryItems.add(listItem);
                }

            }
        }
    }

    private void buildCountryItems(List<SearchProductBasicEntity.Country> list) {
        // On later calls the rows after "全部" are replaced with the new data set.
        if (countryItems != null && countryItems.size() > 0) {
            //非首次请求数据
            countryItems.subList(1, countryItems.size()).clear();
            countryList.clear();
            if (list != null) {
                countryList.addAll(list);
                for (SearchProductBasicEntity.Country c : list) {
                    ListItem listItem = new ListItem(SearchFilterAdapter.ADAPTER_TYPE_COUNTRY, c);
                    // Country ids are ints and are compared directly, with no parsing as in the
                    // delivery list.
                    listItem.selected = c.countryId == selectedCountryId;
                    countryItems.add(listItem);
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            //首次请求数据
            SearchProductBasicEntity entity = new SearchProductBasicEntity();
            // Placeholder country with id -1 for the "全部" row; its flag is never set here, and
            // getCountryItemView hides the flag image at row 0.
            SearchProductBasicEntity.Country c = entity.new Country();
            c.countryId = -1;
            c.countryName = "全部";
            ListItem itemForAll = new ListItem(SearchFilterAdapter.ADAPTER_TYPE_COUNTRY, c);
            itemForAll.selected = selectedCountryId < 0;
            countryItems.add(itemForAll);

            // Same rule as for delivery: only a non-empty first list adds rows after "全部".
            if (list != null && list.size() > 0) {
                countryList.clear();
                countryList.addAll(list);
                //构建list data
                for (SearchProductBasicEntity.Country country : list) {
                    ListItem listItem = new ListItem(SearchFilterAdapter.ADAPTER_TYPE_COUNTRY, country);
                    listItem.selected = country.countryId == selectedCountryId;
                    countryItems.add(listItem);
                }
            }
        }
    }

    private void initPopupWindow() {
        // Inflated with a null parent, so the root's own layout params are not applied; the popup
        // size is set to MATCH_PARENT in both directions below.
        View popLayout = LayoutInflater.from(getContext()).inflate(R.layout.layout_search_filter, null);
        ListView listview = (ListView) popLayout.findViewById(R.id.lv_search_filter_list_view);
        adapter = new SearchFilterAdapter(mContext);
        listview.setAdapter(adapter);

        popupWindow = new PopupWindow(popLayout,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // Outside touches are enabled so that taps beyond the popup can close it.
        popupWindow.setOutsideTouchable(true);

        // 反射设置PopupWindow触摸之外区域可穿透
        try {
            // Any exception here, such as the private method not existing, is printed and ignored,
            // and the popup keeps the settings made above.
            Method m = PopupWindow.class.getDeclaredMethod(
                    "setTouchModal", boolean.class);
            m.setAccessible(true);
            m.invoke(popupWindow, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs on every dismissal, whether from a tab tap, a row tap through setFilterText, a
        // background tap or an outside touch, so this is the one place openedPanel returns to 0.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                openedPanel = 0;
                resetArrowColors();
            }
        });

        // The popup root is sized MATCH_PARENT, so a tap on it outside the list rows closes the
        // panel.
        popLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Restores both tabs to color_c6 and the black down arrow, whichever one was highlighted.
     */
    public void resetArrowColors() {
        /**恢复所有Arrow的颜色*/
        logisticsName_TV.setTextColor(getResources().getColor(R.color.color_c6));
        logisticsArrow_IV.setImageDrawable(getResources().getDrawable(R.drawable.ic_search_filter_view_arrow_down_black));

        countryName_TV.setTextColor(getResources().getColor(R.color.color_c6));
        countryArrow_IV.setImageDrawable(getResources().getDrawable(R.drawable.ic_search_filter_view_arrow_down_black));
    }

    //Adapter
    class SearchFilterAdapter extends BaseListAdapter {

        /**
         * Row type codes that the build methods give each ListItem and that getView switches on;
         * VIEW_TYPE_COUNT of 2 covers these two values.
         */
        public static final int ADAPTER_TYPE_LOGISTICS = 0;
        public static final int ADAPTER_TYPE_COUNTRY = 1;

        public SearchFilterAdapter(Context context) {
            super(context);
            VIEW_TYPE_COUNT = 2;
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so the same id names a different row after the list is rebuilt or
            // swapped.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View contentView = null;
            // Any other type code gets an empty TextView instead of throwing.
            switch (getItemViewType(position)) {
                case ADAPTER_TYPE_LOGISTICS:
                    contentView = getLogisticsItemView(position, convertView);
                    break;
                case ADAPTER_TYPE_COUNTRY:
                    contentView = getCountryItemView(position, convertView);
                    break;
                default:
                    contentView = new TextView(mContext);
                    break;
            }
            return contentView;
        }

        /**
         * 获取物流的view
         *
         * @param position    position of a whole AdapterDataItemList
         * @param convertView
         * @return
         */

        public View getLogisticsItemView(int position, View convertView) {
            // Recycled rows carry their holder in the view tag, so each row view is inflated and
            // bound only once.
            LogisticsViewHolder holder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.adapter_item_search_filter_logistics, null);
                holder = new LogisticsViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (LogisticsViewHolder) convertView.getTag();
            }
            // The cast assumes every row in the current list holds a Delivery, which is true while
            // the adapter points at deliveryItems.
            final SearchProductBasicEntity.Delivery delivery = (SearchProductBasicEntity.Delivery) mAdapterDataItemList.get(position).getData();
            /**Content (V)*/
            holder.logisticsName_TV.setText(delivery.description);
            // Only row 0, the "全部" row, has its text color changed, and the color comes from the
            // ListItem's selected flag. Recycled views keep whatever color they
            // had before.
            if (position == 0) {
                holder.logisticsName_TV.setTextColor(getResources().getColor(
                        mAdapterDataItemList.get(position).selected ? R.color.color_c9 : R.color.color_c6));
            }
            /**Official (V)*/
            if (delivery.deliveryId.equals("3") || delivery.deliveryId.equals("5")) {
                holder.official_IV.setVisibility(View.VISIBLE);
                holder.official_IV.setImageDrawable(getResources().getDrawable(R.drawable.ic_search_filter_view_delivery_item_official_red));
            } else
                holder.official_IV.setVisibility(View.GONE);
            /**Selected (V)*/
            holder.selected_IV.setVisibility(mAdapterDataItemList.get(position).selected ? View.VISIBLE : View.GONE);
            /**Whole RL*/
            holder.whole_RL.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The steps run in this order: store the id, move the check marks, broadcast,
                    // update the label and close the popup, call filterListener with code 1, then
                    // post the event. Tapping "全部" stores -1.
                    selectedDeliveryId = Integer.valueOf(delivery.deliveryId);
                    updateSelectedItem(selectedDeliveryId, true);
                    broadcastSelectionChanged(selectedDeliveryId, delivery.description, true);
                    setFilterText(delivery.description, true);
                    if (filterListener != null) {
                        //统计埋点回调
                        filterListener.filterItemClick(Integer.valueOf(delivery.deliveryId), delivery.description, 1);
                    }
                    //报告选择事件
                    SellerFilterEvent sellerFilterEvent = new SellerFilterEvent();
                    // The event carries both ids, so subscribers get the whole filter state and
                    // not only the tab that changed.
                    sellerFilterEvent.curCountryId = selectedCountryId;
                    sellerFilterEvent.curDeliveryId = selectedDeliveryId;
                    EventBus.getDefault().post(sellerFilterEvent);
                }
            });

            return convertView;
        }

        /**
         * 获取国家的view
         *
         * @param position    position of a whole AdapterDataItemList
         * @param convertView
         * @return
         */
        public View getCountryItemView(int position, View convertView) {
            SellerCountryViewHolder holder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.adapter_item_search_filter_seller_country, null);
                holder = new SellerCountryViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (SellerCountryViewHolder) convertView.getTag();
            }

            // This cast assumes the adapter currently holds countryItems.
            final SearchProductBasicEntity.Country country = (SearchProductBasicEntity.Country) mAdapterDataItemList.get(position).getData();
            /**First Item (-)*/
            holder.countryName_TV.setText(country.countryName);
            // As with delivery, only row 0's text color is changed, and it follows the ListItem's
            // selected flag.
            if (position == 0) {
                holder.countryName_TV.setTextColor(getResources().getColor(
                        mAdapterDataItemList.get(position).selected ? R.color.color_c9 : R.color.color_c6));
            }
            /**Flag (V)*/
            holder.countryFlag_IV.setVisibility((position == 0) ? View.GONE : View.VISIBLE);
            ImageLoadUtils.displayImage2(country.flag, holder.countryFlag_IV);
            /**Selected (V)*/
            holder.selected_IV.setVisibility(mAdapterDataItemList.get(position).selected ? View.VISIBLE : View.GONE);
            /**Whole rl*/
            holder.whole_RL.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same steps as the delivery click, except the label is set before
                    // broadcasting and filterListener gets code 2, matching the country code in
                    // openedPanel; tapping "全部" stores -1.
                    selectedCountryId = country.countryId;
                    updateSelectedItem(selectedCountryId, false);
                    setFilterText(country.countryName, false);
                    broadcastSelectionChanged(selectedCountryId, country.countryName, false);

                    if (filterListener != null) {
                        //统计埋点回调
                        filterListener.filterItemClick(country.countryId, country.countryName, 2);
                    }
                    //报告选择事件
                    SellerFilterEvent sellerFilterEvent = new SellerFilterEvent();
                    sellerFilterEvent.curCountryId = selectedCountryId;
                    sellerFilterEvent.curDeliveryId = selectedDeliveryId;
                    EventBus.getDefault().post(sellerFilterEvent);
                }
            });

            return convertView;
        }

        /**
         * @param selectedId     当前选中项id值
         * @param isDeliveryList 是否是快递列表
         */
        public void updateSelectedItem(int selectedId, boolean isDeliveryList) {
            // Marks every row whose id equals selectedId and clears the rest, and falls back to
            // row 0 ("全部") if none matched. For example, selectedId 7 with no row 7 clears all
            // rows and then selects row 0. Row 0 must exist, so the list has to be built first.
            boolean hasSelectedItem = false;
            if (isDeliveryList) {
                //更新快递列表
                for (int i = 0; i < deliveryItems.size(); i++) {
                    ListItem d = deliveryItems.get(i);
                    // Each delivery's string id is parsed to an int for the comparison.
                    if (Integer.valueOf(((SearchProductBasicEntity.Delivery) d.getData()).deliveryId) == selectedId) {
                        deliveryItems.get(i).selected = true;
                        hasSelectedItem = true;
                    } else {
                        deliveryItems.get(i).selected = false;
                    }
                }
                if (hasSelectedItem == false) deliveryItems.get(0).selected = true;

            } else {
                //更新国家列表
                for (int i = 0; i < countryItems.size(); i++) {
                    ListItem c = countryItems.get(i);
                    if (((SearchProductBasicEntity.Country) c.getData()).countryId == selectedId) {
                        countryItems.get(i).selected = true;
                        hasSelectedItem = true;
                    } else {
                        countryItems.get(i).selected = false;
                    }
                }
                if (hasSelectedItem == false) countryItems.get(0).selected = true;
            }
            // Refreshes the ListView even when the list just updated is not the one on screen.
            notifyDataSetChanged();
        }

        /**
         * 物流对应的ViewHolder
         */
        class LogisticsViewHolder {
            @BindView(R.id.rl_search_filter_popup_window_item_logistics_content)
            RelativeLayout whole_RL;
            @BindView(R.id.tv_search_filter_popup_window_logistics_name)
            TextView logisticsName_TV;
            @BindView(R.id.iv_search_filter_popup_window_logistics_official)
            ImageView official_IV;
            @BindView(R.id.iv_search_filter_popup_window_logistics_selected)
            ImageView selected_IV;

            LogisticsViewHolder(View v) {
                // ButterKnife fills the four annotated fields from the row view v.
                ButterKnife.bind(this, v);
            }
        }

        /**
         * 国家对应的ViewHolder
         */
        class SellerCountryViewHolder {
            @BindView(R.id.rl_search_filter_popup_window_item_country_content)
            RelativeLayout whole_RL;
            @BindView(R.id.tv_search_filter_popup_window_country_flag)
            ImageView countryFlag_IV;
            @BindView(R.id.tv_search_filter_popup_window_country_name)
            TextView countryName_TV;
            @BindView(R.id.iv_search_filter_popup_window_country_selected)
            ImageView selected_IV;

            SellerCountryViewHolder(View v) {
                // ButterKnife fills the four annotated fields from the row view v.
                ButterKnife.bind(this, v);
            }
        }
    }

    /**
     * 发送选定的国家或快递Id广播
     *
     * @param selectedId 选定的快递或国家Id
     * @param selectText 选定的文本
     * @param isDelivery true表示快递，false表示国家
     */
    private void broadcastSelectionChanged(int selectedId, String selectText, boolean isDelivery) {
        // Receivers must use this exact action and these extra keys; the boolean tells them which
        // tab the id belongs to, since both tabs use -1 for "全部".
        Intent intent = new Intent();
        intent.setAction("Actionaction_search_filter_item_changed");
        intent.putExtra("search_filter_selected_id", selectedId);
        intent.putExtra("search_filter_tips", selectText);
        intent.putExtra("search_filter_is_delivery", isDelivery);
        LocalBroadcasts.send(intent);
    }

    /**
     * 设置顶部筛选栏 {@link SearchFilterClickListener}监听器用于统计
     */
    public void setListener(SearchFilterClickListener listener) {
        // May be null, which turns off the item-click callback; setData also overwrites this
        // field.
        filterListener = listener;
    }
}
