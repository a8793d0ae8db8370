/*
 * Feeds a RecyclerView with four kinds of live-stream rows: a hot-filter strip, a count line, an
 * empty-filter placeholder and live cards. onCreateViewHolder picks a holder by view type.
 * onBindViewHolder reads each row's payload from dataList, and the payload's type depends on the
 * row kind: a Boolean, a List or a LiveEntity. bindLiveData fills a card, wires the seller clicks
 * and the countdown, and sets up an enlarged delete button whose popup removes the row and may ask
 * the subclass for more data. Clicks are logged under a tab named from currentCountryId, and
 * subclasses supply loadNextLiveData and onOneLiveDelete.
 */
package com.mimevio.shop.reconstract.live.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.MimevioApplication;
import com.mimevio.shop.reconstract.base.bussiness.model.GlobalProductEntity;
import com.mimevio.shop.reconstract.base.bussiness.views.AvatarMedalView;
import com.mimevio.shop.reconstract.base.bussiness.views.GlobalCountryFlagView;
import com.mimevio.shop.reconstract.base.bussiness.views.GlobalSellerLevelView;
import com.mimevio.shop.reconstract.live.manager.LiveDetailNavigator;
import com.mimevio.shop.reconstract.live.model.LiveEntity;
import com.mimevio.shop.reconstract.live.model.ProdFilterEntity;
import com.mimevio.shop.reconstract.live.views.LiveHotFilterView;
import com.mimevio.shop.reconstract.live.views.LiveProductPreviewView;
import com.mimevio.shop.reconstract.live.views.LiveTagView;
import com.mimevio.shop.reconstract.mine.common.YMTRecycleAdapter;
import com.mimevio.shop.reconstract.mine.common.YMTViewHolder;
import com.mimevio.shop.reconstract.web.manager.WebNavigator;
import com.tortanix.framework.app.App;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.utils.TimeUtils;
import com.tortanix.framework.utils.UmengEventUtil;

import java.util.HashMap;
import java.util.List;

public abstract class LiveMainAdapter extends YMTRecycleAdapter {

    /**
     * getItemViewType must return one of these ids. Any other value gets a blank TextView row,
     * which onBindViewHolder never fills.
     */
    public static final int VIEW_TYPE_LIVE = 0;
    public static final int VIEW_TYPE_LIVE_HOT_FILTER = 1;
    public static final int VIEW_TYPE_LIVE_COUNT = 2;
    public static final int VIEW_TYPE_FILTER_LIVE_EMPTY = 3;

    /**
     * Each count format takes liveCount as its only %d argument, and getLiveCountView chooses
     * between them.
     */
    public static final String LiveCountFormat = "有%d场直播正在进行";
    public static final String FilterLiveCountFormat = "已筛选出%d场直播";
    /**
     * Country tab id. It builds the click-log tab name, for example 3 gives "tab_3", and is passed
     * to the product preview.
     */
    public int currentCountryId;

    /**
     * Countdown formats, each filled with one truncated int by setLiveCountDownTime.
     */
    public static String hourLeft = "%d小时";
    public static String minuteLeft = "%d分钟";
    public static String secondsLeft = "%d秒";

    private static final int MILLIS_ONE_SECOND = 1000;
    private static final int MILLIS_ONE_MINUTE = 60000;
    private static final int MILLIS_ONE_HOUR = 3600000;
    /**
     * The last hot-filter view that was bound. It stays null until that row has been bound once.
     */
    private LiveHotFilterView liveHotFilterView;

    /**
     * Selected filters, handed unchanged to the detail navigator, the product preview and the tag
     * view.
     */
    private List<ProdFilterEntity.FilterDetail> selFilterDatas;
    /**
     * The number shown in the count row. It is set from outside and read at bind time.
     */
    public int liveCount;

