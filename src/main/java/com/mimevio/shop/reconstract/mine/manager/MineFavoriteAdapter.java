/*
 * Drives a swipeable list of favorites (products, lives, diaries, specials) plus own diaries,
 * choosing each row by the type of its ListItem in the shared items list. BaseSwipeAdapter calls
 * generateView to inflate a row when no recycled view is offered, then fillValues to populate it.
 * Each create method inflates a layout and locates its SwipeLayout through
 * getSwipeLayoutResourceId. Each bind method gets or builds the row's holder through the view tag
 * and writes the item's data into it. setItems, appendItems and removeItem change items and then
 * notify the list. Cancel-favorite clicks pass the row's data object to
 * MineAdapterUtils.cancelFavorite.
 */
package com.mimevio.shop.reconstract.mine.manager;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.adapter.FavoriteStockTipBinder;
import com.mimevio.shop.reconstract.live.manager.PriceDisplay;
import com.mimevio.shop.reconstract.mine.model.DiaryDataItem;
import com.mimevio.shop.reconstract.mine.model.MyFavoriteDataItem;
import com.mimevio.shop.reconstract.mine.views.DiaryPictureView;
import com.mimevio.shop.reconstract.mine.views.MineAdapterEmptyView;
import com.mimevio.shop.reconstract.mine.views.MineStickyHeaderView;
import com.mimevio.shop.reconstract.widgets.LabelHeaderTextView;
import com.mimevio.shop.reconstract.widgets.imageview.AutoScaledFrameImageView;
import com.mimevio.shop.reconstract.widgets.imageview.ProductTagImageView;
import com.tortanix.framework.app.App;
import com.tortanix.framework.ui.base.ListItem;
import com.tortanix.framework.ui.deliverytype.DeliverTypeView;
import com.tortanix.framework.ui.refundstype.RefundsTypeView;
import com.tortanix.framework.utils.DateFormatUtils;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.utils.NumberUtils;
import com.tortanix.framework.utils.TimeUtils;
import com.tortanix.framework.utils.UmengEventUtil;
import com.tortanix.framework.utils.UrlOpener;

import java.util.ArrayList;
import java.util.List;

public class MineFavoriteAdapter extends BaseSwipeAdapter {

    private Context context;
    private LayoutInflater inflater;

    /**
     * Public, and read by position in every bind method. Each element's getType() picks the row
     * type, and getData() must hold the class that type's bind method casts to: MyFavoriteDataItem
     * for types 0 to 4, DiaryDataItem for type 5.
     */
    public List<ListItem> items = new ArrayList<ListItem>();

    /**
     * Returned by getViewTypeCount and must be greater than every type getItemViewType returns; 7
     * covers types 0 through 6, with 6 being the empty row.
     */
    public static int viewTypeCount = 7;

    /**
     * 构造器
     * 
     * @param context
     */
    public MineFavoriteAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 设置新数据
     * 
     * @param newItems
     */
    public void setItems(List<ListItem> newItems) {
        items.clear();
        // Elements are copied into the adapter's own list, so later changes to newItems do not
        // reach the rows. A null newItems throws from addAll after the old items are already
        // cleared.
        items.addAll(newItems);
        // closeAllItems resets the swipe state the library tracks per position, so a position left
        // open does not show the new data swiped open.
        closeAllItems();
        notifyDataSetChanged();
    }

    /**
     * 添加Items到尾部
     * 
     * @param listItems
     */
    public void appendItems(List<ListItem> listItems) {
        // No closeAllItems here, so rows already swiped open stay open after the append.
        items.addAll(listItems);
        notifyDataSetChanged();

    }

    /**
     * 移除某个item
     * 
     * @param listItem
     */
    public void removeItem(ListItem listItem) {
        // List.remove matches by equals and removes only the first match. If nothing matches, the
        // list is unchanged, but the refresh and close still run.
        items.remove(listItem);
        notifyDataSetChanged();
        closeAllItems();
    }

