/*
 * Shows one seller's home page as a pull-to-refresh list. The list header holds the seller's
 * profile with follow and contact buttons, and the rows are the seller's lives and the products of
 * the live in progress. At start the activity wires its binders and views, reads the seller id
 * from the shared data set and asks the data service to load the seller. Results come back as
 * named messages; their handlers, registered in onShow on every resume, rebind the header, rebuild
 * allData and refresh the adapter. Actions that need an account open the login screen first, and
 * the matching request code in onActivityResult resumes the action on RESULT_OK.
 */
package com.mimevio.shop.ui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.annotations.SerializedName;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.momock.app.App;
import com.momock.binder.IContainerBinder;
import com.momock.binder.ItemBinder;
import com.momock.binder.ViewBinder;
import com.momock.event.EventArgs;
import com.momock.event.IEventHandler;
import com.momock.holder.DialogHolder;
import com.momock.holder.ProgressDialogHolder;
import com.momock.holder.TextHolder;
import com.momock.holder.ViewHolder;
import com.momock.message.IMessageHandler;
import com.momock.message.Message;
import com.momock.service.IImageService;
import com.momock.service.IMessageService;
import com.momock.service.IRService;
import com.momock.util.Logger;
import com.umeng.analytics.MobclickAgent;
import com.mimevio.shop.R;
import com.mimevio.shop.ReqCodes;
import com.mimevio.shop.models.CommentItem;
import com.mimevio.shop.models.LiveItem;
import com.mimevio.shop.models.ProductItem;
import com.mimevio.shop.models.SellerInfo;
import com.mimevio.shop.services.IAccountService;
import com.mimevio.shop.services.IDataService;
import com.mimevio.shop.services.IShareService;
import com.mimevio.shop.ui.activity.buyer.SaveOrderActivity;
import com.mimevio.shop.util.ActivityHelper;
import com.mimevio.shop.util.BinderHelper;
import com.mimevio.shop.util.DateUtil;
import com.mimevio.shop.util.GlobalUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import javax.inject.Inject;

public class SellerHomeActivity extends BaseActivity {

    @Inject
    IDataService dataService;

    @Inject
    IMessageService messageService;

    @Inject
    IAccountService accountService;

    @Inject
    IImageService imageService;

    @Inject
    IRService rService;

    @Inject
    Resources resources;

    @Inject
    IShareService shareService;

    /**
     * A single blocking progress dialog shared by the follow, unfollow and favourite requests. It
     * is shown just before each request and cancelled by the handler that receives that request's
     * result message.
     */
    ProgressDialogHolder pdhOperating;

    /**
     * Fills the header views from a SellerInfo. The message handlers bind it again after a follow
     * or unfollow succeeds, so the button state and the fan count are redrawn from the updated
     * object.
     */
    ViewBinder sellerInfoBinder;

    /**
     * Fills one list row from a LiveItem through the keys and view ids given in onCreate().
     */
    ItemBinder liveItemBinder;

    /**
     * Its header is vSellerInfoContainer, and its adapter rows come from allData.
     */
    PullToRefreshListView lvProductsAndLives;

    /**
     * The last lives result. It is kept so the "all products" row can open the in-progress live
     * later.
     */
    LivesOfSeller allLives;

    View vSellerInfoContainer, vLoading;

    /**
     * Read once in onAttach. Only the follow request that resumes after login uses it; the other
     * reloads read the id again from the data set.
     */
    String sellerId;

    /**
     * Stays null until the seller-info message succeeds. The chat, comment and buy paths read it
     * without a check, so they rely on that load having finished.
     */
    SellerInfo currSellerInfo;

    /**
     * The product whose action is waiting for the login screen to close. onActivityResult reads it
     * back for request codes 243, 244 and 256.
     */
    ProductItem currOperatingProduct;

    /**
     * Blocks overlapping follow and unfollow requests. It is cleared on tap and set again by both
     * result handlers, whether the request succeeded or failed.
     */
    boolean isFollowOperaDone = true;

    /**
     * Makes the random header background get picked only once per activity. Later rebinds
     * therefore keep the same image.
     */
    boolean sellerInfoBgHasSet;

    /**
     * The flat list of adapter rows. It mixes LiveItem, ProductItem and one Integer marker row,
     * and every load replaces it with a new list.
     */
    List<Object> allData;

    SellerHomeAdapter adapter;

    /**
     * Created lazily on the first product row.
     */
    ItemBinder productBinder, newsBinder;

    /**
     * Comes from the sender of the all-info message and stays null until then. While it is null,
     * product publish times are measured against the device clock instead.
     */
    String serverTime;