    public LiveMainAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        View view;
        switch (viewType) {
            case VIEW_TYPE_LIVE:
                // Inflated without a parent, so the XML root layout attributes are not applied.
                // The count row gets explicit params in getLiveCountView.
                view = LayoutInflater.from(context).inflate(R.layout.adapter_item_live, null);
                vh = new LiveViewHolder(view);
                break;
            case VIEW_TYPE_LIVE_HOT_FILTER:
                // The hot-filter row is built in code, so there is no layout to inflate.
                vh = new YMTViewHolder(new LiveHotFilterView(context), true);
                break;
            case VIEW_TYPE_LIVE_COUNT:
                view = LayoutInflater.from(context).inflate(R.layout.layout_live_list_count, null);
                vh = new YMTViewHolder(view, true);
                break;
            case VIEW_TYPE_FILTER_LIVE_EMPTY:
                view = LayoutInflater.from(context).inflate(R.layout.item_layout_live_list_empty, null);
                vh = new YMTViewHolder(view, true);
                break;
            default:
                TextView tv = new TextView(context);
                vh = new YMTViewHolder(tv, true);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only three types are bound here. The empty-filter row shows its inflated layout
        // unchanged.
        switch (getItemViewType(position)) {
            case VIEW_TYPE_LIVE_HOT_FILTER:
                getLiveHotFilterView(position, holder);
                break;
            case VIEW_TYPE_LIVE_COUNT:
                getLiveCountView(position, holder);
                break;
            case VIEW_TYPE_LIVE:
                getLiveView(position, holder);
                break;

        }
    }

    public void setSelFilterDatas(List<ProdFilterEntity.FilterDetail> selFilterDatas) {
        this.selFilterDatas = selFilterDatas;
    }

    public LiveHotFilterView getLiveHotFilterView() {
        return liveHotFilterView;
    }

    private void getLiveCountView(int position, RecyclerView.ViewHolder holder) {
        // The payload is a Boolean: true picks the filtered-count format and false the plain one.
        // For example, a payload of true with liveCount 5 shows FilterLiveCountFormat with 5.
        boolean isEmpty = (Boolean) dataList.get(position).getData();

        View view = holder.itemView;
        // Full width and 30 dp high, replacing whatever params the view had.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(30.0F)));
        TextView countView = (TextView) view.findViewById(R.id.tv_live_list_count);
        if (isEmpty) {
            countView.setText(String.format(FilterLiveCountFormat, liveCount));
        } else {
            countView.setText(String.format(LiveCountFormat, liveCount));
        }

    }

    private void getLiveHotFilterView(int position, RecyclerView.ViewHolder holder) {
        // Stores the view for getLiveHotFilterView. This row's payload is the hot-filter list.
        liveHotFilterView = (LiveHotFilterView) holder.itemView;
        if (liveHotFilterView != null) {
            List datas = (List) dataList.get(position).getData();
            liveHotFilterView.setHotFilterDatas(datas);
        }
    }