    /**
     * Cases 0 and 4 both inflate the product row, and fillValues binds both the same way.
     */
    @Override
    public View generateView(int position, ViewGroup parent) {
        View view = null;

        int viewType = getItemViewType(position);

        switch (viewType) {
            case 0:// 商品
                view = createProductView(position, parent);
                break;

            case 1:// 直播
                view = createLiveView(position, parent);
                break;

            case 2:// 日记
                view = createDiaryView(position, parent);
                break;

            case 3:// 专题
                view = createSpecialView(position, parent);
                break;

            case 4:// 商品
                view = createProductView(position, parent);
                break;

            case 5:// 我的日记
                view = createMyDiaryView(position, parent);
                break;

            case 6:
                view = createEmptyView(position);
                break;

            // Any type outside 0 to 6 gets a bare TextView, so the list still receives a non-null
            // row; fillValues leaves it untouched.
            default:
                view = new TextView(context);
                break;
        }

        return view;
    }

    /**
     * Runs for every displayed row, after generateView for new ones. Each bind method must
     * therefore overwrite whatever a recycled row of the same type still shows. Type 6 falls
     * through to default because the empty view carries no data.
     */
    @Override
    public void fillValues(int position, View convertView) {
        int viewType = getItemViewType(position);

        switch (viewType) {
            case 0:// 商品
                bindProductView(position, convertView);
                break;

            case 1:// 直播
                bindLiveView(position, convertView);
                break;

            case 2:// 日记
                bindDiaryView(position, convertView);
                break;

            case 3:// 专题
                bindSpecialView(position, convertView);
                break;

            case 4:// 商品
                bindProductView(position, convertView);
                break;
            case 5:// 我的日记
                bindMyDiaryView(position, convertView);
                break;

            default:
                break;
        }
    }

    /**
     * position is not used: every type-6 row is a fresh MineAdapterEmptyView set to the FAVORITE
     * sticky type.
     */
    private View createEmptyView(int position) {
        MineStickyHeaderView.MineStickyType stickyType = MineStickyHeaderView.MineStickyType.FAVORITE;
        MineAdapterEmptyView emptyView = new MineAdapterEmptyView(context);
        emptyView.setEmptyType(stickyType);
        return emptyView;
    }