    /**
     * The view type ids must stay between 0 and VIEW_TYPE_MAX - 1, because BaseAdapter requires
     * getItemViewType to be below getViewTypeCount.
     */
    private final int VIEW_TYPE_PRODUCT = 0;
    private final int VIEW_TYPE_LIVE_INFO = 1;
    private final int VIEW_TYPE_NEWS = 2;
    private final int VIEW_TYPE_MENU_DETAIL = 3;
    private final int VIEW_TYPE_MAX = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_home);
        // Injection has to happen before onCreate() and onAttach(), since both use the injected
        // services.
        App.get().inject(this);
        // The binders are built first. onAttach then looks up the inflated views and starts the
        // seller load, which is why setContentView has to run before it.
        onCreate();
        onAttach();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The message handlers are registered again each time the screen comes back to the front.
        onShow();
    }

    /**
     * Builds the progress dialog and the two binders without touching any views. The binders are
     * only applied once data arrives.
     */
    public void onCreate() {
        pdhOperating =
                ProgressDialogHolder.create(null, null, TextHolder.get(R.string.operating_text), null, null, null, null,
                        false);
        sellerInfoBinder = new ViewBinder();
        // "Logo" is linked to three views. The setter below handles the background and the call
        // button itself and never reads the value.
        sellerInfoBinder.link("Logo", R.id.ivSellerInfoBg);
        sellerInfoBinder.link("Logo", R.id.ivSellerIcon);
        sellerInfoBinder.link("Seller", R.id.tvSellerName);
        sellerInfoBinder.link("Country", R.id.tvSellerCountry);
        sellerInfoBinder.link("Flag", R.id.ivSellerCountryFlag);
        sellerInfoBinder.link("FollowUserNum", R.id.tvSellerFansNum);
        sellerInfoBinder.link("ActivityCount", R.id.tvSellerLivesNum);
        sellerInfoBinder.link("TotalProductCount", R.id.tvSellerProductsNum);
        // The follow-button layout is driven by the BeConcerned flag in the custom setter.
        sellerInfoBinder.link("BeConcerned", R.id.llFollowButton);
        sellerInfoBinder.link("Logo", R.id.llCallSeller);
        // Returns true for the views it fills itself. Every other view gets false, which leaves it
        // to the binder's normal handling.
        sellerInfoBinder.addSetter(new ViewBinder.Setter() {

            @Override
            public boolean onSet(View view, String viewProp, Object obj, String key, Object val, View parent,
                    final IContainerBinder container) {
                boolean handled = false;

                if (view.getId() == R.id.tvSellerFansNum) {
                    SellerInfo sellerInfo = (SellerInfo) obj;
                    TextView tvSellerFansNum = (TextView) ViewHolder.get(view, R.id.tvSellerFansNum).getView();
                    // The count is capped for display: 12345 shows as "9999+", while 9999 shows as
                    // "9999".
                    int number = sellerInfo.getFollowUserNum();
                    if (number > 9999) {
                        tvSellerFansNum.setText("9999+");
                    } else {
                        tvSellerFansNum.setText("" + number);
                    }

                    handled = true;

                } else if (view.getId() == R.id.ivSellerInfoBg) {
                    // Only the first bind picks an image. The rebinds after a follow or unfollow
                    // skip this step.
                    if (!sellerInfoBgHasSet) {
                        ImageView ivSellerInfoBg = (ImageView) view;
                        Random random = new Random(System.currentTimeMillis());
                        // one of the backgrounds seller_info_bg1 .. seller_info_bg8
                        int randomIndex = random.nextInt(8) + 1;

                        // Looks up the drawable by name and falls back to seller_info_bg1 if the
                        // name is not found.
                        ivSellerInfoBg.setImageResource(rService.getDrawable("seller_info_bg" + randomIndex,
                                R.drawable.seller_info_bg1));

                        sellerInfoBgHasSet = true;
                    }

                    handled = true;

                } else if (view.getId() == R.id.llFollowButton) {
                    final SellerInfo seller = (SellerInfo) obj;

                    boolean isFollowed = seller.isBeConcerned();

                    ImageView ivPlug = (ImageView) ViewHolder.get(view, R.id.ivPlug).getView();
                    TextView tvFollowStateTip = (TextView) ViewHolder.get(view, R.id.tvFollowStateTip).getView();

                    // Followed sellers hide the plus icon and their tap unfollows. Sellers not
                    // followed show the icon and their tap follows.
                    if (isFollowed) {
                        ivPlug.setVisibility(View.GONE);
                        tvFollowStateTip.setText("已关注");

                        // The listener is replaced on every bind, so a tap always acts on the
                        // state that was last drawn.
                        view.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // A second tap while a request is pending is ignored until a
                                // result handler in onShow sets the flag back.
                                if (isFollowOperaDone) {
                                    isFollowOperaDone = false;
                                    MobclickAgent.onEvent(v.getContext(), "sellerinfo_cancel_focus_click");

                                    pdhOperating.show(v.getContext());
                                    dataService.loadCancelFollowSeller(seller.getSellerId(),
                                            "msg://cancel_follow_seller_succ_or_fail_seller_home", false);
                                }
                            }
                        });

                    } else {
                        ivPlug.setVisibility(View.VISIBLE);
                        tvFollowStateTip.setText("关注");

                        view.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                MobclickAgent.onEvent(v.getContext(), "sellerinfo_focus_click");
                                // Without a login, the seller id is stored and the login screen is
                                // opened with REQ_CODE_LOGIN_FOR_FOLLOW. On RESULT_OK,
                                // onActivityResult sends the follow request for sellerId.
                                if (!accountService.isLogined()) {
                                    App.get().getDataSet().setData("data://curr_seller_id", seller.getSellerId());

                                    ActivityHelper.startActivityForResult(SellerHomeActivity.this, LoginActivity.class,
                                            ReqCodes.REQ_CODE_LOGIN_FOR_FOLLOW);

                                } else {
                                    if (isFollowOperaDone) {
                                        isFollowOperaDone = false;
                                        pdhOperating.show(v.getContext());
                                        dataService.loadFollowSeller(seller.getSellerId(),
                                                "msg://follow_seller_succ_or_fail_seller_home", false);
                                    }
                                }
                            }
                        });
                    }

                    handled = true;

                } else if (view.getId() == R.id.llCallSeller) {

                    view.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            MobclickAgent.onEvent(v.getContext(), "sellerinfo_contact_click");

                            // Chat needs a login. Request code 253 reopens the chat once login
                            // returns RESULT_OK.
                            if (accountService.isLogined())
                                jumpToChat();
                            else
                                ActivityHelper.startActivityForResult(SellerHomeActivity.this, LoginActivity.class,
                                        253);

                        }
                    });

                    handled = true;
                }

                return handled;
            }
        });

        // The two arrays pair up by index, so ids[i] is bound from keys[i]. ActivityState is bound
        // twice: once for the container background and once for the state tip.
        liveItemBinder = new ItemBinder(R.layout.item_seller_live_info, new int[] {
            R.id.llLiveInfoContainer, R.id.tvLiveTitle, R.id.tvLiveDesc, R.id.tvLiveBeginTime, R.id.tvLiveEndTime,
            R.id.tvLiveAddress, R.id.llLiveStateTip
        },
                new String[] {
                    "ActivityState", "ActivityName", "ActivityContent", "StartTime", "EndTime", "ShopAddress",
                    "ActivityState"
                });

        liveItemBinder.addSetter(new ViewBinder.Setter() {

            @Override
            public boolean onSet(View view, String viewProp, Object obj, String key, Object val, View parent,
                    IContainerBinder container) {
                // Starts as true; only the final else branch, for views this setter does not
                // cover, turns it to false.
                boolean handled = true;

                if (view.getId() == R.id.llLiveInfoContainer) {
                    // set background color
                    int liveState = (Integer) val;
                    // State 0 is a live in progress, -1 a live still to come, and any other value
                    // a finished live.
                    if (liveState == 0)
                        view.setBackgroundResource(R.drawable.live_info_inprocess_bg);
                    else if (liveState == -1) {
                        view.setBackgroundResource(R.drawable.live_info_coming_bg);
                    } else {
                        view.setBackgroundResource(R.drawable.live_info_history_bg);
                    }

                } else if (view.getId() == R.id.llLiveInfoContainer) {
                    // begin time
                    String startTime = (String) val;
                    TextView tvLiveBeginTime = (TextView) view;
                    tvLiveBeginTime.setText(DateUtil.format(
                            DateUtil.formatString(startTime, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm"));

                } else if (view.getId() == R.id.llLiveInfoContainer) {
                    // end time
                    String endTime = (String) val;
                    TextView tvLiveEndTime = (TextView) view;
                    tvLiveEndTime.setText(DateUtil.format(DateUtil.formatString(endTime, "yyyy-MM-dd HH:mm:ss"),
                            "yyyy-MM-dd HH:mm"));

                } else if (view.getId() == R.id.llLiveStateTip) {
                    // The sub-tip is hidden for lives still to come. In-progress lives get red
                    // text, and finished lives get the light grey colour resource.
                    TextView tvLiveStateTip = (TextView) ViewHolder.get(view, R.id.tvLiveStateTip).getView();
                    TextView tvLiveStateSubTip = (TextView) ViewHolder.get(view, R.id.tvLiveStateSubTip).getView();
                    int liveState = (Integer) val;
                    if (liveState == 0) {
                        // in progress
                        tvLiveStateTip.setText("正在直播中");
                        tvLiveStateSubTip.setVisibility(View.VISIBLE);
                        tvLiveStateSubTip.setText("点击进入直播");
                        tvLiveStateTip.setTextColor(Color.parseColor("#cc3333"));
                        tvLiveStateSubTip.setTextColor(Color.parseColor("#cc3333"));

                    } else if (liveState == -1) {
                        // coming
                        tvLiveStateTip.setText("即将开始");
                        tvLiveStateSubTip.setVisibility(View.GONE);
                        tvLiveStateTip.setTextColor(Color.parseColor("#E66730"));

                    } else

                    {
                        // history
                        tvLiveStateTip.setText("已结束");
                        tvLiveStateSubTip.setVisibility(View.VISIBLE);
                        tvLiveStateSubTip.setText("回顾直播详情");
                        tvLiveStateTip.setTextColor(resources.getColor(R.color.text_color_light_gary));
                        tvLiveStateSubTip.setTextColor(resources.getColor(R.color.text_color_light_gary));
                    }

                } else if (view.getId() == R.id.tvLiveBeginTime) {
                    // Parses the "yyyy-MM-dd HH:mm:ss" string and shows it as "MM-dd HH:mm", which
                    // drops the year and the seconds.
                    TextView tvLiveBeginTime = (TextView) view;
                    tvLiveBeginTime
                            .setText(DateUtil.format(
                                    DateUtil.formatString((String) val, "yyyy-MM-dd HH:mm:ss"),
                                    "MM-dd HH:mm"));

                } else if (view.getId() == R.id.tvLiveEndTime) {
                    TextView tvLiveEndTime = (TextView) view;
                    tvLiveEndTime
                            .setText(DateUtil.format(
                                    DateUtil.formatString((String) val, "yyyy-MM-dd HH:mm:ss"),
                                    "MM-dd HH:mm"));

                } else {
                    handled = false;
                }

                return handled;
            }
        });
    }

    /**
     * Callers set the product's seller id before calling this, and the whole product goes to the
     * order screen as an extra.
     */
    private void jumpToBuy(ProductItem product) {
        Intent intent = new Intent(this, SaveOrderActivity.class);
        intent.putExtra("extras://product", product);

        startActivity(intent);
    }

    /**
     * News items send the news id with comment type 3; products send the product id with type 2.
     * Request code 249 lets onActivityResult insert the new comment into the row afterwards.
     */
    private void jumpToComment(ProductItem product) {
        Intent intent = new Intent(this, SendCommentActivity.class);
        if (product.isSellerNews()) {
            intent.putExtra("productid", product.getSellerNewsId());
            intent.putExtra("COMMENT_TYPE_KEY", 3);
        } else {
            intent.putExtra("productid", product.getProductId());
            intent.putExtra("COMMENT_TYPE_KEY", 2);
        }
        // Copies the seller name from the loaded SellerInfo onto the product before passing it on,
        // so currSellerInfo must already be set.
        product.setSeller(currSellerInfo.getSeller());
        intent.putExtra("product", product);
        startActivityForResult(intent, 249);
    }

    /**
     * For the follow, unfollow and favourite messages, null data means success and non-null data
     * is an error text. The two load messages carry their payload in the sender and the data
     * instead.
     */
    public void onShow() {
        messageService.addOnlyOneHandler("msg://cancel_follow_seller_succ_or_fail_seller_home", new IMessageHandler() {

            @Override
            public void process(Object sender, Message msg) {
                pdhOperating.cancel();
                isFollowOperaDone = true;

                if (msg.getData() != null) {
                    String message = (String) msg.getData();
                    // An empty error text is replaced by the general error tip.
                    if (message.length() <= 0) {
                        message = TextHolder.get(R.string.general_error_tip).getText();
                    }
                    GlobalUtil.shortToast(SellerHomeActivity.this, message);
                } else {
                    // Updates the local copy instead of reloading the seller: a fan count of 10
                    // becomes 9. The rebind then redraws the button as not followed and swaps its
                    // listener.
                    currSellerInfo.setBeConcerned(false);
                    int currFollowUserNum = currSellerInfo.getFollowUserNum();
                    currSellerInfo.setFollowUserNum(currFollowUserNum - 1);
                    sellerInfoBinder.bind(vSellerInfoContainer, currSellerInfo);
                    GlobalUtil.shortToast(getApplicationContext(), "取消关注成功");
                }
            }
        });

        messageService.addOnlyOneHandler("msg://follow_seller_succ_or_fail_seller_home", new IMessageHandler() {

            @Override
            public void process(Object sender, Message msg) {
                pdhOperating.cancel();
                isFollowOperaDone = true;

                if (msg.getData() != null) {
                    String message = (String) msg.getData();
                    if (message.length() <= 0) {
                        message = TextHolder.get(R.string.general_error_tip).getText();
                    }
                    GlobalUtil.shortToast(SellerHomeActivity.this, message);
                } else {
                    // Same local update as for unfollow, in the other direction: a fan count of 10
                    // becomes 11 and the button turns to followed.
                    currSellerInfo.setBeConcerned(true);

                    int currFollowUserNum = currSellerInfo.getFollowUserNum();
                    currSellerInfo.setFollowUserNum(currFollowUserNum + 1);

                    sellerInfoBinder.bind(vSellerInfoContainer, currSellerInfo);
                    GlobalUtil.shortToast(getApplicationContext(), "关注成功");
                }
            }
        });

        messageService.addOnlyOneHandler("msg://seller_info_seller_home_loaded", new IMessageHandler() {

            @Override
            public void process(Object sender, Message msg) {
                // Null data means the load succeeded and the sender is the SellerInfo.
                if (msg.getData() == null) {
                    lvProductsAndLives.setVisibility(View.VISIBLE);
                    vLoading.setVisibility(View.GONE);
                    currSellerInfo = (SellerInfo) sender;
                    sellerInfoBinder.bind(vSellerInfoContainer, currSellerInfo);

                    // Empties the rows so only the header shows until the lives arrive.
                    allData = new ArrayList<Object>();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter = new SellerHomeAdapter();
                        lvProductsAndLives.setAdapter(adapter);
                    }

                    // Chains the lives load. It passes getSeller(), the same value that jumpToChat
                    // sends as the contact name.
                    dataService.getSellerLivesInfo(currSellerInfo.getSeller());

                } else {
                    lvProductsAndLives.onRefreshComplete();
                    // On failure, shows the error in a dialog whose retry button reloads the
                    // seller by the id stored in the data set.
                    DialogHolder
                            .create(null, TextHolder.get((String) msg.getData()),
                                    TextHolder.get(R.string.alert_dialog_cancel), null,
                                    TextHolder.get(R.string.alert_dialog_retry), new IEventHandler<EventArgs>() {

                                        @Override
                                        public void process(Object sender, EventArgs args) {
                                            String sellerId = (String) App.get().getDataSet()
                                                    .getData("data://curr_seller_id");
                                            dataService.loadSellerInfo(sellerId, 0);
                                        }
                                    }).show(SellerHomeActivity.this);
                }
            }
        });

        messageService.addOnlyOneHandler("msg://seller_all_info_loaded", new IMessageHandler() {

            @Override
            public void process(Object sender, Message msg) {
                // Ends the pull-to-refresh spinner, whether the load came from a pull or from the
                // first load.
                lvProductsAndLives.onRefreshComplete();
                // The sender carries the server's current time as a string, used later for the
                // publish-time labels.
                serverTime = (String) sender;
                allLives = (LivesOfSeller) msg.getData();
                // Rows are built in this order: the in-progress live, its products, the marker,
                // the upcoming lives, then the history lives. For example, one in-progress live
                // with 2 products, 1 upcoming live and 2 past lives gives 7 rows: live, p1, p2,
                // marker, up1, h1, h2.
                allData = new ArrayList<Object>();
                if (allLives.inProgressActivity != null) {
                    allData.add(allLives.inProgressActivity);
                    if (allLives.inProgressActivity.getProducts() != null)
                        allData.addAll(allLives.inProgressActivity.getProducts());
                    if (allLives.inProgressActivity.getProducts() != null
                            && !allLives.inProgressActivity.getProducts().isEmpty())
                        allData.add(VIEW_TYPE_MENU_DETAIL);
                }
                allData.addAll(allLives.upcomingActivities);
                allData.addAll(allLives.historyActivities);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter = new SellerHomeAdapter();
                    lvProductsAndLives.setAdapter(adapter);
                }

            }
        });

        messageService.addOnlyOneHandler("msg://seller_all_info_fail", new IMessageHandler() {

            @Override
            public void process(Object sender, Message msg) {
                // Ends the spinner here as well, so a failed refresh does not leave it running.
                lvProductsAndLives.onRefreshComplete();
                // Starts with the general error tip and replaces it with the message's own text
                // when there is one.
                String message = TextHolder.get(R.string.general_error_tip).getText();
                if (msg.getData() != null) {
                    message = (String) msg.getData();
                }

                DialogHolder.create(null, TextHolder.get(message), TextHolder.get(R.string.alert_dialog_cancel), null,
                        TextHolder.get(R.string.alert_dialog_retry), new IEventHandler<EventArgs>() {

                            @Override
                            public void process(Object sender, EventArgs args) {
                                String sellerId = (String) App.get().getDataSet().getData("data://curr_seller_id");
                                dataService.loadSellerInfo(sellerId, 0);
                            }
                        }).show(SellerHomeActivity.this);

            }
        });

        messageService.addOnlyOneHandler("msg://add_product_to_favorates_productsbylive", new IMessageHandler() {

            @Override
            public void process(Object sender, Message msg) {
                pdhOperating.cancel();
                if (msg.getData() != null) {
                    String message = (String) msg.getData();
                    if (message.length() <= 0) {
                        message = TextHolder.get(R.string.general_error_tip).getText();
                    }
                    GlobalUtil.shortToast(SellerHomeActivity.this, message);
                } else {
                    // On success the sender is the product itself. Its favourite flag is set and
                    // the list refreshed so that row's star is redrawn.
                    ProductItem product = (ProductItem) sender;
                    product.setFav(true);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        messageService.addOnlyOneHandler("msg://remove_product_from_favorates_productsbylive", new IMessageHandler() {

            @Override
            public void process(Object sender, Message msg) {
                pdhOperating.cancel();
                if (msg.getData() != null) {
                    String message = (String) msg.getData();
                    if (message.length() <= 0) {
                        message = TextHolder.get(R.string.general_error_tip).getText();
                    }
                    GlobalUtil.shortToast(SellerHomeActivity.this, message);
                } else {
                    // The same as adding, but it clears the favourite flag.
                    ProductItem product = (ProductItem) sender;
                    product.setFav(false);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Opens the chat screen with the seller's id, name and logo. This needs currSellerInfo to be
     * loaded.
     */
    private void jumpToChat() {
        Intent intent = new Intent(SellerHomeActivity.this, ConversationActivity.class);
        intent.putExtra("data://curr_contact_id", currSellerInfo.getSellerId());
        intent.putExtra("data://curr_contact_name", currSellerInfo.getSeller());
        intent.putExtra("data://curr_contact_url", currSellerInfo.getLogo());
        startActivity(intent);
    }

    /**
     * Sets up the title bar, the list and its header. The list stays hidden behind the loading
     * view until the seller-info handler shows it.
     */
    public void onAttach() {
        ImageButton backButton = (ImageButton) ViewHolder.get(this, R.id.titlebar_back_button).getView();
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView tvTitleText = (TextView) ViewHolder.get(this, R.id.titlebar_title_text).getView();
        tvTitleText.setText("买手主页");

        lvProductsAndLives =
                (PullToRefreshListView) ViewHolder.get(this, R.id.lvPullToRefresh).getView();
        // A pull reloads the whole seller. The success handler then chains the lives load, so both
        // the header and the rows are refreshed.
        lvProductsAndLives.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String sellerId = (String) App.get().getDataSet().getData("data://curr_seller_id");
                dataService.loadSellerInfo(sellerId, 0);
            }
        });

        vLoading = ViewHolder.get(this, R.id.fullscreen_loading_root).getView();

        lvProductsAndLives.setVisibility(View.GONE);
        vLoading.setVisibility(View.VISIBLE);

        // The header is added here, before any adapter is set; the handlers in onShow set the
        // adapter only later.
        vSellerInfoContainer = ViewHolder.create(this, R.layout.include_seller_home_info).getView();
        lvProductsAndLives.getRefreshableView().addHeaderView(vSellerInfoContainer);

        // The caller passes the seller id through the shared data set under this key.
        sellerId = (String) App.get().getDataSet().getData("data://curr_seller_id");

        if (sellerId == null) {
            Logger.error("sellerId == null");
            finish();
            return;
        }

        dataService.loadSellerInfo(sellerId, 0);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each request code resumes the action that needed a login, and only RESULT_OK continues
        // it. 243 opens buying, REQ_CODE_LOGIN_FOR_FOLLOW follows, 244 opens commenting, 253 opens
        // chat and 256 adds a favourite. 249 is the comment screen returning.
        if (requestCode == 243) {
            if (resultCode == RESULT_OK) {
                jumpToBuy(currOperatingProduct);
            }

        } else if (requestCode == ReqCodes.REQ_CODE_LOGIN_FOR_FOLLOW) {

            if (resultCode == RESULT_OK) {
                pdhOperating.show(this);
                // Uses the sellerId field read in onAttach.
                dataService.loadFollowSeller(sellerId, "msg://follow_seller_succ_or_fail_seller_home", false);
            }

        } else if (requestCode == 244) {
            if (resultCode == RESULT_OK) {
                jumpToComment(currOperatingProduct);
            }

        } else if (requestCode == 249) {
            if (resultCode == RESULT_OK) {
                ProductItem product = (ProductItem) data.getSerializableExtra("result://product");
                CommentItem comment = (CommentItem) data.getSerializableExtra("result://comment");

                // Matches news items by news id and products by product id. Only the first
                // matching row is updated, and the method returns right after.
                for (Object obj : allData) {
                    if (obj instanceof ProductItem) {
                        ProductItem productItem = (ProductItem) obj;
                        if ((product.isSellerNews() && product.getSellerNewsId()
                                .equals(productItem.getSellerNewsId())) ||
                                (!product.isSellerNews() && product.getProductId()
                                        .equals(productItem.getProductId()))) {
                            // Keeps at most three comments, newest first. For example, with 3
                            // shown the new one is added at index 0, making 4, and the oldest at
                            // index 3 is removed. The comment count still goes up by one.
                            productItem.getComments().add(0, comment);
                            productItem.setCommentCount(productItem.getCommentCount() + 1);
                            if (productItem.getComments().size() > 3)
                                productItem.getComments().remove(3);
                            adapter.notifyDataSetChanged();

                            return;
                        }
                    }

                }

            }

        } else if (requestCode == 253) {
            if (resultCode == RESULT_OK) {
                jumpToChat();
            }

        } else if (requestCode == 256) {
            if (resultCode == RESULT_OK) {
                pdhOperating.show(this);
                // Resumes the favourite action by adding currOperatingProduct. The result comes
                // back through the favourite message handled in onShow.
                dataService.addProductToFavorate(currOperatingProduct);
            }
        }
    }

    /**
     * Gson target for the lives result. The in-progress live is a single item and may be null,
     * while upcoming and history lives are lists.
     */
    static public class LivesOfSeller {
        @SerializedName("HistoryActivities")
        List<LiveItem> historyActivities;

        @SerializedName("InProgressActivity")
        LiveItem inProgressActivity;

        @SerializedName("UpcomingActivities")
        List<LiveItem> upcomingActivities;
    }

    /**
     * Reads the activity's allData directly. The handlers replace that list and then call
     * notifyDataSetChanged, so the adapter always sees the latest rows.
     */
    class SellerHomeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return allData.size();
        }

        @Override
        public Object getItem(int position) {
            return allData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id, so ids are not stable across reloads.
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            int viewType;
            Object item = getItem(position);

            // The type comes from the item's class. A ProductItem counts as news when isSellerNews
            // is set, and anything else falls through to the marker row type.
            if (item instanceof LiveItem) {
                viewType = VIEW_TYPE_LIVE_INFO;
            } else if (item instanceof ProductItem) {
                ProductItem product = (ProductItem) item;
                if (product.isSellerNews()) {
                    viewType = VIEW_TYPE_NEWS;
                } else {
                    viewType = VIEW_TYPE_PRODUCT;
                }

            } else {
                viewType = VIEW_TYPE_MENU_DETAIL;
            }

            return viewType;
        }

        @Override
        public int getViewTypeCount() {
            return VIEW_TYPE_MAX;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final Object item = getItem(position);

            final int viewType = getItemViewType(position);

            switch (viewType) {
                case VIEW_TYPE_PRODUCT:
                    // Built on first use with the callback that fills each product's action
                    // buttons.
                    if (productBinder == null) {
                        productBinder = BinderHelper.createProductItemBinder(SellerHomeActivity.this,
                                getProductItemBinderCallback());
                    }
                    convertView = productBinder.onCreateItemView(convertView, item, parent);

                    // The listener is set again on every call, so a recycled row always opens the
                    // product it currently shows.
                    convertView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            MobclickAgent.onEvent(v.getContext(), "sellerinfo_product_detail_click");

                            ProductItem product = (ProductItem) item;
                            Bundle extras = new Bundle();
                            extras.putString("data://curr_product_id", product.getProductId());
                            extras.putString("data://curr_seller_id", currSellerInfo.getSellerId());
                            extras.putBoolean("dta://is_seller_home_from_product_detail", true);
                            ActivityHelper.startActivity(SellerHomeActivity.this, ProductDetailActivity.class, extras);

                        }
                    });

                    break;

                case VIEW_TYPE_NEWS:
                    break;

                case VIEW_TYPE_LIVE_INFO:
                    convertView = liveItemBinder.onCreateItemView(convertView, item, parent);
                    convertView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            MobclickAgent.onEvent(v.getContext(), "sellerinfo_live_detail_click");
                            LiveItem currLiveInfo = (LiveItem) item;
                            // Lives still to come (state -1) do not respond to taps. In-progress
                            // and finished lives open their products.
                            if (currLiveInfo.getActivityState() != -1) {
                                Bundle extras = new Bundle();
                                extras.putSerializable("data://curr_live_info", currLiveInfo);
                                ActivityHelper.startActivity(SellerHomeActivity.this, ProductsByLiveActivity.class,
                                        extras);
                            }

                        }
                    });
                    break;

                case VIEW_TYPE_MENU_DETAIL:
                    // Inflates only when there is no recycled view. The separate view types ensure
                    // a recycled view here is always this layout.
                    if (convertView == null)
                        convertView = ViewHolder.create(SellerHomeActivity.this, R.layout.item_seller_home_menu_live_all)
                                .getView();
                    TextView tvAllLiveingProducts =
                            (TextView) ViewHolder.get(convertView, R.id.tvAllLiveingProducts).getView();
                    tvAllLiveingProducts.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Bundle extras = new Bundle();
                            // Always opens the live currently in progress, the only live whose
                            // products appear in the list.
                            extras.putSerializable("data://curr_live_info", allLives.inProgressActivity);
                            ActivityHelper.startActivity(SellerHomeActivity.this, ProductsByLiveActivity.class,
                                    extras);
                        }
                    });
                    break;
            }

            return convertView;

        }

    }

    /**
     * Called by the product binder for each product row, to set its publish time and its comment,
     * share, favourite and buy buttons.
     */
    protected BinderHelper.IProductBinderCallback getProductItemBinderCallback() {
        return new BinderHelper.IProductBinderCallback() {

            @Override
            public void onSetProductItemOperatorButtons(View view, Object val, Object obj) {
                final ProductItem product = (ProductItem) obj;
                View llCommentButton = ViewHolder.get(view, R.id.llCommentButton).getView();
                View llShareButton = ViewHolder.get(view, R.id.llShareButton).getView();
                View llFavorateButton = ViewHolder.get(view, R.id.llFavorateButton).getView();
                View llBuyButton = ViewHolder.get(view, R.id.tvBuyButton).getView();
                TextView tvProductPublishTime = (TextView) ViewHolder.get(view, R.id.tvProductPublishTime).getView();
                Date currDate;
                // Uses the server time once the lives load has supplied it, and the device clock
                // before that.
                if (serverTime == null) {
                    currDate = new Date();
                } else {
                    currDate = DateUtil.formatString(serverTime, "yyyy-MM-dd HH:mm:ss");
                }

                tvProductPublishTime.setText("发布于 "
                        + GlobalUtil.getFriendlyTimeDiff(product.getValidTime(), currDate.getTime()));

                llCommentButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(v.getContext(), "livedetail_comment_click");
                        if (accountService.isLogined())
                            jumpToComment(product);
                        else {
                            // Stores the product and opens login with code 244; onActivityResult
                            // then opens the comment screen for it.
                            currOperatingProduct = product;
                            ActivityHelper.startActivityForResult(SellerHomeActivity.this, LoginActivity.class,
                                    244);
                        }
                    }
                });

                llShareButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(v.getContext(), "livedetail_share_click");

                        shareService.sharProduct(SellerHomeActivity.this, product);
                    }
                });

                TextView tvFavorateTip = (TextView) ViewHolder.get(llFavorateButton, R.id.tvFavorateTip).getView();
                ImageView ivFavorateTip = (ImageView) ViewHolder.get(llFavorateButton, R.id.ivFavorateTip).getView();
                // A favourited product shows the selected star and the theme colour; otherwise it
                // shows a plain star in grey.
                if (product.isFav()) {
                    tvFavorateTip.setText("已收藏");
                    tvFavorateTip.setTextColor(getResources().getColor(R.color.them_second_color));
                    ivFavorateTip.setImageResource(R.drawable.product_detail_star_sel);
                } else {
                    tvFavorateTip.setText("收藏");
                    tvFavorateTip.setTextColor(getResources().getColor(R.color.text_color_light_gary));
                    ivFavorateTip.setImageResource(R.drawable.product_detail_star);
                }

                llFavorateButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(v.getContext(), "livedetail_collect_product_click");

                        // When logged in, the tap toggles the favourite by the product's current
                        // flag. The matching message handler updates the flag once the request
                        // succeeds.
                        if (accountService.isLogined()) {
                            if (product.isFav()) {
                                pdhOperating.show(SellerHomeActivity.this);
                                dataService.removeProductFromFavorate(product);
                            } else {
                                pdhOperating.show(SellerHomeActivity.this);
                                dataService.addProductToFavorate(product);
                            }

                        } else {
                            // Without a login, the product is stored and login opens with code
                            // 256, which resumes with an add.
                            currOperatingProduct = product;
                            ActivityHelper.startActivityForResult(SellerHomeActivity.this, LoginActivity.class,
                                    256);
                        }
                    }
                });

                TextView tvBuyButton = (TextView) llBuyButton;

                // A product with stock greater than 0 gets the active buy button. At zero stock it
                // gets the sold-out look and no listener.
                if (product.getStockNum() > 0) {
                    tvBuyButton.setBackgroundResource(R.drawable.buy_button_bg);
                    tvBuyButton.setText(TextHolder.get(R.string.home_favorate_follower_buy).getText());
                    tvBuyButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            MobclickAgent.onEvent(v.getContext(), "livedetail_buy_click");

                            if (accountService.isLogined()) {
                                // The seller id is copied onto the product in both branches, so
                                // the order screen receives it whether or not a login step comes
                                // first.
                                currOperatingProduct = product;
                                currOperatingProduct.setSellerId(currSellerInfo.getSellerId());
                                jumpToBuy(currOperatingProduct);
                            } else {
                                currOperatingProduct = product;
                                currOperatingProduct.setSellerId(currSellerInfo.getSellerId());
                                ActivityHelper.startActivityForResult(SellerHomeActivity.this, LoginActivity.class,
                                        243);
                            }

                        }
                    });
                } else {
                    tvBuyButton.setBackgroundResource(R.drawable.buy_button_bg_delite);
                    tvBuyButton.setText(R.string.all_selled_tip);
                    // Clearing the listener matters because rows are recycled: without it, a
                    // sold-out product could keep the buy listener of a product drawn earlier in
                    // the same view.
                    tvBuyButton.setOnClickListener(null);
                }

            }
        };
    }
}