    private void getLiveView(int position, RecyclerView.ViewHolder holder) {
        final LiveViewHolder vh = (LiveViewHolder) holder;

        // The card payload is a LiveEntity. bindLiveData receives the item's own position field,
        // and that field goes to the seller and delete logs; the row click below logs the adapter
        // position instead.
        final LiveEntity livingDataItem = (LiveEntity) dataList.get(position).getData();

        bindLiveData(livingDataItem, dataList.get(position).position, vh);
        // A card tap logs the click and sends an analytics event. The live detail opens only when
        // live is set.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                addNativePointRowClick(livingDataItem, position);

                UmengEventUtil.onEvent(context, "b_li_livecast_f_l_c_click");

                if (livingDataItem.live != null) {
                    LiveDetailNavigator.startLiveDetail(context, String.valueOf(livingDataItem.live.id), selFilterDatas);
                }
            }
        });
    }

    public boolean isEmpty() {
        return dataList != null && !dataList.isEmpty();
    }

    public static class LiveViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.amv_live_sellerinfo_avatar)
        AvatarMedalView sellerLogo_AMV;//商家头像

        @BindView(R.id.tv_item_live_seller_name)
        TextView sellerName_TV;//商家名字

        @BindView(R.id.gslv_live_seller_info_level)
        GlobalSellerLevelView sellerSelvel_GSLV;//商家等级+评分

        @BindView(R.id.gslv_live_seller_info_country)
        GlobalCountryFlagView sellerCountryFlag_GCFV;//商家国家

        @BindView(R.id.gslv_live_seller_info_fans_num)
        GlobalCountryFlagView sellerFans_GCFV;//粉丝数量

        @BindView(R.id.iv_item_live_activity_tag)
        ImageView activityTag_IV;

        @BindView(R.id.tv_item_live_seller_has_coupons)
        ImageView sellerHasCoupon_IV;//优惠券标志

        @BindView(R.id.tv_item_live_shop_address)
        TextView shopAddress_TV;//商家地址

        @BindView(R.id.tv_item_live_count_tip)
        TextView liveCountDownTip_TV;//直播倒计时提示

        @BindView(R.id.tv_item_live_count_down)
        TextView countDown_TV;//直播倒计时

        @BindView(R.id.tv_item_live_live_description)
        TextView liveDescription_TV;//直播描述

        @BindView(R.id.ltv_live_tag)
        LiveTagView liveTagView_LTV;//直播标签

        @BindView(R.id.lppv_item_live_preview_products)
        LiveProductPreviewView productPreview_LPPV;//直播商品预览

        @BindView(R.id.btn_item_live_show_delete)
        ImageView showDelete;//是否删除一个直播

        public LiveViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);

        }
    }


    /**
     * position only reaches the click logs, the popup and the product preview. When live is null,
     * the coupon, activity, address, countdown, description and product widgets are left as they
     * were.
     */
    public void bindLiveData(LiveEntity livingDataItem, int position, final LiveViewHolder viewHolder) {
        // Seller widgets and their listeners are set only when sellerInfo exists. Otherwise the
        // name, avatar and listeners are cleared so a recycled holder drops the previous row's seller.
        if (livingDataItem.sellerInfo != null) {
            GlobalProductEntity.SellerInfoEntity sellerInfo = livingDataItem.sellerInfo;
            viewHolder.sellerName_TV.setText(livingDataItem.sellerInfo.name);
            viewHolder.sellerLogo_AMV.setVisibility(View.VISIBLE);

            viewHolder.sellerLogo_AMV.setAvatarAndMedal(sellerInfo.avatarUrl, sellerInfo.level);
            // The level view is updated only when both the DSR object and its point exist.
            if (sellerInfo.sellerDSR != null && sellerInfo.sellerDSR.DSRPoint != null) {
                //商家等级和评分
                viewHolder.sellerSelvel_GSLV.updateLevel(sellerInfo.level, sellerInfo.sellerDSR.DSRPoint.point, sellerInfo.sellerDSR.DSRPoint.type);
            }
            viewHolder.sellerCountryFlag_GCFV.setCountryInfo(sellerInfo.countryName, sellerInfo.countryIconUrl);
            viewHolder.sellerFans_GCFV.setCountryInfo(String.format("粉丝%s", sellerInfo.sellerFansNum), "drawable://" + R.drawable.icon_live_paper);
            viewHolder.sellerLogo_AMV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addNativePointClickSellerLogo(livingDataItem, currentCountryId, position);
                    UmengEventUtil.onEvent(context, "b_li_seller_f_l_c_click");
                    WebNavigator.getInstance().openSellerHome(context, String.valueOf(livingDataItem.sellerInfo.id), livingDataItem.sellerInfo.name);
                }
            });

            viewHolder.sellerName_TV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmengEventUtil.onEvent(context, "b_li_seller_f_l_c_click");
                    WebNavigator.getInstance().openSellerHome(context, String.valueOf(livingDataItem.sellerInfo.id), livingDataItem.sellerInfo.name);
                }
            });

            // Posted so the button's hit rect is read once the row has been laid out.
            viewHolder.itemView.post(new Runnable() {
                @Override
                public void run() {
                    expandTouchRect(viewHolder.showDelete);
                }
            });
            viewHolder.showDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new popup is built on every tap, so its delete action captures this card's
                    // entity, holder and position.
                    initPopWindow(livingDataItem, viewHolder, position);
                    showNoInterestedPopWindow(viewHolder.showDelete);
                }
            });
        } else {
            // Clearing the text, avatar and listeners keeps a recycled holder from opening the
            // previous row's seller.
            viewHolder.sellerName_TV.setText("");
            viewHolder.sellerLogo_AMV.setVisibility(View.INVISIBLE);
            viewHolder.sellerLogo_AMV.setOnClickListener(null);
            viewHolder.sellerName_TV.setOnClickListener(null);
            viewHolder.showDelete.setOnClickListener(null);
        }
        if (livingDataItem.live != null) {
            //处理商家优惠券
            viewHolder.sellerHasCoupon_IV.setVisibility(livingDataItem.live.hasCoupons ? View.VISIBLE : View.GONE);

            //是否参加活动
            if (livingDataItem.live.activityInLive != null) {
                viewHolder.activityTag_IV.setVisibility(View.VISIBLE);
                ImageLoadUtils.displayImage2(livingDataItem.live.activityInLive.icon, viewHolder.activityTag_IV);
            } else {
                viewHolder.activityTag_IV.setVisibility(View.GONE);
            }

            //商家地址
            viewHolder.shopAddress_TV.setText(livingDataItem.live.shopAddress);

            //处理直播倒计时
            setLiveCountDownTime(viewHolder.countDown_TV, viewHolder.liveCountDownTip_TV, livingDataItem.live.expireTime);

            //设置直播描述
            viewHolder.liveDescription_TV.setText(livingDataItem.live.description);

            //设置直播商品
            viewHolder.productPreview_LPPV.showListPreview(selFilterDatas, livingDataItem.products, livingDataItem.live.id, currentCountryId, position);
        }
        //处理直播标签
        if (livingDataItem.tags != null && livingDataItem.tags.size() > 0 && livingDataItem.live != null) {
            // The tag view gets the filters and the live id as a string, so taps on it can carry
            // the live id.
            viewHolder.liveTagView_LTV.setVisibility(View.VISIBLE);
            // Tags are shown only when the live object exists, since live.id is read here.
            viewHolder.liveTagView_LTV.setFilters(livingDataItem.tags, selFilterDatas, String.valueOf(livingDataItem.live.id));
        } else {
            viewHolder.liveTagView_LTV.setVisibility(View.GONE);
        }
    }

    /**
     * 设置直播倒计时时间
     */
    public void setLiveCountDownTime(TextView tv, TextView tvTip, long expireTime) {
        // Time comes from server time, not the device clock, so diff is comparable with
        // expireTime.
        long curTime = TimeUtils.getServerTimeMillis();
        long diff = expireTime - curTime;
        tv.setVisibility(View.VISIBLE);

        // A diff of 1,800,000 ms or less (30 minutes) uses color_c9 for both texts. A diff of zero
        // or less ends the countdown: the tip changes, the timer hides, and the method returns
        // before any formatting.
        if (diff <= 1800000) {//半小时之内
            tvTip.setTextColor(App.getInstance().getResources().getColor(R.color.color_c9));
            tv.setTextColor(App.getInstance().getResources().getColor(R.color.color_c9));
            if (diff <= 0) {
                tvTip.setText("已结束");
                tv.setVisibility(View.GONE);
                return;
            } else {
                tvTip.setText("距结束");
            }
        } else {
            tvTip.setText("距结束");
            tvTip.setTextColor(App.getInstance().getResources().getColor(R.color.color_c5));
            tv.setTextColor(App.getInstance().getResources().getColor(R.color.color_c7));
        }
        // Integer division truncates. For example, 5,400,000 ms shows 1 hour, 90,000 shows 1
        // minute and 45,000 shows 45 seconds.
        if (diff >= MILLIS_ONE_HOUR) {
            tv.setText(String.format(hourLeft, (int) (diff / MILLIS_ONE_HOUR)));
        } else if (diff >= MILLIS_ONE_MINUTE) {
            tv.setText(String.format(minuteLeft, (int) (diff / MILLIS_ONE_MINUTE)));
        } else {
            tv.setText(String.format(secondsLeft, (int) (diff / MILLIS_ONE_SECOND)));
        }

    }


    /**
     * Enlarges the view's touch area by 100 px on each side by giving its parent a TouchDelegate.
     * getHitRect returns bounds in the parent's coordinates, which is what TouchDelegate expects.
     * A parent holds only one delegate, so this replaces any earlier one.
     */
    private void expandTouchRect(final View view) {
        Rect touchRect = new Rect();
        view.getHitRect(touchRect);

        final int verticalPadding = 100;
        final int horicontalPadding = 100;
        touchRect.left -= horicontalPadding;
        touchRect.top -= verticalPadding;
        touchRect.right += horicontalPadding;
        touchRect.bottom += verticalPadding;
        TouchDelegate delegate = new TouchDelegate(touchRect, view);
        // Only a View parent can hold a touch delegate.
        if (View.class.isInstance(view.getParent())) {
            ((View) view.getParent()).setTouchDelegate(delegate);

        }

    }

    /**
     * isPopOpen flips on each showNoInterestedPopWindow call, and the dismiss listener resets it
     * to false. popupWindow holds the popup built by the latest initPopWindow.
     */
    private boolean isPopOpen = false;
    private PopupWindow popupWindow;

    private void initPopWindow(final LiveEntity livingDataItem, final RecyclerView.ViewHolder viewHolder, final int position) {
        View popView = LayoutInflater.from(MimevioApplication.getInstance())
                .inflate(R.layout.layout_no_interested_pop, null);
        // Width 93 dp and height 42 dp. The last argument makes the popup focusable.
        popupWindow = new PopupWindow(popView, DensityUtils.dpToPx(93.0F),
                DensityUtils.dpToPx(42.0F), true);
        popupWindow.setAnimationStyle(R.style.popwin_anim_scale_style);
        popupWindow.setOutsideTouchable(true);
        // An empty background drawable goes with the outside-touchable setting, so touches outside
        // the popup can dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        ButterKnife.findById(popView, R.id.iv_no_interested_pop_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                addNativePointLiveListNoInterested(livingDataItem, String.valueOf(position));
                // getLayoutPosition gives the holder's current place, which can differ from the
                // captured position after earlier deletions.
                deleteAdapterDataItem(viewHolder.getLayoutPosition());
                onOneLiveDelete(livingDataItem);
                //在当前界面没有数据或者数据不足的时候才会加载
                if (dataList != null && dataList.size() < 4) {
                    // For example, deleting one row from four leaves three, which is below 4 and
                    // triggers the load.
                    loadNextLiveData();
                }
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Resetting here lets the next button tap show the popup again after any
                // dismissal.
                isPopOpen = false;
            }
        });

    }

    /**
     * 是否删除对当前直播不感兴趣的直播
     */
    private void showNoInterestedPopWindow(View v) {
        if (v != null) {
            // The call shows the popup when the flag turns true and dismisses it when the flag
            // turns false.
            isPopOpen = !isPopOpen;
            if (isPopOpen) {

                int[] location = new int[2];
                v.getLocationInWindow(location);
                // Requires context to be an Activity. The popup sits against the right edge of the
                // decor view, with y at the button's bottom in window coordinates.
                popupWindow.showAtLocation((
                        (Activity) context).getWindow().getDecorView(), Gravity.RIGHT | Gravity.TOP,
                        0, location[1] + v.getHeight());
            } else {
                popupWindow.dismiss();
            }

        }

    }

    /**
     * Static, so the country id is passed in. A null entity logs nothing, and the live and seller
     * ids are added only when present.
     */
    private static void addNativePointClickSellerLogo(LiveEntity livingDataItem, int currentCountryId, int position) {
        if (livingDataItem == null) return;
        HashMap<String, String> params = new HashMap<>();
        params.put("action_param", "target:seller");
        if (livingDataItem.live != null) {
            params.put("liveid", String.valueOf(livingDataItem.live.id));
        }
        if (livingDataItem.sellerInfo != null) {
            params.put("sellerid", String.valueOf(livingDataItem.sellerInfo.id));
        }
        params.put("module_index", String.valueOf(position));
        EventLogger.logClick("tab_" + currentCountryId, params, "live_list_2");
    }

    /**
     * entity must be non-null. module_index is the adapter position passed from getLiveView.
     */
    private void addNativePointRowClick(LiveEntity entity, int position) {

        HashMap<String, String> params = new HashMap<>();
        params.put("action_param", "target:live");
        if (entity.live != null) {
            params.put("liveid", String.valueOf(entity.live.id));
        }
        if (entity.sellerInfo != null) {
            params.put("sellerid", String.valueOf(entity.sellerInfo.id));
        }
        params.put("module_index", String.valueOf(position));
        EventLogger.logClick("tab_" + currentCountryId, params, "live_list_2");
    }

    /**
     * 添加对当前直播不感兴趣的事件
     */
    private void addNativePointLiveListNoInterested(LiveEntity livingDataItem, String logIndex) {
        // Same keys as the row click plus sub_module_name, and the index arrives already as a
        // string.
        String tabName = "tab_" + currentCountryId;
        HashMap<String, String> params = new HashMap<>();
        params.put("action_param", "target:live");
        if (livingDataItem.live != null) {
            params.put("liveid", String.valueOf(livingDataItem.live.id));
        }
        if (livingDataItem.sellerInfo != null) {
            params.put("sellerid", String.valueOf(livingDataItem.sellerInfo.id));
        }
        params.put("module_index", logIndex);
        params.put("sub_module_name", "bgxq");
        EventLogger.logClick(tabName, params, "live_list_2");
    }

    /**
     * Called after a delete when fewer than 4 rows remain.
     */
    public abstract void loadNextLiveData();

    /**
     * Called after the row is removed, with the entity of the deleted card.
     */
    public abstract void onOneLiveDelete(LiveEntity livingDataItem);
}