    /**
     * 商品 布局 创建
     * 
     * @param position
     * @param convertView
     * @return
     */
    private View createProductView(int position, View convertView) {
        View itemView = inflater.inflate(R.layout.adapter_item_mine_favorite_product_ex, null);
        final MyFavoriteDataItem product = (MyFavoriteDataItem) items.get(position).getData();

        // The row's SwipeLayout is found by the ID from getSwipeLayoutResourceId. If the layout
        // lacks it, findViewById yields null and addSwipeListener throws; the other create methods
        // depend on this the same way.
        SwipeLayout swipeLayout = (SwipeLayout) itemView.findViewById(getSwipeLayoutResourceId(position));

        swipeLayout.addSwipeListener(new SimpleSwipeListener() {
            @Override
            public void onOpen(SwipeLayout layout) {
                super.onOpen(layout);

            }

        });

        // This listener captures the item at creation time. bindProductView runs right after and
        // replaces the listener on the same view, so clicks act on whichever product is currently
        // bound.
        itemView.findViewById(R.id.ll_address_activity_swipe_operations_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MineAdapterUtils.cancelFavorite(product);
            }
        });

        return itemView;
    }

    /**
     * 商品 布局数据绑定
     * 
     * @param position
     * @param convertView
     */
    private void bindProductView(int position, View convertView) {
        final MyFavoriteDataItem product = (MyFavoriteDataItem) items.get(position).getData();

        // The holder constructor tags the row with itself, so the first bind of a new row creates
        // the holder and later binds of the recycled row reuse it. The list recycles rows only
        // within one view type, so the cast matches.
        FavoriteProductViewHolder holder = (FavoriteProductViewHolder) convertView.getTag();

        if (holder == null && convertView != null) {
            holder = new FavoriteProductViewHolder(convertView);
        }

        // An empty PicUrl skips loading and leaves the picture view as it was.
        if (!TextUtils.isEmpty(product.PicUrl)) {
            holder.productPic_ASFIV.loadPicture(product.PicUrl);
        }

        // FavType 5 selects tag type 2 and any other FavType selects 1. The same FavType 5 test
        // picks the price and stock branch below.
        holder.productPic_ASFIV.setProductTagType(product.FavType == 5 ? 2 : 1);

        // 发货方式
        holder.productPostType_PPTV.setDeliveryType(product.DeliveryType);
        // 我的收藏是否价格库存显示
        if (product.FavType == 5) {
            // 隐藏划线价
            holder.productPriceIcon_IV.setVisibility(View.GONE);
            holder.productOriginPrice_RL.setVisibility(View.GONE);
            // The tip starts hidden, so a case the chain below does not match, such as Status -1
            // with stock left, shows no tip.
            holder.productStockTip_TV.setVisibility(View.GONE);
            holder.productPrice_TV.setText(NumberUtils.formatPrice(product.Price));

            // The delisted state needs both an expired ExpireTime and an Id that NumberUtils.toInt
            // reads as 0 or less. An expired item with a positive Id falls through to the stock
            // checks.
            if (FavoriteStockTipBinder.isExpired(product.ExpireTime) && NumberUtils.toInt(product.Id) <= 0) {
                holder.productStockTip_TV.setVisibility(View.VISIBLE);
                holder.productStockTip_TV.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_stock_tip_gray));
                holder.productStockTip_TV.setText("已下架");
            } else if (product.StockNum <= 0) {
                holder.productStockTip_TV.setVisibility(View.VISIBLE);
                holder.productStockTip_TV.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_stock_tip_gray));
                holder.productStockTip_TV.setText("已售罄");
            } else if (product.Status > -1) {
                // StockNum is at least 1 here. Above 10 the tip stays hidden; from 1 to 10 it
                // shows a red count, so StockNum 3 gives 仅剩3件.
                if (product.StockNum > 10) {
                    holder.productStockTip_TV.setVisibility(View.GONE);
                } else {
                    holder.productStockTip_TV.setBackgroundDrawable(App.getInstance().getResources().getDrawable(R.drawable.bg_stock_tip_red));
                    holder.productStockTip_TV.setText("仅剩" + product.StockNum + "件");
                    holder.productStockTip_TV.setVisibility(View.VISIBLE);
                }
            }

        } else { // 我的收藏美购价格处理
            // Other FavType values show the origin-price block and hand the price text and icon,
            // with the price fields, to a PriceDisplay that is not kept. The stock tip is
            // delegated to FavoriteStockTipBinder.bindStockTip.
            holder.productOriginPrice_RL.setVisibility(View.VISIBLE);
            new PriceDisplay(holder.productPrice_TV, holder.productPriceIcon_IV, product.Price, product.VipPrice, product.NewGuestPrice,
                    product.BeConcerned, product.HasSuccessOrder);

            // 库存处理
            FavoriteStockTipBinder.bindStockTip(holder.productStockTip_TV, product);
        }

        // 海淘国家
        if (!TextUtils.isEmpty(product.Flag)) {
            // An empty Flag skips the flag image load, but the country name and seller name below
            // are always set.
            ImageLoadUtils.displayImage2(product.Flag, holder.sellerCountryFlag_IV);
        }
        holder.sellerCountry_TV.setText(product.CountryName);
        // 买手姓名
        holder.sellerName_TV.setText("买手：" + product.SellerName);

        // 海淘退货
        holder.refundsType_PPTV.setRefundsType(product.LocalReturn);
        // 商品描述
        MineAdapterUtils.setLabelContent(holder.productDesc_LHTV, product.Title, product.FreeShipping, product.FreeTax);

        // 取消收藏
        holder.cancleFavorite_LL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MineAdapterUtils.cancelFavorite(product);
            }
        });
    }

    /**
     * 直播 布局 创建
     * 
     * @param position
     * @param convertView
     * @return
     */
    private View createLiveView(int position, View convertView) {
        View itemView = inflater.inflate(R.layout.adapter_item_mine_favor_live_ex, null);

        SwipeLayout swipeLayout = (SwipeLayout) itemView.findViewById(getSwipeLayoutResourceId(position));

        swipeLayout.addSwipeListener(new SimpleSwipeListener() {
            @Override
            public void onOpen(SwipeLayout layout) {
                super.onOpen(layout);

            }

        });
        return itemView;
    }

    private void bindLiveView(int position, View convertView) {
        final MyFavoriteDataItem favoriteLiveDataItem = (MyFavoriteDataItem) items.get(position).getData();
        FavoriteLiveViewHolder holder = (FavoriteLiveViewHolder) convertView.getTag();
        if (holder == null && convertView != null) {
            holder = new FavoriteLiveViewHolder(convertView);
        }
        // 设置直播标题
        holder.liveDesc_TV.setText(favoriteLiveDataItem.SpannedgetDescriptionWithReplay(context));

        // Only the first product's PicUrl is shown; a null or empty ProductList skips the load.
        if (favoriteLiveDataItem.ProductList != null && favoriteLiveDataItem.ProductList.size() > 0) {
            ImageLoadUtils.displayImage2(favoriteLiveDataItem.ProductList.get(0).PicUrl, holder.livePic_ASFIV);
        }

        // Milliseconds from now to EndTime, where now comes from TimeUtils.getServerTimeMillis and
        // EndTime must match yyyy-MM-dd HH:mm:ss. For example, an EndTime 5 seconds past gives
        // -5000, which selects the ended state below.
        long liveEndTime = DateFormatUtils.parseDate(favoriteLiveDataItem.EndTime, "yyyy-MM-dd HH:mm:ss").getTime() - TimeUtils.getServerTimeMillis(); // 直播结束时间与当前时间差

        // 设置直播状态
        if (favoriteLiveDataItem.IsReplay) {// 是否为回播
            // IsReplay wins over the time check: a replay row gets the replaying text in color_c9
            // whatever liveEndTime is.
            holder.liveState_TV.setTextColor(context.getResources().getColor(R.color.color_c9));
            holder.liveState_TV.setText("回播中");

        } else { // 非回播状态
            // Only a strictly negative difference counts as ended; a difference of exactly 0 still
            // shows the live state.
            if (liveEndTime < 0) {// 已结束
                holder.liveState_TV.setTextColor(context.getResources().getColor(R.color.color_c3));
                holder.liveState_TV.setText("已结束");

            } else {// 直播中
                holder.liveState_TV.setTextColor(context.getResources().getColor(R.color.color_c9));
                holder.liveState_TV.setText("直播中");

            }
        }

        // 取消收藏
        holder.cancleFavorite_LL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MineAdapterUtils.cancelFavorite(favoriteLiveDataItem);
            }
        });
    }

    /**
     * 日记 布局 创建
     * 
     * @param position
     * @param convertView
     * @return
     */
    private View createDiaryView(int position, View convertView) {
        View itemView = inflater.inflate(R.layout.adapter_item_mine_favor_diary_ex, null);

        SwipeLayout swipeLayout = (SwipeLayout) itemView.findViewById(getSwipeLayoutResourceId(position));

        swipeLayout.addSwipeListener(new SimpleSwipeListener() {
            @Override
            public void onOpen(SwipeLayout layout) {
                super.onOpen(layout);

            }

        });
        return itemView;
    }

    /**
     * 日记 布局 数据绑定
     * 
     * @param position
     * @param convertView
     */
    private void bindDiaryView(int position, View convertView) {
        final MyFavoriteDataItem favoriteDataItem = (MyFavoriteDataItem) items.get(position).getData();

        FavoriteDiaryViewHolder holder = (FavoriteDiaryViewHolder) convertView.getTag();

        if (holder == null && convertView != null) {
            holder = new FavoriteDiaryViewHolder(convertView);
        }
        holder.diaryContent_TV.setText(favoriteDataItem.Description);
        // The listener is set again on each bind, so it refers to this row's item rather than the
        // item the recycled view showed before.
        holder.cancleFavorite_LL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MineAdapterUtils.cancelFavorite(favoriteDataItem);
            }
        });
        holder.commentCount_TV.setText(favoriteDataItem.CommentNum);
        holder.collectCount_TV.setText(favoriteDataItem.CollectionNum);
        ImageLoadUtils.displayImage2(favoriteDataItem.PicUrl, holder.diaryPic_ASFIV);
    }

    /**
     * 专题 布局 创建
     * 
     * @param position
     * @param convertView
     * @return
     */
    private View createSpecialView(int position, View convertView) {
        View itemView = inflater.inflate(R.layout.adapter_item_mine_favor_special_ex, null);

        SwipeLayout swipeLayout = (SwipeLayout) itemView.findViewById(getSwipeLayoutResourceId(position));

        swipeLayout.addSwipeListener(new SimpleSwipeListener() {
            @Override
            public void onOpen(SwipeLayout layout) {
                super.onOpen(layout);

            }

        });
        return itemView;
    }

    /**
     * 专题 布局 数据绑定
     * 
     * @param position
     * @param convertView
     */
    private void bindSpecialView(int position, View convertView) {
        final MyFavoriteDataItem favoriteDataItem = (MyFavoriteDataItem) items.get(position).getData();

        FavoriteSpecialViewHolder holder = (FavoriteSpecialViewHolder) convertView.getTag();

        if (holder == null && convertView != null) {
            holder = new FavoriteSpecialViewHolder(convertView);
        }
        holder.specialContent_TV.setText(favoriteDataItem.Description);
        holder.specialTitle_TV.setText(favoriteDataItem.Title);
        holder.favoriteSpecialCommentCount_TV.setText(favoriteDataItem.CommentNum);
        holder.favoroteSpecialFavorCount_TV.setText(favoriteDataItem.CollectionNum);
        // 设置取消收藏点击
        holder.cancleFavorite_LL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MineAdapterUtils.cancelFavorite(favoriteDataItem);
            }
        });
        ImageLoadUtils.displayImage2(favoriteDataItem.PicUrl, holder.specialPic_ASFIV);
    }

    /**
     * 我的日记 布局 创建
     * 
     * @param position
     * @param convertView
     * @return
     */
    private View createMyDiaryView(int position, View convertView) {
        View itemView = inflater.inflate(R.layout.adapter_item_mine_diary_ex, null);

        SwipeLayout swipeLayout = (SwipeLayout) itemView.findViewById(getSwipeLayoutResourceId(position));

        swipeLayout.addSwipeListener(new SimpleSwipeListener() {
            @Override
            public void onOpen(SwipeLayout layout) {
                super.onOpen(layout);

            }

        });
        return itemView;
    }

    /**
     * 我的日记 布局 数据绑定
     * 
     * @param position
     */
    private void bindMyDiaryView(int position, View convertView) {
        MyDiaryViewHolder holder = (MyDiaryViewHolder) convertView.getTag();

        final DiaryDataItem diaryDataItem = (DiaryDataItem) items.get(position).getData();

        if (holder == null && convertView != null) {
            holder = new MyDiaryViewHolder(convertView);
        }

        // The date block and divider appear only on the first diary of a day. The divider stays
        // hidden at position 0 and shows on later first-of-day rows.
        if (diaryDataItem.isFirstDiaryToday) {// 是否是当天的第一个日记
            // 分割线是否显示
            if (position == 0) {
                holder.dividerLine_V.setVisibility(View.GONE);
            } else {
                holder.dividerLine_V.setVisibility(View.VISIBLE);
            }

            // 显示日期
            holder.diaryTime_LL.setVisibility(View.VISIBLE);
            MineAdapterUtils.setDateLabels(holder.publishMonth_TV, holder.publishDay_TV, diaryDataItem.AddTime);

        } else {
            // INVISIBLE keeps the date block's space in the layout, whereas GONE removes the
            // divider's space.
            holder.diaryTime_LL.setVisibility(View.INVISIBLE);
            holder.dividerLine_V.setVisibility(View.GONE);
        }

        // 日记内容
        holder.diaryContent_TV.setText(diaryDataItem.Content);

        // 评论数
        holder.commentCount_TV.setText(String.valueOf(diaryDataItem.CommentNum));

        // 收藏数
        holder.favorCount_TV.setText(String.valueOf(diaryDataItem.CollectionNum));

        // 图片
        if (diaryDataItem.Pics != null && diaryDataItem.Pics.size() > 3) {
            // The count label appears only with more than three pictures; 5 pictures gives 5张图. A
            // null list, an empty list or up to three pictures hides it.
            holder.diaryPicCount_TV.setVisibility(View.VISIBLE);
            holder.diaryPicCount_TV.setText(diaryDataItem.Pics.size() + "张图");
        } else {
            holder.diaryPicCount_TV.setVisibility(View.GONE);
        }
        // The full list, possibly null, goes to DiaryPictureView whether or not the count label
        // shows.
        holder.diaryPics_DPV.setDiaryPics(diaryDataItem.Pics);

        // 点击进入日记详情
        holder.myDiary_LL.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The click event is recorded before the diary opens. NoteId and NoteVersion are
                // read at click time from the item captured at bind time.
                UmengEventUtil.onEvent(context, "b_btn_diary_entry_f_m_h_click");

                UrlOpener.openDiary(context, diaryDataItem.NoteId, diaryDataItem.NoteVersion);
            }
        });
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the position itself, so an id names a slot rather than an item, and shifts after
        // removeItem or setItems.
        return position;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row returns the same ID, and each create method relies on it to find the row's
        // SwipeLayout.
        return R.id.swipe_item;
    }

    @Override
    public int getViewTypeCount() {
        return viewTypeCount;
    }

    @Override
    public int getItemViewType(int position) {
        // The ListItem's own type is passed through unchecked. generateView and fillValues switch
        // on it, and it must stay below viewTypeCount.
        return items.get(position).getType();
    }

    /**
     * Static nested, unlike the other holders, which are inner classes holding a reference to the
     * adapter. Its package-private fields are assigned by FavoriteProductViewHolder_ViewBinding
     * when ButterKnife.bind runs.
     */
    public static class FavoriteProductViewHolder {

        @BindView(R.id.asiv_mine_favorite_product_pic)
        ProductTagImageView productPic_ASFIV;

        @BindView(R.id.dtv_mine_favorite_product_desc)
        LabelHeaderTextView productDesc_LHTV;

        @BindView(R.id.tv_mine_favorite_product_multi_price)
        TextView productPrice_TV;

        @BindView(R.id.iv_mine_favorite_product_multi_price_icon)
        ImageView productPriceIcon_IV;

        @BindView(R.id.tv_mine_favorite_product_origin_price)
        TextView productOriginPrice_TV;

        @BindView(R.id.ll_address_activity_swipe_operations_delete)
        LinearLayout cancleFavorite_LL;

        @BindView(R.id.ll_mine_favorite_product_seller_info)
        View sellerInfo_V;

        @BindView(R.id.iv_mine_favorite_product_seller_country)
        ImageView sellerCountryFlag_IV;

        @BindView(R.id.tv_mine_favorite_product_seller_country)
        TextView sellerCountry_TV;

        @BindView(R.id.tv_mine_favorite_product_seller_name)
        TextView sellerName_TV;

        @BindView(R.id.pptv_mine_favorite_product_Type)
        DeliverTypeView productPostType_PPTV;

        @BindView(R.id.tv_mine_favorite_product_stock_tip)
        TextView productStockTip_TV;

        @BindView(R.id.rl_mine_favorite_product_origin_price)
        RelativeLayout productOriginPrice_RL;

        @BindView(R.id.rtv_mine_favorite_product_refunds)
        RefundsTypeView refundsType_PPTV;

        public FavoriteProductViewHolder(View itemView) {
            // ButterKnife.bind must come first: the lines after it use fields that stay null until
            // it fills them. The same order holds in every holder here.
            ButterKnife.bind(this, itemView);
            // Tagging the row lets bindProductView find this holder on later binds instead of
            // looking up the views again.
            itemView.setTag(this);
            productPic_ASFIV.setScaleRatio(1.0F);
        }
    }

    public class FavoriteLiveViewHolder {

        @BindView(R.id.asiv_mine_favorite_live_pic)
        AutoScaledFrameImageView livePic_ASFIV;

        @BindView(R.id.tv_mine_favorite_live_desc)
        TextView liveDesc_TV;

        @BindView(R.id.tv_mine_favorite_live_state)
        TextView liveState_TV;

        @BindView(R.id.ll_address_activity_swipe_operations_delete)
        LinearLayout cancleFavorite_LL;

        public FavoriteLiveViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
            itemView.setTag(this);
            livePic_ASFIV.setScaleRatio(1.0F);
            livePic_ASFIV.setScaleType(ImageView.ScaleType.CENTER_CROP);

        }
    }

    public class FavoriteDiaryViewHolder {

        @BindView(R.id.asiv_mine_favorite_diary_pic)
        AutoScaledFrameImageView diaryPic_ASFIV;

        @BindView(R.id.ll_address_activity_swipe_operations_delete)
        LinearLayout cancleFavorite_LL;

        @BindView(R.id.tv_mine_favorite_diary_desc)
        TextView diaryContent_TV;

        @BindView(R.id.tv_item_mine_favorite_diary_comment_count)
        TextView commentCount_TV;

        @BindView(R.id.tv_item_mine_favorite_diary_favor_count)
        TextView collectCount_TV;

        public FavoriteDiaryViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
            itemView.setTag(this);

            diaryPic_ASFIV.setScaleRatio(1.0F);
            diaryPic_ASFIV.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    public class FavoriteSpecialViewHolder {

        @BindView(R.id.asiv_mine_favorite_special_pic)
        AutoScaledFrameImageView specialPic_ASFIV;

        @BindView(R.id.tv_mine_favorite_special_title)
        TextView specialTitle_TV;

        @BindView(R.id.tv_mine_favorite_special_desc)
        TextView specialContent_TV;

        @BindView(R.id.ll_address_activity_swipe_operations_delete)
        LinearLayout cancleFavorite_LL;

        @BindView(R.id.tv_item_mine_favorite_special_comment_count)
        TextView favoriteSpecialCommentCount_TV;

        @BindView(R.id.tv_item_mine_favorite_special_favor_count)
        TextView favoroteSpecialFavorCount_TV;

        public FavoriteSpecialViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
            itemView.setTag(this);

            specialPic_ASFIV.setScaleRatio(1.0F);
            specialPic_ASFIV.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    public class MyDiaryViewHolder {

        @BindView(R.id.ll_mine_favorite_diary_main_info)
        LinearLayout myDiary_LL;

        @BindView(R.id.ll_item_mine_diary_time)
        LinearLayout diaryTime_LL;

        @BindView(R.id.tv_item_mine_diary_publish_day)
        TextView publishDay_TV;

        @BindView(R.id.tv_item_mine_diary_publish_month)
        TextView publishMonth_TV;

        @BindView(R.id.dpv_item_mine_diary_pics)
        DiaryPictureView diaryPics_DPV;

        @BindView(R.id.tv_item_mine_diary_content)
        TextView diaryContent_TV;

        @BindView(R.id.tv_item_mine_diary_comment_count)
        TextView commentCount_TV;

        @BindView(R.id.tv_item_mine_diary_favor_count)
        TextView favorCount_TV;

        @BindView(R.id.tv_item_mine_diary_pic_count)
        TextView diaryPicCount_TV;

        @BindView(R.id.v_item_mine_diary_divider)
        View dividerLine_V;

        @BindView(R.id.ll_address_activity_swipe_operations_delete)
        LinearLayout cancleFavorite_LL;

        public MyDiaryViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
            itemView.setTag(this);
        }

    }
}
