/*
 * Shows the user's followed sellers on a home tab as a pull-to-refresh list grouped into living,
 * upcoming and ended sections. onCreate adds the tab plug and registers message handlers. onAttach
 * binds the views and asks dataService for follower ids. dataService answers by message, and the
 * handlers call onRefreshCompleted, which rebuilds displayDataSource from Integer section and
 * footer markers plus the followed Follower items. liveAdapter maps each entry to a view type and
 * draws followers with one of three lazily built ItemBinders. The fields isRefreshing, timeOffset,
 * serverTime and total are shared between the handlers, the countdown code and the footer, and
 * onDetach empties the service list so the next attach starts fresh.
 */
package com.mimevio.shop.cases.home;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.download.util.StringUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.momock.app.App;
import com.momock.app.Case;
import com.momock.app.ICase;
import com.momock.binder.IContainerBinder;
import com.momock.binder.IItemBinder;
import com.momock.binder.ItemBinder;
import com.momock.binder.ViewBinder;
import com.momock.binder.container.HorPlainListViewBinder;
import com.momock.binder.container.ListViewBinder;
import com.momock.binder.container.PlainGridViewBinder;
import com.momock.data.DataList;
import com.momock.dialog.HoloDialogFragment;
import com.momock.event.EventArgs;
import com.momock.event.IEventHandler;
import com.momock.holder.DialogHolder;
import com.momock.holder.FragmentHolder;
import com.momock.holder.TextHolder;
import com.momock.holder.ViewHolder;
import com.momock.message.IMessageHandler;
import com.momock.message.Message;
import com.momock.service.IImageService;
import com.momock.service.IMessageService;
import com.momock.service.IRService;
import com.momock.util.Convert;
import com.momock.util.FileHelper;
import com.momock.util.Logger;
import com.momock.util.SystemHelper;
import com.momock.widget.HorPlainListView;
import com.momock.widget.PlainGridView;
import com.umeng.analytics.MobclickAgent;
import com.mimevio.shop.R;
import com.mimevio.shop.models.Follower;
import com.mimevio.shop.models.LiveFilter;
import com.mimevio.shop.models.LiveItem;
import com.mimevio.shop.outlet.FavorateTabPlug;
import com.mimevio.shop.services.IAccountService;
import com.mimevio.shop.services.IConfigService;
import com.mimevio.shop.services.IDataService;
import com.mimevio.shop.ui.activity.ConversationActivity;
import com.mimevio.shop.ui.activity.MyLiveActivity;
import com.mimevio.shop.ui.activity.ProductsByLiveActivity;
import com.mimevio.shop.ui.activity.SellerHomeActivity;
import com.mimevio.shop.ui.view.LoadingMoreView;
import com.mimevio.shop.util.ActivityHelper;
import com.mimevio.shop.util.CountTimer;
import com.mimevio.shop.util.DateUtil;
import com.mimevio.shop.util.DensityHelper;
import com.mimevio.shop.util.DeviceUtil;
import com.mimevio.shop.util.GlobalUtil;
import com.mimevio.shop.util.JsonUtil;
import com.mimevio.shop.util.PicUrlHelper;
import com.mimevio.shop.widgets.IconFontTextView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class FavorateMyFolloweeCase extends Case<Fragment> {
    // 正在更新数据
    boolean isRefreshing = false;

    /**
     * Looks up string resources by a built name ("icon_font_kind_" plus the kind's IconUrl) to get
     * the icon-font glyph for a category.
     */
    @Inject
    IRService rService;

    /**
     * Every dataService request in this case reports back through a message key on this service,
     * and the handlers below react to those keys.
     */
    @Inject
    IMessageService messageService;

    /**
     * Owns the follower list, the stored id list and the "all loaded" flag that onRefreshCompleted
     * reads. Its requests finish by posting messages, not by returning data.
     */
    @Inject
    IDataService dataService;

    /**
     * Loads the preview pictures of living sellers into their grid cells.
     */
    @Inject
    IImageService imageService;

    @Inject
    IConfigService configService;

    @Inject
    IAccountService accountService;

    /**
     * Gives access to the filterKinds.json asset and to the countdown colours.
     */
    @Inject
    Resources resources;

    /**
     * Header row above the list. A tap resets both new-product badges and opens MyLiveActivity.
     */
    RelativeLayout rlHomeFavoriteLiveItem;
    /**
     * Text of the header row. showNewProductNumber rewrites it after attach.
     */
    TextView tvNewProductsNum;
    /**
     * Main list. It stays hidden (GONE) from the first request until a loaded, loaded-all or
     * failure message makes it visible.
     */
    PullToRefreshListView pullToRefreshView;
    /**
     * Full-screen loading overlay. It is shown only by refreshShow and hidden by the success,
     * failure, loaded-all and top or unfollow result handlers.
     */
    View globalLoading;

    /**
     * 收藏卖家页面Tab标签
     */
    FavorateTabPlug self = new FavorateTabPlug(R.drawable.order_tab_normal, R.drawable.favorate_tab_sel,
            R.string.home_favorate_seller, FragmentHolder.create(R.layout.case_home_favorate_my_follower, this), 0);

    /**
     * 1h的时间
     */
    private final int MILLIS_ONE_HOUR = 1000 * 60 * 60;

    /**
     * 1分钟的时间
     */
    private final int MILLIS_ONE_MINUTE = 1 * 60 * 1000;

    /**
     * 1s的时间
     */
    private final int MILLIS_ONE_SECOND = 1 * 1000;

    /**
     * 数据显示的容器
     */
    DataList<Object> displayDataSource;

    /**
     * 正在直播的卖家
     */
    int LIVING_FLAG = 0xFF;
    /**
     * 将要直播的卖家
     */
    int COMMING_FLAG = 0xFE;
    /**
     * 历史直播的卖家
     */
    int HISTORY_FLAG = 0xFC;

    /**
     * 正在直播和将要直播的分隔线
     */
    int THE_DIVIDER = 8;

    /**
     * 按分类显示的分隔线
     */
    final int VIEW_TYPE_CATEGORY = 5;
    /**
     * 正在直播的卖家放在一起
     */
    final int VIEW_TYPE_LIVING = 0;
    /**
     * 正在更新
     */
    final int VIEW_TYPE_REFRESHING = 1;
    /**
     * 刷新失败
     */
    final int VIEW_TYPE_REFRESH_FAIL = 2;
    /**
     * 收藏卖家为空
     */
    final int VIEW_TYPE_ALL_EMPTY = 3;
    /**
     * 收藏卖家list列表完毕
     */
    final int VIEW_TYPE_FINISH_DIVIDER = 4;

    /**
     * 即将直播
     */
    final int VIEW_TYPE_COMMING = 6;

    /**
     * 直播已结束
     */
    final int VIEW_TYPE_HISTORY = 7;

    /**
     * 分隔线
     */
    final int VIEW_THE_DIVIDER = 8;

    /**
     * 最大VIEW的个数
     */
    final int VIEW_TYPE_MAX = 9;

    /**
     * listview的adapter
     */
    liveAdapter adapter;

    /**
     * 已关注的买手数量
     */
    int total;

    ListViewBinder favorateMyFollowerSellersListBinder;
    ListViewBinder emptyBinder;

    /**
     * 收藏的卖家正在直播的binder
     */
    ItemBinder favorateMyFollowerLivingBinder;

    /**
     * 收藏的卖家模板正在将要直播的binder
     */
    ItemBinder favorateMyFollowerCommingBinder;

    /**
     * 直播已经结束的binder
     */
    ItemBinder favorateMyFollowerHistoryBinder;

    /**
     * get the binder of all living.
     */
    HorPlainListViewBinder lvKindBinder;
    /**
     * Category list read once from the assets. It stays null if reading or parsing failed, so the
     * next call to getNativeKinds tries again.
     */
    List<LiveFilter.KindFilter> nativeKinds;

    /**
     * One grid binder shared by every living row's preview grid, built on first use.
     */
    PlainGridViewBinder previewPicsBinder;

    /**
     * Server time string taken from the sender of the loaded message. It is the "now" used for the
     * ended-ago text of rows whose start time has passed.
     */
    String serverTime;
    /**
     * Server clock minus device clock, in milliseconds. For example, server 10:00:05 against
     * device 10:00:00 gives +5000, and that value is added to System.currentTimeMillis() wherever
     * a remaining time is computed.
     */
    long timeOffset;

    boolean isFollowOperaDone;

    /**
     * Countdown timers started for living rows, cancelled when the case detaches.
     */
    List<CountTimer> countTimers = new ArrayList<CountTimer>();

    /**
     * Set once the unfollow result handler has been registered.
     */
    boolean cancelFollowHandlerAdded;

    /**
     * @Title: default constructor
     * @Description: default constructor
     * @param parent parent Case
     */
    public FavorateMyFolloweeCase(ICase<?> parent) {
        // The parent is later cast to HomeFavorateCase in the header click, so this case must be
        // created under that parent type.
        super(parent);
    }

    /**
     * Runs once for the case's lifetime. It adds the tab plug and registers the handlers for top,
     * ids, list and failure results; the unfollow handler is registered separately in onActivate.
     */
    @Override
    public void onCreate() {
        // Adds the tab to the home container outlet. run() later makes it the active plug.
        getOutlet("outlet://home-favorate-container").addPlug(self);

        // Result of making a seller always-on-top. Null data means success. A non-null string is
        // the error to show, and an empty string falls back to the generic error text.
        messageService.addHandler("msg://make_always_top_succ_or_fail", new IMessageHandler() {

            @Override
            public void process(Object sender, Message msg) {
                // Messages can arrive before onAttach or after detach. This guard keeps the
                // handler away from the view fields while they are null or stale.
                if (isAttached()) {
                    globalLoading.setVisibility(View.GONE);
                    if (msg.getData() != null) {
                        String message = (String) msg.getData();
                        if (message.length() <= 0) {
                            message = TextHolder.get(R.string.general_error_tip).getText();
                        }
                        GlobalUtil.shortToast(getAttachedObject().getActivity(), message);
                    } else {
                        GlobalUtil.shortToast(getAttachedObject().getActivity(),
                                TextHolder.get(R.string.home_favorate_follower_succ).getText());
                    }
                }
            }

        });

        // Same convention as the make-top handler: null data means success and an empty error
        // string becomes the generic error. Success reuses the same success text.
        messageService.addHandler("msg://cancel_always_top_succ_or_fail", new IMessageHandler() {

            @Override
            public void process(Object sender, Message msg) {
                if (isAttached()) {
                    globalLoading.setVisibility(View.GONE);
                    if (msg.getData() != null) {
                        String message = (String) msg.getData();
                        if (message.length() <= 0) {
                            message = TextHolder.get(R.string.general_error_tip).getText();
                        }
                        GlobalUtil.shortToast(getAttachedObject().getActivity(), message);
                    } else {
                        GlobalUtil.shortToast(getAttachedObject().getActivity(),
                                TextHolder.get(R.string.home_favorate_follower_succ).getText());
                    }
                }
            }

        });

        // Second step of a load. After the ids arrive the list request always goes out, even when
        // the message carries an error. Non-null data is an error text shown in a dialog whose
        // retry button starts again from the ids step.
        messageService.addHandler("msg://home_favorite_my_follower_id_loaded", new IMessageHandler() {

            @Override
            public void process(Object sender, Message msg) {
                if (isAttached()) {
                    dataService.refreshFavoriteLiveMyFollowerSellersList();
                    if (msg.getData() != null) {
                        String error = TextHolder.get(R.string.general_error_tip).getText();
                        error = (String) msg.getData();
                        // The dialog has no title, a cancel button with no handler, and a retry
                        // button. Its message is the error string taken from the message data.
                        DialogHolder
                                .create(null, TextHolder.get(error), TextHolder.get(R.string.alert_dialog_cancel),
                                        null, TextHolder.get(R.string.alert_dialog_retry), new IEventHandler<EventArgs>() {

                                            @Override
                                            public void process(Object sender, EventArgs e) {
                                                // Retry repeats the whole chain: ids, then this
                                                // handler, then the list request.
                                                dataService.getFavoriteMyFollowerSellersListIds();
                                            }

                                        }).show(getAttachedObject().getActivity());
                    }
                }
            }

        });

        // 加载数据成功
        messageService.addHandler("msg://home_favorite_my_follower_loaded", new IMessageHandler() {
            @Override
            public void process(Object sender, Message msg) {
                // The sender of this message is the server time string, not a follower. It may be
                // null, and onSetTimeOffset then falls back to the device clock.
                if (isAttached()) {
                    serverTime = (String) sender;
                    // The offset must be set before onRefreshCompleted runs, because the rows it
                    // rebuilds compute their countdowns from timeOffset.
                    onSetTimeOffset(serverTime);
                    pullToRefreshView.setVisibility(View.VISIBLE);
                    // Ends the pull-to-refresh animation and clears isRefreshing, so the next
                    // scroll to the last item can request another page.
                    pullToRefreshView.onRefreshComplete();
                    isRefreshing = false;
                    globalLoading.setVisibility(View.GONE);
                    // false means not failed. While the loaded flag is still false and followers
                    // exist, the list ends with the loading-more footer.
                    onRefreshCompleted(false);
                }
            }
        });

        // On failure the list is rebuilt with isFail=true, so a tap-to-retry footer is added
        // unless the service already reports everything loaded. The message data, when present,
        // replaces the generic error toast text.
        messageService.addHandler("msg://home_favorite_my_follower_fail", new IMessageHandler() {
            @Override
            public void process(Object sender, Message msg) {
                if (isAttached()) {
                    pullToRefreshView.onRefreshComplete();
                    isRefreshing = false;
                    pullToRefreshView.setVisibility(View.VISIBLE);
                    globalLoading.setVisibility(View.GONE);
                    onRefreshCompleted(true);

                    String message = TextHolder.get(R.string.general_error_tip).getText();
                    if (msg.getData() != null) {
                        message = (String) msg.getData();
                    }
                    GlobalUtil.shortToast(getAttachedObject().getActivity(), message);
                }
            }
        });

        // Same UI steps as the loaded handler but without reading a server time, so timeOffset
        // keeps its last value.
        messageService.addHandler("msg://home_favorite_my_follower_loadedall_or_fail", new IMessageHandler() {
            @Override
            public void process(Object sender, Message msg) {
                if (isAttached()) {
                    isRefreshing = false;
                    globalLoading.setVisibility(View.GONE);
                    pullToRefreshView.setVisibility(View.VISIBLE);
                    pullToRefreshView.onRefreshComplete();
                    onRefreshCompleted(false);
                }
            }
        });
    }

    /**
     * the binder of the living products pics.
     * 
     * @return
     */
    private PlainGridViewBinder getProductPicBinder() {
        // Built on first call and then reused for every living row's preview grid.
        if (previewPicsBinder == null) {
            previewPicsBinder = new PlainGridViewBinder(new IItemBinder() {

                @Override
                public View onCreateItemView(View convertView, Object item, IContainerBinder container) {
                    // The size is set only when a cell is inflated; a recycled cell keeps the
                    // layout params it already has.
                    if (convertView == null) {
                        convertView = ViewHolder.create(getAttachedObject().getActivity(), R.layout.item_living_product_pic).getView();

                        // 预览图片的容器，宽度为屏幕的四分之一
                        View rlPicContainer = ViewHolder.get(convertView, R.id.rlPicContainer).getView();
                        // Cell height is a quarter of the screen width minus 6dp, so four cells
                        // fit in one row. On a 1080px-wide screen where 6dp converts to 18px, that
                        // gives 270 - 18 = 252px.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, SystemHelper.getScreenWidth(getAttachedObject().getActivity()) / 4
                                        - DensityHelper.dip2px(getAttachedObject().getActivity(), 6f));
                        rlPicContainer.setLayoutParams(params);
                    }

                    // Each item is either "picUrl@price" or just a picture URL.
                    String data = (String) item;
                    ImageView ivPreivewPic = (ImageView) ViewHolder.get(convertView, R.id.ivPreivewPic).getView();
                    // A null item leaves the cell as it is, including whatever picture and price
                    // it showed before.
                    if (data != null) {
                        // 显示图片信息
                        ivPreivewPic.setImageResource(R.drawable.image_default); // 设置默认图片
                        String picUrl;
                        int price = 0;
                        // The text is split at the first "@": "a.jpg@199" gives picUrl "a.jpg" and
                        // price 199.
                        if (data.indexOf("@") != -1) {
                            picUrl = data.substring(0, data.indexOf("@"));
                            price = Convert.toInteger(data.substring(data.indexOf("@") + 1));
                        } else {
                            picUrl = data;
                        }
                        // Loads the small-size variant of the URL, not the full picture.
                        imageService.bind(PicUrlHelper.getSmallPicUrl(picUrl), ivPreivewPic);

                        TextView tvPrice = (TextView) ViewHolder.get(convertView, R.id.tvPrice).getView();
                        // With no "@" in the item the price stays 0, so "￥0" is shown.
                        tvPrice.setText("￥" + price);
                    }

                    return convertView;
                }

            });
        }

        return previewPicsBinder;
    }

    /**
     * 显示分类
     * 
     * @return
     */
    private HorPlainListViewBinder getAllLivingsKindsBinder() {
        // The category chip binder is created once. Each chip maps IconUrl to the icon view and
        // CategoryName to the label.
        if (lvKindBinder == null) {
            ItemBinder binder = new ItemBinder(R.layout.item_all_living_kind, new int[] {
                    R.id.itvKindIcon, R.id.tvKindName
            }, new String[] {
                    "IconUrl",
                    "CategoryName"
            });

            // Replaces the icon binding: IconUrl is used as a key suffix for a font glyph string,
            // not loaded as an image. Only the icon view returns true from this setter.
            binder.addSetter(new ViewBinder.Setter() {
                @Override
                public boolean onSet(View view, String viewProp, Object obj, String key, Object val, View parent,
                        IContainerBinder container) {
                    boolean result = false;
                    if (view.getId() == R.id.itvKindIcon) {
                        String iconUri = (String) val;
                        TextView itvKindIcon = (TextView) view;
                        itvKindIcon.setText(rService.getString("icon_font_kind_" + iconUri));
                        result = true;
                    }
                    return result;
                }
            });
            lvKindBinder = new HorPlainListViewBinder(binder);
        }
        return lvKindBinder;
    }

    /**
     * Reads the filterKinds.json asset once, parses it as a JSON array and converts it into a
     * KindFilter list. Any exception is logged and leaves the field null, and the stream is closed
     * in finally whether or not parsing succeeded.
     */
    private List<LiveFilter.KindFilter> getNativeKinds() {
        if (nativeKinds == null) {
            InputStream is = null;
            try {
                is = resources.getAssets().open("filterKinds.json");
                String allKindsJson = FileHelper.readText(is);
                if (allKindsJson != null) {
                    JsonParser parser = new JsonParser();
                    JsonArray jsonArray = parser.parse(allKindsJson).getAsJsonArray();
                    nativeKinds = JsonUtil.fromJsonToList(jsonArray, LiveFilter.KindFilter.class);
                }
            } catch (Exception e) {
                Logger.error(e);
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        Logger.error(e);
                    }
                }
            }
        }
        return nativeKinds;
    }

    /**
     * onSetTimeOffset.
     * 
     * @param serverTime
     */
    private void onSetTimeOffset(String serverTime) {
        // Reset first, so the field does not keep an old offset while it is recomputed.
        timeOffset = 0;
        // Without a server time the device's own time is used, which makes the offset roughly 0
        // (only the few milliseconds between the two clock reads).
        Date serverDate = serverTime != null ? DateUtil.formatString(serverTime, "yyyy-MM-dd HH:mm:ss") : new Date();
        timeOffset = serverDate.getTime() - System.currentTimeMillis();
    }

    /**
     * onCreateCountDownTip.
     * 
     * @param itvCountdownTip
     * @param tvCountdownTip
     * @param startTime
     */
    private void onCreateCountDownTip(final TextView itvCountdownTip, final TextView tvCountdownTip, final String startTime) {
        // A recycled row may still have a running timer stored in its tag. Cancelling it stops two
        // timers from writing to the same text view.
        if (tvCountdownTip.getTag() != null) {
            CountTimer countTimer = (CountTimer) tvCountdownTip.getTag();
            countTimer.cancel();
            countTimers.remove(countTimer);
        }

        Date endDate;
        long distanceTime = 0;
        // The start time comes in as "yyyy-MM-dd HH:mm:ss". If it does not parse, distanceTime
        // stays 0 and the ended branch is taken.
        endDate = DateUtil.formatString(startTime, "yyyy-MM-dd HH:mm:ss");
        if (endDate != null) {
            // Remaining time is measured against the server clock. A start time 30 minutes after
            // the adjusted now gives 1,800,000 ms.
            distanceTime = endDate.getTime() - (System.currentTimeMillis() + timeOffset);
        }
        // More than one second left starts a one-second countdown. Otherwise the row shows how
        // long ago the time passed.
        if (distanceTime > 1000) {
            CountTimer countTimer = new CountTimer(distanceTime, 1000);
            countTimer.getOnTickEvent().addEventHandler(new IEventHandler<EventArgs>() {

                @Override
                public void process(Object sender, EventArgs e) {
                    // The sender is the remaining milliseconds. The text is HH:mm and seconds are
                    // dropped: 5,430,000 ms gives 1 hour, then 1,830,000 ms remain, which is 30
                    // minutes, so the text is "01:30".
                    long l = (Long) sender;
                    long hour = l / MILLIS_ONE_HOUR;
                    l = l % MILLIS_ONE_HOUR;
                    long minute = l / MILLIS_ONE_MINUTE;
                    l = l % MILLIS_ONE_MINUTE;
                    // Only values under 10 get a leading zero, so 100 or more hours show as three
                    // digits.
                    tvCountdownTip.setText((hour < 10 ? ("0" + hour) : ("" + hour)) + ":"
                            + (minute < 10 ? ("0" + minute) : ("" + minute)));
                    // Remaining time is taken again from the clock, not from the tick value, to
                    // choose the colour for this tick.
                    Date endDate = DateUtil.formatString(startTime, "yyyy-MM-dd HH:mm:ss");
                    long distanceTime = endDate.getTime() - (System.currentTimeMillis() + timeOffset);
                    // From 30 minutes (1,800,000 ms) down to just above 0 the highlight colour is
                    // used; above 30 minutes it is the normal colour.
                    if (distanceTime <= (MILLIS_ONE_MINUTE * 30) && distanceTime > 0) {
                        itvCountdownTip.setTextColor(resources.getColor(R.color.them_second_color));
                        tvCountdownTip.setTextColor(resources.getColor(R.color.them_second_color));
                    } else {
                        itvCountdownTip.setTextColor(resources.getColor(R.color.text_color_mylive));
                        tvCountdownTip.setTextColor(resources.getColor(R.color.text_color_mylive));
                    }
                }
            });
            // When the timer finishes, the colours are reset and "00:00" is shown. The row does
            // not switch to the ended text until it is bound again.
            countTimer.getOnFinishEvent().addEventHandler(new IEventHandler<EventArgs>() {
                @Override
                public void process(Object sender, EventArgs e) {
                    itvCountdownTip.setTextColor(resources.getColor(R.color.text_color_mylive));
                    tvCountdownTip.setTextColor(resources.getColor(R.color.text_color_mylive));
                    tvCountdownTip.setText("00:00");
                }
            });
            // The timer is kept in the view's tag so the next bind of this view can find and
            // cancel it.
            tvCountdownTip.setTag(countTimer);
            countTimers.add(countTimer);
            countTimer.start();
        } else {
            itvCountdownTip.setTextColor(resources.getColor(R.color.text_color_mylive));
            tvCountdownTip.setTextColor(resources.getColor(R.color.text_color_mylive));
            // The ended text measures from the start time to the server time string, or to the
            // device's now if no server time has arrived. "已结束" is appended after the friendly
            // time difference.
            Date currDate = null;
            if (serverTime == null) {
                currDate = new Date();
            } else {
                currDate = DateUtil.formatString(serverTime, "yyyy-MM-dd HH:mm:ss");
            }
            tvCountdownTip.setText(GlobalUtil.getFriendlyTimeDiff(endDate, currDate.getTime()) + "已结束");
        }
    }

    /**
     * Rebuilds the whole display list from the service's follower list, then creates the adapter
     * or refreshes it. isFail picks the retry footer when loading is not finished.
     */
    private void onRefreshCompleted(boolean isFail) {
        // displayDataSource is nulled in onDetach, so the first rebuild after a re-attach creates
        // a new list here.
        if (displayDataSource == null) {
            displayDataSource = new DataList<Object>();
        }

        // Batching the clear and the re-adds means the list's observers see one change, not one
        // per item.
        displayDataSource.beginBatchChange();
        displayDataSource.removeAllItems();
        if (dataService.loadFavoriteMyFollowerSellersListData() != null) {
            // total counts only followed sellers and is shown in the finish footer.
            total = 0;
            boolean isExistInProcess = false;
            // Section markers are added on the first seller of each state, so their order follows
            // the service's order. States -1, 0 and 1 are upcoming, living and ended.
            for (int i = 0; i < dataService.loadFavoriteMyFollowerSellersListData().getItemCount(); i++) {
                if (dataService.loadFavoriteMyFollowerSellersListData().getItem(i).getActivityState() == -1) {
                    if (!displayDataSource.hasItem(COMMING_FLAG)) {
                        displayDataSource.addItem(COMMING_FLAG);
                    }
                    // The divider is added only when a living seller came earlier in the list. For
                    // states [0,0,-1,-1] the result is LIVING_FLAG, f1, f2, COMMING_FLAG,
                    // THE_DIVIDER, f3, f4.
                    if (isExistInProcess && !displayDataSource.hasItem(THE_DIVIDER)) {
                        displayDataSource.addItem(THE_DIVIDER);
                    }
                } else if (dataService.loadFavoriteMyFollowerSellersListData().getItem(i).getActivityState() == 0) {
                    if (!displayDataSource.hasItem(LIVING_FLAG)) {
                        displayDataSource.addItem(LIVING_FLAG);
                    }
                    // Set on the first living seller whether or not it is followed. This is why
                    // removeLines checks again using only followed sellers.
                    isExistInProcess = true;
                } else if (dataService.loadFavoriteMyFollowerSellersListData().getItem(i).getActivityState() == 1) {
                    if (!displayDataSource.hasItem(HISTORY_FLAG)) {
                        displayDataSource.addItem(HISTORY_FLAG);
                    }
                }
                // Sellers with isBeConcerned() false stay in the service list but are neither
                // shown nor counted. A marker may therefore exist with no followed seller under
                // it.
                if (dataService.loadFavoriteMyFollowerSellersListData().getItem(i).isBeConcerned()) {
                    total++;
                    displayDataSource.addItem(dataService.loadFavoriteMyFollowerSellersListData().getItem(i));
                }
            }
        }
        // Footer choice: if everything is loaded, an empty list gets the empty view and a
        // non-empty list gets the finish footer. If not loaded and failed, the retry footer.
        // Otherwise, the empty view when there is no list or it has no items, and the loading-more
        // footer when followers exist.
        if (dataService.isFavoriteMyFollowerSellersLoaded()) {
            if (dataService.loadFavoriteMyFollowerSellersListData() != null) {
                if (dataService.loadFavoriteMyFollowerSellersListData().getItemCount() == 0) {
                    displayDataSource.addItem(VIEW_TYPE_ALL_EMPTY);
                } else {
                    displayDataSource.addItem(VIEW_TYPE_FINISH_DIVIDER);
                }
            } else {
                displayDataSource.addItem(VIEW_TYPE_ALL_EMPTY);
            }
        } else if (isFail) {
            displayDataSource.addItem(VIEW_TYPE_REFRESH_FAIL);
        } else {
            if (dataService.loadFavoriteMyFollowerSellersListData() != null
                    && dataService.loadFavoriteMyFollowerSellersListData().getItemCount() == 0) {
                displayDataSource.addItem(VIEW_TYPE_ALL_EMPTY);
            } else if (dataService.loadFavoriteMyFollowerSellersListData() == null) {
                displayDataSource.addItem(VIEW_TYPE_ALL_EMPTY);
            } else {
                displayDataSource.addItem(VIEW_TYPE_REFRESHING);
            }
        }
        // Observers are notified only here, once the list holds its final content.
        displayDataSource.endBatchChange();

        // The first rebuild creates the adapter and sets it on the list. removeLines runs only on
        // later rebuilds, and only when the service list exists.
        if (adapter == null) {
            adapter = new liveAdapter(displayDataSource);
            pullToRefreshView.setAdapter(adapter);
        } else {
            if (dataService.loadFavoriteMyFollowerSellersListData() != null) {
                removeLines();
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Drops section rows that no longer have a followed seller under them. For example, after
     * unfollowing the only living seller, both LIVING_FLAG and the divider go. COMMING_FLAG and
     * HISTORY_FLAG are never removed here.
     */
    public void removeLines() {
        boolean isExistInProcess = false;
        boolean isExistCommingShow = false;
        // This method calls getItemCount() on the service list with no null check, so it expects
        // that list to exist; onRefreshCompleted checks this before calling.
        for (int i = 0; i < dataService.loadFavoriteMyFollowerSellersListData().getItemCount(); i++) {
            if (dataService.loadFavoriteMyFollowerSellersListData().getItem(i).getActivityState() == -1
                    && dataService.loadFavoriteMyFollowerSellersListData().getItem(i).isBeConcerned()) {
                isExistCommingShow = true;
            } else if (dataService.loadFavoriteMyFollowerSellersListData().getItem(i).getActivityState() == 0
                    && dataService.loadFavoriteMyFollowerSellersListData().getItem(i).isBeConcerned()) {
                isExistInProcess = true;
            }
        }
        if (!isExistInProcess) {
            if (displayDataSource.hasItem(LIVING_FLAG)) {
                displayDataSource.removeItem(LIVING_FLAG);
            }
        }

        // The divider separates living from upcoming sellers, so it stays only while at least one
        // followed seller of each of those states exists.
        if (!isExistCommingShow || !isExistInProcess) {
            if (displayDataSource.hasItem(THE_DIVIDER)) {
                displayDataSource.removeItem(THE_DIVIDER);
            }
        }
    }

    /**
     * @Title: refreshData
     * @Description: refreshData
     */
    private void refreshData() {
        // Starts a load: the ids come back by message, and that handler then requests the list.
        isRefreshing = true;
        dataService.getFavoriteMyFollowerSellersListIds();
    }

    @Override
    public void onAttach(Fragment target) {
        // Only refTarget.get() is used within this method, while the target parameter still holds
        // the fragment, so the lookups always get a non-null fragment.
        WeakReference<Fragment> refTarget = new WeakReference<Fragment>(target);

        // The header row and its text view are looked up once per attach; showNewProductNumber
        // writes to them later.
        rlHomeFavoriteLiveItem = (RelativeLayout) ViewHolder.get(refTarget.get(), R.id.rlHomeFavoriteLiveItem).getView();

        tvNewProductsNum = (TextView) ViewHolder.get(rlHomeFavoriteLiveItem, R.id.tvNewProductsNum).getView();
        tvNewProductsNum.setText(TextHolder.get(R.string.home_favorate_follower_nuNew_productsnum).getText());
        rlHomeFavoriteLiveItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 重置新品数量为0
                ((HomeFavorateCase) getParent()).setHomeTabProNumber(0);
                // 重置收藏卖家新品数量为0
                self.setNewProductNumOfMyFollower(0);
                Intent intent = new Intent(getAttachedObject().getActivity(), MyLiveActivity.class);
                getAttachedObject().getActivity().startActivity(intent);
            }
        });

        pullToRefreshView = (PullToRefreshListView) ViewHolder.get(refTarget.get(), R.id.lvFavoriteLive).getView();
        // A transparent selector removes the list's press highlight from all rows.
        pullToRefreshView.getRefreshableView().setSelector(android.R.color.transparent);
        // The loading overlay is searched for inside the follower container, not the whole
        // fragment.
        View globalLoadingRoot = ViewHolder.get(getAttachedObject(), R.id.llHomeFavoriteMyFollowerContainer).getView();
        globalLoading = ViewHolder.get(globalLoadingRoot, R.id.fullscreen_loading_root).getView();

        // Must run after globalLoading is assigned, because refreshShow changes its visibility.
        refreshShow();
    }

    /**
     * @Title: refresh
     */
    private void refreshShow() {
        // Pull-down always restarts from the ids step, even while a load is already running.
        pullToRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
                isRefreshing = true;
                dataService.getFavoriteMyFollowerSellersListIds();
            }
        });

        // Reaching the last row asks for the next page only when no load is running. One of the
        // result handlers clears the flag again.
        pullToRefreshView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // 加载更多
                if (!isRefreshing) {
                    isRefreshing = true;
                    dataService.refreshFavoriteLiveMyFollowerSellersList();
                }
            }
        });

        // The list stays hidden and the overlay visible until a loaded, loaded-all or fail message
        // arrives.
        refreshData();
        pullToRefreshView.setVisibility(View.GONE);
        globalLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivate() {
        // Records an analytics event each time the tab becomes active.
        MobclickAgent.onEvent(getAttachedObject().getActivity(), "collect_seller_block_click");
        // Skips the reload if one is already running, so switching back to the tab during a load
        // does not send a second id request.
        if (!isRefreshing) {
            // 刷新ids,list
            isRefreshing = true;
            dataService.getFavoriteMyFollowerSellersListIds();
        }
        if (cancelFollowHandlerAdded) {
            return;
        }
        cancelFollowHandlerAdded = true;
        // Result of the unfollow started from the seller menu, whose request names this key. Null
        // data means success, and the sender is then the unfollowed Follower.
        messageService.addHandler("msg://cancel_follow_seller_succ_or_fail_4home_like", new IMessageHandler() {

            @Override
            public void process(final Object sender, final Message msg) {
                if (isAttached()) {
                    globalLoading.setVisibility(View.GONE);
                    if (msg.getData() != null) {
                        String message = (String) msg.getData();
                        if (message.length() <= 0) {
                            message = TextHolder.get(R.string.general_error_tip).getText();
                        }
                        GlobalUtil.shortToast(getAttachedObject().getActivity(), message);
                    } else {
                        Follower follower = (Follower) sender;
                        // Every entry with the same follower id is marked unfollowed locally, and
                        // the list is rebuilt without a new request, so the row disappears and
                        // total drops by one.
                        int sizeNumber = dataService.loadFavoriteMyFollowerSellersListData().getItemCount();
                        for (int i = 0; i < sizeNumber; i++) {
                            if (dataService.loadFavoriteMyFollowerSellersListData().getItem(i).getFollowerId()
                                    .equals(follower.getFollowerId())) {
                                dataService.loadFavoriteMyFollowerSellersListData().getItem(i).setBeConcerned(false);
                            }
                        }

                        onRefreshCompleted(false);
                        GlobalUtil.shortToast(getAttachedObject().getActivity(),
                                TextHolder.get(R.string.home_favorate_follower_succ).getText());
                    }
                }
            }

        });
    }

    @Override
    public void onDetach(Fragment target) {
        for (CountTimer timer : countTimers) {
            timer.cancel();
        }
        countTimers.clear();
        // Empties the service's follower list so the next attach does not show stale rows before
        // its own load finishes.
        DataList<Follower> lives = dataService.loadFavoriteMyFollowerSellersListData();
        if (lives != null) {
            lives.beginBatchChange();
            lives.removeAllItems();
            lives.endBatchChange();
        }
        // Stored ids are removed only when there are any, so the next attach starts from the ids
        // step again.
        if (StringUtils.isNotEmpty(dataService.loadFavoriteMyFollowerSellersLastIds())) {
            dataService.removeFavoriteMyFollowerSellersListIds();
        }
        // Both fields are cleared so the next onRefreshCompleted builds a new list and adapter and
        // sets them on the list view of the new attach.
        if (displayDataSource != null) {
            displayDataSource.removeAllItems();
            displayDataSource = null;
        }
        if (adapter != null) {
            adapter = null;
        }
    }

    @Override
    public void run(Object... args) {
        // Selecting this case makes its tab the active plug in the home container.
        getOutlet("outlet://home-favorate-container").setActivePlug(self);
    }

    /**
     * get favorate my follower living binder.
     * 
     * @return
     */
    public ItemBinder getFavorateMyFollowerLivingBinder() {
        // The view ids and keys are paired by position. llContainer gets EndTime, both tvSeller
        // and rlSellerNameContainer get Seller, and plvLiveKinds gets CategoryList. The setter
        // below takes over the views that need more than plain text.
        if (favorateMyFollowerLivingBinder == null) {
            favorateMyFollowerLivingBinder = new ItemBinder(R.layout.item_favorite_my_follower_living, new int[] {
                    R.id.llContainer, R.id.tvActivityName, R.id.ivSellerCountryFlag, R.id.tvCountry, R.id.tvShopAddress,
                    R.id.tvLiveBrands, R.id.plvLiveKinds, R.id.gvPreviewPics, R.id.ivSellerLogo, R.id.tvSeller,
                    R.id.rlSellerNameContainer, R.id.tvHeadCountry,
                    R.id.tvFollowersCount, R.id.tvLivesCount
            }, new String[] {
                    "EndTime",
                    "ActivityContent",
                    "Flag",
                    "Country",
                    "ShopAddress",
                    "CombineBrands",
                    "CategoryList",
                    "ProductPics",
                    "Logo",
                    "Seller",
                    "Seller",
                    "Country",
                    "FollowUserNum",
                    "ActivityCount"
            });

            favorateMyFollowerLivingBinder.addSetter(new ViewBinder.Setter() {

                @Override
                public boolean onSet(View view, String viewProp, Object obj, String key, Object val, View parent,
                        IContainerBinder container) {
                    boolean result = false;

                    // 显示预览图片
                    if (view.getId() == R.id.gvPreviewPics) {
                        // Four columns to match the quarter-width cells from getProductPicBinder.
                        PlainGridView gvPreviewPics = (PlainGridView) view;
                        gvPreviewPics.setNumColumns(4);

                        Follower follower = (Follower) obj;
                        // The grid is hidden when the seller has no pictures, so a recycled row
                        // does not keep the previous seller's grid.
                        if (follower.getProductPics() == null || follower.getProductPics().length == 0) {
                            gvPreviewPics.setVisibility(View.GONE);
                        } else {
                            gvPreviewPics.setVisibility(View.VISIBLE);

                            // At most the first four pictures are shown: six pictures become four,
                            // and three stay three.
                            List<String> picUrls = Arrays.asList(Arrays.copyOf(follower.getProductPics(),
                                    follower.getProductPics().length >= 4 ? 4 : follower.getProductPics().length));

                            // 绑定图片数据
                            getProductPicBinder().bind(gvPreviewPics, new DataList(picUrls), true);
                        }

                        result = true;
                    } else if (view.getId() == R.id.plvLiveKinds) {
                        // 显示主营分类
                        @SuppressWarnings("unchecked")
                        List<LiveFilter.KindFilter> serverKinds = (List<LiveFilter.KindFilter>) val;
                        DataList<LiveFilter.KindFilter> datas = new DataList<LiveFilter.KindFilter>();
                        for (LiveFilter.KindFilter nativeKind : getNativeKinds()) {
                            for (LiveFilter.KindFilter serverKind : serverKinds) {
                                if (serverKind.getCategoryId().equals(nativeKind.getCategoryId())) {
                                    datas.addItem(nativeKind);
                                }
                            }
                        }
                        HorPlainListView plvKinds = (HorPlainListView) view;
                        getAllLivingsKindsBinder().bind(plvKinds, datas, true);

                        result = true;
                    } else if (view.getId() == R.id.llContainer) {
                        // 如果剩余时间少于30分钟，则显示红色
                        TextView itvCountdownTip = (TextView) ViewHolder.get(view, R.id.itvTime).getView();
                        TextView tvCountdownTip = (TextView) ViewHolder.get(view, R.id.tvTime).getView();
                        String startTime = (String) val;

                        Date endDate;
                        long distanceTime = 0;
                        endDate = DateUtil.formatString(startTime, "yyyy-MM-dd HH:mm:ss");
                        if (endDate != null) {
                            distanceTime = endDate.getTime() - (System.currentTimeMillis() + timeOffset);
                        }

                        // The first colour is set here for this bind; the countdown ticks then
                        // keep it current.
                        if (distanceTime <= (MILLIS_ONE_MINUTE * 30) && distanceTime > 0) {
                            itvCountdownTip.setTextColor(resources.getColor(R.color.them_second_color));
                            tvCountdownTip.setTextColor(resources.getColor(R.color.them_second_color));
                        } else {
                            itvCountdownTip.setTextColor(resources.getColor(R.color.text_color_mylive));
                            tvCountdownTip.setTextColor(resources.getColor(R.color.text_color_mylive));
                        }

                        final Follower follower = (Follower) obj;
                        IconFontTextView itvMore = (IconFontTextView) ViewHolder.get(view, R.id.itvMore).getView();
                        // The menu order must match onSellerLiveOptionMenuItemClick: 0 sends a
                        // message, 1 follows or unfollows, 2 sets or clears always-on-top, and 3
                        // cancels with no action.
                        itvMore.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                HoloDialogFragment
                                        .createBuilder(getAttachedObject().getActivity())
                                        .setTitle(TextHolder.get(follower.getSeller()))
                                        .setItems(new String[] {
                                                TextHolder.get(R.string.home_favorate_follower_send_message).getText(),
                                                follower.isBeConcerned() ? TextHolder.get(R.string.home_favorate_follower_cancel_follow)
                                                        .getText()
                                                        : TextHolder.get(R.string.home_favorate_follower_follow).getText(),
                                                follower.isTop() ? TextHolder.get(R.string.home_favorate_follower_cancel_always_top)
                                                        .getText() : TextHolder.get(R.string.home_favorate_follower_always_top)
                                                        .getText(), TextHolder.get(R.string.alert_dialog_cancel).getText()
                                        }, new HoloDialogFragment.OnItemClickListener() {

                                            @Override
                                            public void onItemClickListener(String item, int position, Object data) {
                                                Follower follower = (Follower) data;
                                                onSellerLiveOptionMenuItemClick(follower, position);
                                            }
                                        }).setData(follower).show();
                            }

                        });

                        // Starts or replaces this row's timer. It also overwrites the colours set
                        // above on every tick.
                        onCreateCountDownTip(itvCountdownTip, tvCountdownTip, startTime);
                        result = true;
                    } else if (view.getId() == R.id.tvFollowersCount) {
                        Follower follower = (Follower) obj;
                        TextView tvFollowersCount = (TextView) ViewHolder.get(view, R.id.tvFollowersCount).getView();
                        int number = follower.getFollowUserNum();
                        // Follower counts above 9999 are capped: 12000 shows as "9999+" and 9999
                        // shows as "9999".
                        String userNumber = number > 9999 ? "9999+" : (number + "");
                        tvFollowersCount.setText(userNumber);
                        result = true;
                    } else if (view.getId() == R.id.tvLivesCount) {
                        Follower follower = (Follower) obj;
                        TextView tvLivesCount = (TextView) ViewHolder.get(view, R.id.tvLivesCount).getView();
                        int number = follower.getActivityCount();
                        // Live counts are capped at 999, so 1500 shows as "999+".
                        String userNumber = number > 999 ? "999+" : (number + "");
                        tvLivesCount.setText(userNumber);
                        result = true;
                    } else if (view.getId() == R.id.rlSellerNameContainer) {
                        final Follower follower = (Follower) obj;
                        View vellerNameContainer = ViewHolder.get(view, R.id.rlSellerNameContainer).getView();
                        vellerNameContainer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                App.get().getDataSet().setData("data://curr_seller_id", follower.getSellerId());
                                ActivityHelper.startActivity(getAttachedObject().getActivity(), SellerHomeActivity.class);
                            }

                        });
                        result = true;
                    }
                    return result;
                }
            });
        }
        return this.favorateMyFollowerLivingBinder;
    }

    /**
     * get favorate my follower comming binder.
     * 
     * @return
     */
    public ItemBinder getFavorateMyFollowerCommingBinder() {
        // Upcoming rows have no countdown or preview grid. llBrandsAndKinds receives CategoryList
        // and builds a notice with the start time, brands and categories.
        if (favorateMyFollowerCommingBinder == null) {
            favorateMyFollowerCommingBinder = new ItemBinder(R.layout.item_favorite_my_follower_comming, new int[] {
                    R.id.llContainer, R.id.tvActivityName, R.id.ivSellerLogo, R.id.tvSeller, R.id.rlSellerNameContainer, R.id.tvHeadCountry,
                    R.id.tvFollowersCount, R.id.tvLivesCount, R.id.llBrandsAndKinds
            }, new String[] {
                    "EndTime",
                    "ActivityContent",
                    "Logo",
                    "Seller",
                    "Seller",
                    "Country",
                    "FollowUserNum",
                    "ActivityCount",
                    "CategoryList"
            });

            favorateMyFollowerCommingBinder.addSetter(new ViewBinder.Setter() {

                @Override
                public boolean onSet(View view, String viewProp, Object obj, String key, Object val, View parent,
                        IContainerBinder container) {
                    boolean result = false;
                    if (view.getId() == R.id.llBrandsAndKinds) {
                        // 显示直播信息
                        final View viewContent = view;
                        TextView tvBrandsAndKinds = (TextView) ViewHolder.get(viewContent, R.id.tvBrandsAndKinds).getView();
                        final TextView tvActivityName = (TextView) ViewHolder.get(viewContent, R.id.tvActivityName).getView();
                        View llShowActivityName = ViewHolder.get(viewContent, R.id.llShowActivityName).getView();
                        final TextView tvShowActivityName = (TextView) ViewHolder.get(llShowActivityName, R.id.tvShowActivityName).getView();
                        final IconFontTextView itvArraw = (IconFontTextView) ViewHolder.get(llShowActivityName, R.id.itvArraw).getView();

                        Follower follower = (Follower) obj;
                        @SuppressWarnings("unchecked")
                        List<LiveFilter.KindFilter> serverKinds = (List<LiveFilter.KindFilter>) val;
                        DataList<LiveFilter.KindFilter> datas = new DataList<LiveFilter.KindFilter>();
                        // Same intersection with the local category list as in the living binder,
                        // keeping asset order.
                        for (LiveFilter.KindFilter nativeKind : getNativeKinds()) {
                            for (LiveFilter.KindFilter serverKind : serverKinds) {
                                if (serverKind.getCategoryId().equals(nativeKind.getCategoryId())) {
                                    datas.addItem(nativeKind);
                                }
                            }
                        }

                        String brandsAndkinds = "";
                        // The begin time is shown in a month-day hour:minute pattern in the
                        // device's default time zone.
                        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日HH:mm");
                        String liveNotice = sdf.format(Convert.toDate(follower.getBeginTime()));
                        int length = datas.getItemCount();
                        String[] brands = new String[length];
                        // Only the category names are collected, so ["Bags", "Shoes"] gives "Bags,
                        // Shoes". With no matching categories the text is an empty string.
                        for (int i = 0; i < length; i++) {
                            brands[i] = datas.getItem(i).getCategoryName();
                        }

                        if (brands != null && brands.length > 0) {
                            brandsAndkinds += TextUtils.join(", ", brands);
                        } else {
                            brandsAndkinds += "";
                        }

                        // String resources are joined and parsed as HTML, so the resources may
                        // carry markup such as colours; the brand and category values are placed
                        // into that markup.
                        Spanned spliveNotice = Html.fromHtml(TextHolder.get(R.string.home_favorate_follower_live_notice, liveNotice)
                                .getText()
                                + TextHolder.get(R.string.home_favorate_follower_combine_brands_tip).getText()
                                + TextHolder.get(R.string.home_favorate_follower_combine_brands, follower.getCombineBrands())
                                        .getText()
                                + TextHolder.get(R.string.home_favorate_follower_category_name_tip).getText()
                                + TextHolder.get(R.string.home_favorate_follower_category_name, brandsAndkinds)
                                        .getText());
                        tvBrandsAndKinds.setText(spliveNotice);

                        // isShown() is also false while the row is not yet attached to the window
                        // or a parent is hidden, so a freshly bound row usually starts collapsed.
                        if (tvActivityName.isShown()) {
                            tvActivityName.setVisibility(View.VISIBLE);
                            tvShowActivityName.setText("收起显示直播介绍");
                            itvArraw.setText(TextHolder.get(R.string.icon_font_arrow_up).getText());
                        } else {
                            tvActivityName.setVisibility(View.GONE);
                            tvShowActivityName.setText("点击显示直播介绍");
                            itvArraw.setText(TextHolder.get(R.string.icon_font_arrow_down).getText());
                        }

                        // Each tap flips the activity intro between shown and hidden and swaps the
                        // label and arrow to match.
                        llShowActivityName.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                if (tvActivityName.isShown()) {
                                    tvActivityName.setVisibility(View.GONE);
                                    tvShowActivityName.setText("点击显示直播介绍");
                                    itvArraw.setText(TextHolder.get(R.string.icon_font_arrow_down).getText());
                                } else {
                                    tvActivityName.setVisibility(View.VISIBLE);
                                    tvShowActivityName.setText("收起显示直播介绍");
                                    itvArraw.setText(TextHolder.get(R.string.icon_font_arrow_up).getText());
                                }
                            }
                        });

                        result = true;
                    } else if (view.getId() == R.id.llContainer) {
                        // Upcoming rows have no row-level click (the adapter adds none), so this
                        // menu and the name link are their only actions.
                        final Follower follower = (Follower) obj;
                        IconFontTextView itvMore = (IconFontTextView) ViewHolder.get(view, R.id.itvMore).getView();
                        itvMore.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                HoloDialogFragment
                                        .createBuilder(getAttachedObject().getActivity())
                                        .setTitle(TextHolder.get(follower.getSeller()))
                                        .setItems(new String[] {
                                                TextHolder.get(R.string.home_favorate_follower_send_message).getText(),
                                                follower.isBeConcerned() ? TextHolder.get(R.string.home_favorate_follower_cancel_follow)
                                                        .getText()
                                                        : TextHolder.get(R.string.home_favorate_follower_follow).getText(),
                                                follower.isTop() ? TextHolder.get(R.string.home_favorate_follower_cancel_always_top)
                                                        .getText() : TextHolder.get(R.string.home_favorate_follower_always_top)
                                                        .getText(), TextHolder.get(R.string.alert_dialog_cancel).getText()
                                        }, new HoloDialogFragment.OnItemClickListener() {

                                            @Override
                                            public void onItemClickListener(String item, int position, Object data) {
                                                Follower follower = (Follower) data;
                                                onSellerLiveOptionMenuItemClick(follower, position);
                                            }
                                        }).setData(follower).show();
                            }

                        });
                        result = true;
                    } else if (view.getId() == R.id.tvFollowersCount) {
                        Follower follower = (Follower) obj;
                        TextView tvFollowersCount = (TextView) ViewHolder.get(view, R.id.tvFollowersCount).getView();
                        int number = follower.getFollowUserNum();
                        String userNumber = number > 9999 ? "9999+" : (number + "");
                        tvFollowersCount.setText(userNumber);
                        result = true;
                    } else if (view.getId() == R.id.tvLivesCount) {
                        Follower follower = (Follower) obj;
                        TextView tvLivesCount = (TextView) ViewHolder.get(view, R.id.tvLivesCount).getView();
                        int number = follower.getActivityCount();
                        String userNumber = number > 999 ? "999+" : (number + "");
                        tvLivesCount.setText(userNumber);
                        result = true;
                    } else if (view.getId() == R.id.rlSellerNameContainer) {
                        final Follower follower = (Follower) obj;
                        View vellerNameContainer = ViewHolder.get(view, R.id.rlSellerNameContainer).getView();
                        vellerNameContainer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                App.get().getDataSet().setData("data://curr_seller_id", follower.getSellerId());
                                ActivityHelper.startActivity(getAttachedObject().getActivity(), SellerHomeActivity.class);
                            }

                        });
                        result = true;
                    }

                    return result;
                }
            });
        }
        return this.favorateMyFollowerCommingBinder;
    }

    /**
     * get history favorate my follower.
     * 
     * @return
     */
    public ItemBinder getFavorateMyFollowerHistoryBinder() {
        // Ended rows bind only the logo, name, country and counts; llContainer gets EndTime but is
        // used only to hook up the menu.
        if (favorateMyFollowerHistoryBinder == null) {
            favorateMyFollowerHistoryBinder = new ItemBinder(R.layout.item_favorite_my_follower, new int[] {
                    R.id.llContainer, R.id.ivSellerLogo, R.id.tvSeller, R.id.rlSellerNameContainer, R.id.tvHeadCountry, R.id.tvFollowersCount,
                    R.id.tvLivesCount
            }, new String[] {
                    "EndTime",
                    "Logo",
                    "Seller",
                    "Seller",
                    "Country",
                    "FollowUserNum",
                    "ActivityCount"
            });

            favorateMyFollowerHistoryBinder.addSetter(new ViewBinder.Setter() {

                @Override
                public boolean onSet(View view, String viewProp, Object obj, String key, Object val, View parent,
                        IContainerBinder container) {
                    boolean result = false;
                    // Same more-menu wiring as the other binders, with the same item order.
                    if (view.getId() == R.id.llContainer) {
                        final Follower follower = (Follower) obj;
                        IconFontTextView itvMore = (IconFontTextView) ViewHolder.get(view, R.id.itvMore).getView();
                        itvMore.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                HoloDialogFragment
                                        .createBuilder(getAttachedObject().getActivity())
                                        .setTitle(TextHolder.get(follower.getSeller()))
                                        .setItems(new String[] {
                                                TextHolder.get(R.string.home_favorate_follower_send_message).getText(),
                                                follower.isBeConcerned() ? TextHolder.get(R.string.home_favorate_follower_cancel_follow)
                                                        .getText()
                                                        : TextHolder.get(R.string.home_favorate_follower_follow).getText(),
                                                follower.isTop() ? TextHolder.get(R.string.home_favorate_follower_cancel_always_top)
                                                        .getText() : TextHolder.get(R.string.home_favorate_follower_always_top)
                                                        .getText(), TextHolder.get(R.string.alert_dialog_cancel).getText()
                                        }, new HoloDialogFragment.OnItemClickListener() {

                                            @Override
                                            public void onItemClickListener(String item, int position, Object data) {
                                                Follower follower = (Follower) data;
                                                onSellerLiveOptionMenuItemClick(follower, position);
                                            }
                                        }).setData(follower).show();
                            }

                        });
                        result = true;
                    } else if (view.getId() == R.id.tvFollowersCount) {
                        Follower follower = (Follower) obj;
                        TextView tvFollowersCount = (TextView) ViewHolder.get(view, R.id.tvFollowersCount).getView();
                        int number = follower.getFollowUserNum();
                        String userNumber = number > 9999 ? "9999+" : (number + "");
                        tvFollowersCount.setText(userNumber);
                        result = true;
                    } else if (view.getId() == R.id.tvLivesCount) {
                        Follower follower = (Follower) obj;
                        TextView tvLivesCount = (TextView) ViewHolder.get(view, R.id.tvLivesCount).getView();
                        int number = follower.getActivityCount();
                        String userNumber = number > 999 ? "999+" : (number + "");
                        tvLivesCount.setText(userNumber);
                        result = true;
                    } else if (view.getId() == R.id.rlSellerNameContainer) {
                        final Follower follower = (Follower) obj;
                        View vellerNameContainer = ViewHolder.get(view, R.id.rlSellerNameContainer).getView();
                        vellerNameContainer.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                App.get().getDataSet().setData("data://curr_seller_id", follower.getSellerId());
                                ActivityHelper.startActivity(getAttachedObject().getActivity(), SellerHomeActivity.class);
                            }

                        });
                        result = true;
                    }
                    return result;
                }
            });
        }
        return this.favorateMyFollowerHistoryBinder;
    }

    /**
     * 处理卖家更多菜单的点击：0 发私信，1 取消关注，2 置顶/取消置顶
     * 
     * @param follower
     * @param position
     */
    private void onSellerLiveOptionMenuItemClick(final Follower follower, int position) {
        if (position == 0) {
            MobclickAgent.onEvent(getAttachedObject().getActivity(), "collect_message_click");
            Intent intent = new Intent(getAttachedObject().getActivity(), ConversationActivity.class);
            intent.putExtra("data://curr_contact_id", follower.getSellerId());
            intent.putExtra("data://curr_contact_name", follower.getSeller());
            intent.putExtra("data://curr_contact_url", follower.getLogo());
            getAttachedObject().getActivity().startActivity(intent);
        }

        // Only acts when the seller is followed. When the menu showed "follow", this position does
        // nothing.
        if (position == 1 && follower.isBeConcerned()) {
            MobclickAgent.onEvent(getAttachedObject().getActivity(), "collect_unfocus_click");
            String title = String.format(TextHolder.get(R.string.home_favorate_follower_review).getText(),
                    TextHolder.get(R.string.home_favorate_follower_cancel_follow).getText());
            HoloDialogFragment.createBuilder(getAttachedObject().getActivity())
                    .setMessage(TextHolder.get(title))
                    .setPositiveButton(TextHolder.get(R.string.alert_dialog_ok), new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The reply comes on the key registered in onActivate, which hides the
                            // row locally on success.
                            dataService.loadCancelFollowSeller(follower, "msg://cancel_follow_seller_succ_or_fail_4home_like",
                                    true);
                        }
                    })
                    .setNegativeButton(TextHolder.get(R.string.alert_dialog_cancel), null)
                    .show();
        }

        // Switches the top state depending on its current value. The make or cancel result
        // messages are handled in onCreate.
        if (position == 2) {
            MobclickAgent.onEvent(getAttachedObject().getActivity(), "collect_stick_click");
            if (follower.isTop()) {
                dataService.cancelFollowerAlwaysTop(follower.getFollowerId());
            } else {
                dataService.makeFollowerAlwaysTop(follower.getFollowerId());
            }
        }
    }

    /**
     * @Title: showNewProductNumber
     * @param newProductNum 直播新品数量
     */
    public void showNewProductNumber(int newProductNum) {
        // Updates the badge on the tab plug even before attach.
        if (self != null) {
            // 设置新品数
            self.setNewProductNumOfMyFollower(newProductNum);
        }
        // The header views exist only after onAttach, so before that only the tab badge changes.
        if (rlHomeFavoriteLiveItem != null && tvNewProductsNum != null) {
            if (newProductNum > 0) {
                // Counts above 99 show as "99+", so 150 becomes "99+". The resource text is parsed
                // as HTML.
                tvNewProductsNum.setText(Html.fromHtml(TextHolder.get(R.string.home_favorate_follower_new_productsnum,
                        newProductNum > 99 ? "99+" : newProductNum).getText()));
            } else {
                tvNewProductsNum.setText(TextHolder.get(R.string.home_favorate_follower_nuNew_productsnum).getText());
            }
        }
    }

    /**
     * 数据显示的adapter
     */
    @SuppressWarnings("rawtypes")
    class liveAdapter extends BaseAdapter {
        /**
         * The same DataList instance that onRefreshCompleted rebuilds, so notifyDataSetChanged
         * shows its latest content.
         */
        DataList<Object> dataSource;

        public liveAdapter(DataList<Object> data) {
            this.dataSource = data;
        }

        @Override
        public int getCount() {
            return this.dataSource.getItemCount();
        }

        @Override
        public Object getItem(int pos) {
            return this.dataSource.getItem(pos);
        }

        @Override
        public long getItemId(int pos) {
            // The position doubles as the id, so ids move when rows are added or removed.
            return pos;
        }

        @Override
        public int getItemViewType(int position) {
            int type;
            Object item = getItem(position);
            // Integer entries at 240 or above are the section markers (0xFF, 0xFE and 0xFC are
            // 255, 254 and 252) and share the category view. Smaller Integers (1 to 4 and 8) are
            // already view types and are used as is.
            if (item instanceof Integer) {
                int itemType = (Integer) item;
                type = itemType;
                // 分类标记统一使用分类视图
                if (itemType >= 240) {
                    type = VIEW_TYPE_CATEGORY;
                }
            } else {
                // Followers map by state: -1 is upcoming, 0 is living and 1 is ended. Any other
                // state falls back to the ended layout.
                type = VIEW_TYPE_HISTORY;
                Follower follower = (Follower) item;
                if (follower.getActivityState() == -1) {
                    type = VIEW_TYPE_COMMING;
                } else if (follower.getActivityState() == 0) {
                    type = VIEW_TYPE_LIVING;
                } else if (follower.getActivityState() == 1) {
                    type = VIEW_TYPE_HISTORY;
                }
            }

            return type;
        }

        @Override
        public int getViewTypeCount() {
            // Nine types cover the values 0 to 8 that getItemViewType can return.
            return VIEW_TYPE_MAX;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view;
            // The type is computed before the view is built, so a convertView passed in is always
            // from the same type and the casts below hold.
            int viewType = getItemViewType(position);
            final Object item = getItem(position);
            switch (viewType) {
                case VIEW_TYPE_LIVING:
                    // 列表Item
                    view = getFavorateMyFollowerLivingBinder().onCreateItemView(convertView, item, parent);
                    // A tap on a living row opens that seller's live product list, passing seller
                    // and activity ids as a LiveItem.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MobclickAgent.onEvent(getAttachedObject().getActivity(), "collect_seller_info_click");
                            // 进入直播详情页
                            Follower follower = (Follower) item;
                            LiveItem myLiveItem = new LiveItem(follower.getSellerId(), follower.getActivityId());
                            Bundle extras = new Bundle();
                            extras.putSerializable("data://curr_live_info", myLiveItem);
                            ActivityHelper.startActivity(getAttachedObject().getActivity(), ProductsByLiveActivity.class, extras);
                        }
                    });
                    break;
                case VIEW_TYPE_REFRESHING:
                case VIEW_TYPE_REFRESH_FAIL:
                    LoadingMoreView loadingMoreView = (LoadingMoreView) convertView;
                    if (convertView == null) {
                        loadingMoreView = new LoadingMoreView(parent.getContext());
                        loadingMoreView.setBackgroundColor(resources.getColor(R.color.transparent));
                    }
                    // The loading state removes any retry listener left from an earlier error
                    // state of this view.
                    if (viewType == VIEW_TYPE_REFRESHING) { // 加载中
                        loadingMoreView.performLoading();
                        loadingMoreView.setOnClickListener(null);
                    } else {
                        loadingMoreView.performLoadError();
                        loadingMoreView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The retry footer repeats the list request used in the message
                                // handlers.
                                dataService.refreshFavoriteLiveMyFollowerSellersList();
                            }
                        });
                    }
                    view = loadingMoreView;
                    break;
                case VIEW_TYPE_ALL_EMPTY:
                case VIEW_TYPE_FINISH_DIVIDER:
                    if (convertView == null) {
                        convertView = ViewHolder.create(parent.getContext(), R.layout.case_home_favorate_empty).getView();
                    }
                    RelativeLayout rlRefreshFinish = (RelativeLayout) ViewHolder.get(convertView, R.id.rlRefreshFinish).getView();
                    LinearLayout llRefreshFinish = (LinearLayout) ViewHolder.get(convertView, R.id.llRefreshFinish).getView();
                    TextView tvRefreshFinishTip = (TextView) ViewHolder.get(rlRefreshFinish, R.id.tvRefreshFinishTip).getView();
                    TextView tvRefreshFinishTip2 = (TextView) ViewHolder.get(llRefreshFinish, R.id.tvRefreshFinishTip2).getView();
                    ImageView ivRefreshFinish = (ImageView) ViewHolder.get(llRefreshFinish, R.id.ivRefreshFinish).getView();
                    // The empty view fills the screen height minus 250dp. The secondary tip text
                    // is set but kept hidden.
                    if (viewType == VIEW_TYPE_ALL_EMPTY) {
                        rlRefreshFinish.setVisibility(View.GONE);
                        llRefreshFinish.setVisibility(View.VISIBLE);
                        tvRefreshFinishTip2.setText(TextHolder.get(R.string.case_home_favorate_empty_follower).getText());
                        tvRefreshFinishTip2.setVisibility(View.GONE);
                        ivRefreshFinish.setImageResource(R.drawable.empty_favorate_my_follower);
                        convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil
                                .getScreenHeight(getAttachedObject().getActivity())
                                - DensityHelper.dip2px(getAttachedObject().getActivity(), 250f)));
                    } else {
                        // The finish footer shows "共N买手，" (N buyers in total) followed by the
                        // load-all text.
                        tvRefreshFinishTip.setText("共" + total + "买手，"
                                + resources.getString(R.string.case_home_favorate_load_all));
                        // total is 0 when the service has followers but none are still followed.
                        // The empty image is then shown in a 250dp block instead of the text.
                        if (total == 0) {

                            rlRefreshFinish.setVisibility(View.GONE);
                            llRefreshFinish.setVisibility(View.VISIBLE);
                            tvRefreshFinishTip2.setText(TextHolder.get(R.string.case_home_favorate_empty_follower).getText());
                            tvRefreshFinishTip2.setVisibility(View.GONE);
                            ivRefreshFinish.setImageResource(R.drawable.empty_favorate_my_follower);
                            llRefreshFinish.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityHelper
                                    .dip2px(getAttachedObject().getActivity(), 250f)));
                        } else {
                            rlRefreshFinish.setVisibility(View.VISIBLE);
                            llRefreshFinish.setVisibility(View.GONE);
                            // Collapsing the image block to 0 height keeps it from taking space
                            // when this view is reused as a finish footer.
                            llRefreshFinish.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
                        }
                    }
                    view = convertView;
                    break;
                case VIEW_TYPE_CATEGORY:
                    if (convertView == null) {
                        convertView = ViewHolder.create(parent.getContext(), R.layout.case_home_favorate_my_follower_category).getView();
                    }
                    TextView tvCategory = (TextView) ViewHolder.get(convertView, R.id.tvGategory).getView();
                    LinearLayout llLine = (LinearLayout) ViewHolder.get(convertView, R.id.llLine).getView();
                    int type = (Integer) item;
                    // Only the living marker shows a title. The upcoming and ended markers hide
                    // both title and line, so they take a row but show no text.
                    if (type == LIVING_FLAG) {
                        tvCategory.setVisibility(View.VISIBLE);
                        tvCategory.setText(TextHolder.get(R.string.home_favorate_follower_living_seller).getText());
                        llLine.setVisibility(View.GONE);
                    } else if (type == COMMING_FLAG) {
                        tvCategory.setVisibility(View.GONE);
                        llLine.setVisibility(View.GONE);
                    } else if (type == HISTORY_FLAG) {
                        tvCategory.setVisibility(View.GONE);
                        llLine.setVisibility(View.GONE);
                    }
                    view = convertView;
                    break;
                case VIEW_TYPE_COMMING:
                    // 列表Item
                    view = getFavorateMyFollowerCommingBinder().onCreateItemView(convertView, item, parent);
                    break;
                case VIEW_TYPE_HISTORY:
                    view = getFavorateMyFollowerHistoryBinder().onCreateItemView(convertView, item, parent);
                    // Ended rows open the same live product page as living rows, using the
                    // seller's last activity id.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MobclickAgent.onEvent(getAttachedObject().getActivity(), "collect_seller_info_click");
                            // 进入直播详情页
                            Follower follower = (Follower) item;
                            LiveItem myLiveItem = new LiveItem(follower.getSellerId(), follower.getActivityId());
                            Bundle extras = new Bundle();
                            extras.putSerializable("data://curr_live_info", myLiveItem);
                            ActivityHelper.startActivity(getAttachedObject().getActivity(), ProductsByLiveActivity.class, extras);
                        }
                    });
                    break;
                case VIEW_THE_DIVIDER:
                    if (convertView == null) {
                        convertView = ViewHolder.create(parent.getContext(), R.layout.case_home_favorate_my_follower_category).getView();
                    }
                    TextView tvCategorys = (TextView) ViewHolder.get(convertView, R.id.tvGategory).getView();
                    LinearLayout llLines = (LinearLayout) ViewHolder.get(convertView, R.id.llLine).getView();
                    // The divider reuses the category layout but shows only the line.
                    tvCategorys.setVisibility(View.GONE);
                    llLines.setVisibility(View.VISIBLE);
                    view = convertView;
                    break;
                default:
                    // Any other type returns convertView as is, which is null when the list has no
                    // view to recycle.
                    view = convertView;
            }
            return view;
        }

    }

}
