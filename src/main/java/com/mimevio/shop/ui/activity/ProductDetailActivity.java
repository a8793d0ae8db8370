/*
 * Shows one product's detail page. A pull-to-refresh list holds a seller header, a product header
 * (pictures, price, stock, specs), a comment count and the comments, and a bottom bar offers
 * comment, share, favorite, contact seller and buy. Loading is a chain of message-service replies:
 * seller info first, then product detail, then comments. Each reply handler registered in onShow
 * rebuilds allDatas and refreshes CommentsAdapter. Server time from the detail reply drives a
 * title-bar countdown while the live is running and switches the page to history mode when it
 * ends. Actions that need login open LoginActivity for a result and resume in onActivityResult by
 * request code.
 */
package com.mimevio.shop.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.download.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.momock.app.App;
import com.momock.binder.IContainerBinder;
import com.momock.binder.IItemBinder;
import com.momock.binder.ItemBinder;
import com.momock.binder.ViewBinder;
import com.momock.binder.container.ViewPagerBinder;
import com.momock.data.DataList;
import com.momock.data.IDataList;
import com.momock.event.EventArgs;
import com.momock.event.IEventHandler;
import com.momock.event.ItemEventArgs;
import com.momock.holder.DialogHolder;
import com.momock.holder.ProgressDialogHolder;
import com.momock.holder.TextHolder;
import com.momock.holder.ViewHolder;
import com.momock.message.IMessageHandler;
import com.momock.message.Message;
import com.momock.service.IImageService;
import com.momock.service.IMessageService;
import com.momock.util.Convert;
import com.momock.widget.IIndexIndicator;
import com.momock.widget.PlainListView;
import com.umeng.analytics.MobclickAgent;
import com.mimevio.shop.R;
import com.mimevio.shop.ReqCodes;
import com.mimevio.shop.models.CommentItem;
import com.mimevio.shop.models.LiveItem;
import com.mimevio.shop.models.ProductItem;
import com.mimevio.shop.models.SellerInfo;
import com.mimevio.shop.services.IAccountService;
import com.mimevio.shop.services.IConfigService;
import com.mimevio.shop.services.IDataService;
import com.mimevio.shop.services.IShareService;
import com.mimevio.shop.services.ISpecifService;
import com.mimevio.shop.ui.activity.buyer.SaveOrderActivity;
import com.mimevio.shop.util.ActivityHelper;
import com.mimevio.shop.util.BinderHelper;
import com.mimevio.shop.util.CountTimer;
import com.mimevio.shop.util.DateUtil;
import com.mimevio.shop.util.DeviceUtil;
import com.mimevio.shop.util.GlobalUtil;
import com.mimevio.shop.util.JsonUtil;
import com.mimevio.shop.util.PullToRefreshHelper;
import com.mimevio.shop.widgets.IconFontTextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class ProductDetailActivity extends BaseActivity
{

    /**
     * Both ids come from intent extras in onAttach; the screen finishes when productId is null or
     * sellerId is empty.
     */
    String productId, sellerId;

    @Inject
    IImageService imageService;
    @Inject
    IDataService dataService;
    @Inject
    IAccountService accountService;
    @Inject
    ISpecifService specifService;
    @Inject
    IShareService shareService;
    @Inject
    IMessageService messageService;
    @Inject
    Resources resources;
    @Inject
    IConfigService configService;

    /**
     * Flat row model for CommentsAdapter, rebuilt only by refreshAllDatas: seller info, product,
     * an Integer comment count, then each comment; the class of a row decides its view type.
     */
    private List<Object> allDatas = new ArrayList<Object>();
    /**
     * One hour is 3,600,000 ms, which fits in an int; the countdown divides the remaining
     * milliseconds by these two values to get hours and minutes.
     */
    private final int MILLIS_ONE_HOUR = 1 * 60 * 60 * 1000;
    private final int MILLIS_ONE_MINUTE = 60 * 1000;

    /**
     * Types must stay within 0..VIEW_TYPE_MAX-1 because getViewTypeCount returns VIEW_TYPE_MAX and
     * ListView recycles views by type; getView's switch repeats these values as the literals 0 to
     * 4, so changing one means changing both.
     */
    private final int VIEW_TYPE_PRODUCT = 0;
    private final int VIEW_TYPE_COMMENT = 1;
    private final int VIEW_TYPE_COMMENT_COUNT = 2;
    private final int VIEW_TYPE_COMMENT_FOOT = 3;
    private final int VIEW_TYPE_SELLER_INFO_PRODUCT_DETAIL = 4;
    private final int VIEW_TYPE_MAX = 5;

    /**
     * 社区导购商品详情
     */
    private PullToRefreshListView lvProductDetail;

    /**
     * Created anew each time the seller-info reply succeeds and null until then, which is why most
     * handlers check it before notifyDataSetChanged.
     */
    CommentsAdapter adapter;

    /**
     * Set by the product-detail reply; click handlers on the bottom bar and seller header read it
     * and assume the detail has loaded.
     */
    ProductItem productItem;

    /**
     * sellerInfoBinder's setters read this field rather than the bound value, and the follow reply
     * handlers update it locally.
     */
    SellerInfo currSellerInfo;

    ViewBinder productBinder, sellerInfoBinder;

    ItemBinder commentBinder, commentFootBinder;

    /**
     * Server clock as "yyyy-MM-dd HH:mm:ss", taken from the sender of the detail-loaded message;
     * while null, the device clock is used instead.
     */
    String serverTime;
    /**
     * 已关注操作是否完成（关注/取关动作是否完成）
     */
    boolean isFollowOperaDone = true;
    /**
     * 进入商品详情，是否是直接跳转到导购主页
     */
    boolean isSellerHomeFromProductDetail;

    /**
     * 进入商品详情，是否是直接从直播列表直接点击跳转详情
     */
    boolean isProductByLiveFromProductDetail;

    ProgressBar pbRedPacket;
    RelativeLayout rlRedPacket;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before injection and before onAttach because onAttach's ViewHolder.get
        // lookups need inflated views; the private onCreate builds the binders before any adapter
        // can use them.
        setContentView(R.layout.activity_product_detail);
        App.get().inject(this);

        onCreate();

        // onAttach also sends the first seller-info request, which starts the whole load chain.
        onAttach();
    }

    View llDetailOperatorContainer, llHistoryProduct, llCallSellerTip;

    /**
     * Reads the intent extras, wires the title bar, pull-to-refresh and red packet button, hides
     * the list and bottom bar behind the fullscreen loader, and sends the seller-info request. Its
     * reply is handled by the handler onShow registers, and that handler is what reveals the
     * content.
     */
    public void onAttach() {
        productId = getIntent().getExtras().getString("data://curr_product_id");
        sellerId = getIntent().getExtras().getString("data://curr_seller_id");

        llDetailOperatorContainer = ViewHolder.get(this, R.id.llDetailOperatorContainer).getView();

        // These boolean extras are read with the keys exactly as written here and default to false
        // when absent.
        isSellerHomeFromProductDetail = getIntent().getBooleanExtra("dta://is_seller_home_from_product_detail", false);
        isProductByLiveFromProductDetail = getIntent().getBooleanExtra("dta://is_product_by_live_from_product_detail", false);
        vFavorateStateTip = ViewHolder.get(this, R.id.llFavorateStateTip).getView();
        llBuyButtonTip = ViewHolder.get(this, R.id.llBuyButtonTip).getView();
        llCallSellerTip = ViewHolder.get(this, R.id.llCallSellerTip).getView();
        llHistoryProduct = ViewHolder.get(this, R.id.llHistoryProduct).getView();

        // Without a product id or a seller id there is nothing to load, so the screen is closed.
        if (productId == null)
            finish();

        if (StringUtils.isEmpty(sellerId))
            finish();

        // 标题
        ((TextView) ViewHolder.get(this, R.id.titlebar_title_text).getView()).setText("商品详情");
        // 返回键
        ImageButton backButton = (ImageButton) ViewHolder.get(this, R.id.titlebar_back_button).getView();
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProductDetailActivity.this.finish();
            }
        });
        // The sub-title starts empty; the countdown or "历史直播" fills it once the detail arrives.
        tvSubTitle = (TextView) ViewHolder.get(this, R.id.titlebar_sub_title_text).getView();
        tvSubTitle.setVisibility(View.VISIBLE);
        tvSubTitle.setText("");
        // The history banner and contact tip stay hidden until refreshHistory(true) or buyState
        // decide the product is past or off shelf.
        llHistoryProduct.setVisibility(View.GONE);
        llCallSellerTip.setVisibility(View.GONE);

        lvProductDetail = (PullToRefreshListView) ViewHolder.get(this, R.id.lvProductDetail).getView();
        // Pulling down restarts the whole chain from seller info, which re-requests the product
        // detail and then the comments; pulling up refreshes only the comments.
        lvProductDetail.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                Log.v("PullToRefreshBase", "in the onPullDownToRefresh");
                dataService.loadSellerInfo(sellerId, 2);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                dataService.refreshProductComments(productId);
            }
        });

        // The list and bottom bar stay hidden under the fullscreen loader until the detail-loaded
        // handler swaps them.
        lvProductDetail.setVisibility(View.GONE);
        llDetailOperatorContainer.setVisibility(View.GONE);

        ViewHolder.get(this, R.id.fullscreen_loading_root).getView().setVisibility(View.VISIBLE);


        dataService.loadSellerInfo(sellerId, 2);

        pbRedPacket = (ProgressBar) ViewHolder.get(this, R.id.pbRedPacket).getView();
        rlRedPacket = (RelativeLayout) ViewHolder.get(this, R.id.rlRedPacket).getView();
        // The progress bar stays visible while the red packet image is fetched; downloadRedPacket
        // hides it in its callback.
        rlRedPacket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pbRedPacket.setVisibility(View.VISIBLE);
                downloadRedPacket();
            }
        });
        setRedPocketView();
    }

    /**
     * Visibility follows the config service flag and is read once, when the screen is attached.
     */
    private void setRedPocketView(){
        if (configService.isShowRedPacket()) {
            rlRedPacket.setVisibility(View.VISIBLE);
        } else {
            rlRedPacket.setVisibility(View.GONE);
        }
    }

    /**
     * One progress dialog is shared by follow and favorite requests, and each of their reply
     * handlers cancels it.
     */
    ProgressDialogHolder pdhOperating;

    /**
     * Builds the binders that getView uses: one for ordinary comments, one for the last comment,
     * the product header and the seller header. Each setter returns true when it has fully handled
     * a view and false to let the default binding by property name apply.
     */
    private void onCreate() {

        // 操作商品进度条
        pdhOperating = ProgressDialogHolder.create(null, null,
                TextHolder.get(R.string.operating_text),
                null, null, null, null, true);

        // Maps four comment properties to views; the setter below replaces the time text, the
        // reply prefix and the anonymous icon.
        commentBinder = new ItemBinder(R.layout.item_product_detail_comment,
                new int[]{R.id.tvSenderName, R.id.tvPublishTime, R.id.tvCommentContent,R.id.itvAnonymous},
                new String[]{"UserName", "AddTime", "Content","Anonymity"});
        commentBinder.addSetter(new ViewBinder.Setter() {
            @Override
            public boolean onSet(View view, String prop, Object data, String name, Object value, View layer, IContainerBinder container) {
                if (view.getId() == R.id.tvPublishTime) {
                    TextView tvPublishTime = (TextView) view;
                    // AddTime is shown relative to the device clock, not serverTime.
                    tvPublishTime.setText(GlobalUtil.getFriendlyTimeDiff(Convert.toDate(value), new Date().getTime()));
                    return true;
                }
                if (view.getId() == R.id.tvCommentContent) {
                    TextView tvCommentContent = (TextView) view;
                    CommentItem comment = (CommentItem) data;
                    // Only replies get the HTML "回复 name:" prefix; for a plain comment this check
                    // falls through to false, so the default binding shows Content as is.
                    if (comment.getToUserName() != null) {
                        tvCommentContent.setText(Html.fromHtml("回复 <font color=\"#333333\">" + TextUtils.htmlEncode(comment.getToUserName()) + "</font>: " + TextUtils.htmlEncode(String.valueOf(comment.getContent()))));
                        return true;
                    }
                }
                // Icon visibility follows isAnonymity; returning true keeps the default binding
                // from touching this view.
                if(view.getId() == R.id.itvAnonymous){
                    IconFontTextView itvAnonymous = (IconFontTextView) view;
                    CommentItem comment = (CommentItem) data;
                    if (comment.isAnonymity()) {
                        itvAnonymous.setVisibility(View.VISIBLE);
                    }else {
                        itvAnonymous.setVisibility(View.GONE);
                    }
                    return true;
                }
                return false;
            }
        });
        // Same mapping and setter logic as commentBinder, but with the foot layout used for the
        // last comment row; keep the two in step when changing either.
        commentFootBinder = new ItemBinder(R.layout.item_product_detail_comment_foot,
                new int[]{R.id.tvSenderName, R.id.tvPublishTime, R.id.tvCommentContent,R.id.itvAnonymous},
                new String[]{"UserName", "AddTime", "Content","Anonymity"});
        commentFootBinder.addSetter(new ViewBinder.Setter() {
            @Override
            public boolean onSet(View view, String prop, Object data, String name, Object value, View layer, IContainerBinder container) {
                if (view.getId() == R.id.tvPublishTime) {
                    TextView tvPublishTime = (TextView) view;
                    tvPublishTime.setText(GlobalUtil.getFriendlyTimeDiff(Convert.toDate(value), new Date().getTime()));
                    return true;
                }
                if (view.getId() == R.id.tvCommentContent) {
                    TextView tvCommentContent = (TextView) view;
                    CommentItem comment = (CommentItem) data;
                    if (comment.getToUserName() != null) {
                        tvCommentContent.setText(Html.fromHtml("回复 <font color=\"#333333\">" + TextUtils.htmlEncode(comment.getToUserName()) + "</font>: " + TextUtils.htmlEncode(String.valueOf(comment.getContent()))));
                        return true;
                    }
                }
                if(view.getId() == R.id.itvAnonymous){
                    IconFontTextView itvAnonymous = (IconFontTextView) view;
                    CommentItem comment = (CommentItem) data;
                    if (comment.isAnonymity()) {
                        itvAnonymous.setVisibility(View.VISIBLE);
                    }else {
                        itvAnonymous.setVisibility(View.GONE);
                    }
                    return true;
                }
                return false;
            }
        });

        // Links ProductItem properties to header views; the setter below overrides most of them
        // and receives the whole product as data.
        productBinder = new ViewBinder();
        // 买手国家旗
        productBinder.link("Flag", R.id.ivSellerCountryFlag);
        // 买手国家
        productBinder.link("Country", R.id.tvSellerCountryFlag);
        // 商品图片
        productBinder.link("ProductPics", R.id.rlProductPicsContainer);
        // 商品描述
        productBinder.link("ProductDesc", R.id.tvProudctDesc);
        // 商品规格列表
        productBinder.link("Catalogs", R.id.plvProductSpecifs);
        // 商品库存
        productBinder.link("StockNum", R.id.tvProductStockNum);
        // 商品价格
        productBinder.link("Price", R.id.tvProductPrice);
        // 定金
        productBinder.link("Earnest", R.id.tvProductEarnestNum);
        // 商品发布时间
        productBinder.link("ValidTime", R.id.tvProductPublishTime);
        productBinder.addSetter(new ViewBinder.Setter() {

            @Override
            public boolean onSet(View view, String prop, Object data, String name, Object value, View layer, IContainerBinder container) {
                // 图片展示
                if (view.getId() == R.id.rlProductPicsContainer) {

                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    // Height is set to the screen width so the picture area is square, matching
                    // the square page images made in onBindProductPics.
                    params.height = DeviceUtil.getScreenWidth(ProductDetailActivity.this);

                    ProductItem product = (ProductItem) data;
                    // The picture URLs are wrapped in a DataList because the ViewPager binder
                    // takes an IDataList.
                    IDataList<String> picUrls = new DataList<String>(product.getProductPics());
                    onBindProductPics(view, picUrls);
                    return true;
                }
                // 描述
                if (view.getId() == R.id.tvProudctDesc) {
                    TextView tvProudctDesc = (TextView) view;
                    ProductItem product = (ProductItem) data;
                    // The text comes from getDescriptionWithTariffAndShipping, not the plain
                    // ProductDesc value.
                    tvProudctDesc.setText(product.getDescriptionWithTariffAndShipping());

                    return true;
                }
                // 价格
                if (view.getId() == R.id.tvProductPrice) {
                    ProductItem product = (ProductItem) data;
                    TextView tvProductPrice = (TextView) view;
                    tvProductPrice.setText(String.valueOf(product.getPrice()));
                    return true;
                }
                // 颜色等列表信息
                if (view.getId() == R.id.plvProductSpecifs) {
                    ProductItem product = (ProductItem) data;
                    // Catalogs are wrapped to count them; with zero entries the spec list is
                    // hidden rather than shown empty.
                    DataList<ISpecifService.SpecificItemOfProduct> specifs = new DataList<ISpecifService.SpecificItemOfProduct>(product.getCatalogs());
                    if (specifs != null && specifs.getItemCount() > 0) {
                        view.setVisibility(View.VISIBLE);
                        PlainListView plvSpecifs = (PlainListView) ViewHolder.get(view, R.id.plvProductSpecifs).getView();
                        // BinderHelper.bindCatalogs fills the spec rows from the product's catalog
                        // list.
                        BinderHelper.bindCatalogs(ProductDetailActivity.this, plvSpecifs, product.getCatalogs());
                    } else {// 没有规格时不显示
                        view.setVisibility(View.GONE);
                    }
                    return true;
                }
                // 发布时间
                if (view.getId() == R.id.tvProductPublishTime) {
                    TextView tvProductPublishTime = (TextView) view;
                    ProductItem product = (ProductItem) data;
                    Date currDate;
                    // Publish time is measured against server time when it is known, so a wrong
                    // device clock does not skew it.
                    if (serverTime == null)
                        currDate = new Date();
                    else
                        currDate = DateUtil.formatString(serverTime, "yyyy-MM-dd HH:mm:ss");
                    tvProductPublishTime.setText("发布于 "
                            + GlobalUtil.getFriendlyTimeDiff(
                            product.getValidTime(), currDate.getTime()));
                    return true;
                }
                // 库存
                if (view.getId() == R.id.tvProductStockNum) {
                    TextView tvProductStockNum = (TextView) view;
                    // Example: on shelf with 5 in stock shows "商品库存: 5"; with 2 it shows red
                    // "仅剩2件"; off shelf or 0 shows red "商品库存: 0".
                    int stockNum = Convert.toInteger(value);
                    ProductItem product = (ProductItem) data;
                    // 商品在架且库存大于0，则显示库存
                    if (product.isOnShelf()
                            && stockNum > 0) {
                        // 库存大于3正常显示，其它红色
                        if (stockNum > 3)
                            tvProductStockNum.setText(Html.fromHtml("商品库存: "
                                    + stockNum));
                        else
                            tvProductStockNum
                                    .setText(Html
                                            .fromHtml("<font color=\"#FF6C6C\">仅剩"
                                                    + stockNum + "件</font>"));
                    } else {
                        tvProductStockNum
                                .setText(Html
                                        .fromHtml("<font color=\"#FF6C6C\">商品库存: 0</font>"));
                        // Writes 0 back onto the shared productItem, so later readers of
                        // getStockNum see it as sold out.
                        product.setStockNum(0);
                    }
                    return true;
                }
                // 定金
                if (view.getId() == R.id.tvProductEarnestNum) {
                    ProductItem product = (ProductItem) data;
                    TextView tvProductEarnestNum = (TextView) view;
                    tvProductEarnestNum.setText(String.valueOf(product.getEarnest()));

                    return true;
                }
                return false;
            }

        });

        // Three containers are bound to SellerId only so that the setter runs once for each of
        // them; the setters read currSellerInfo, not the value.
        sellerInfoBinder = new ItemBinder(R.layout.include_product_head_seller_info,
                new int[]{R.id.rlSellerInfoContainer, R.id.rlFollowButtonContainer, R.id.rlLiveButtonContainer, R.id.ivSellerIcon, R.id.tvSellerName},
                new String[]{"SellerId", "SellerId", "SellerId", "Logo", "Seller"});
        sellerInfoBinder.addSetter(new ViewBinder.Setter() {

            @Override
            public boolean onSet(View view, String prop, Object data, String name, Object value, View layer, IContainerBinder container) {
                if (view.getId() == R.id.rlSellerInfoContainer) {
                    RelativeLayout rlSellerInfoContainer = (RelativeLayout) view;

                    TextView tvFollowersCount = (TextView) ViewHolder.get(rlSellerInfoContainer, R.id.tvFollowersCount).getView();
                    // Counts are clamped: 12345 followers shows "9999+", and 1000 lives shows
                    // "999+".
                    tvFollowersCount.setText(currSellerInfo.getFollowUserNum() > 9999 ? "9999+" : String.valueOf(currSellerInfo.getFollowUserNum()));

                    TextView tvLivesCount = (TextView) ViewHolder.get(rlSellerInfoContainer, R.id.tvLivesCount).getView();
                    tvLivesCount.setText(currSellerInfo.getActivityCount() > 999 ? "999+" : String.valueOf(currSellerInfo.getActivityCount()));

                    rlSellerInfoContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MobclickAgent.onEvent(view.getContext(), "productdetail_title_click");
                            // The seller id reaches SellerHomeActivity through App's data set, not
                            // through intent extras.
                            App.get().getDataSet().setData("data://curr_seller_id", currSellerInfo.getSellerId());
                            if (isSellerHomeFromProductDetail) {
                                finish();
                            } else {
                                ActivityHelper.startActivity(ProductDetailActivity.this, SellerHomeActivity.class);
                            }
                        }
                    });

                    return true;
                } else if (view.getId() == R.id.rlFollowButtonContainer) {
                    RelativeLayout rlFollowButtonContainer = (RelativeLayout) view;
                    TextView tvFollowStateTip = (TextView) ViewHolder.get(rlFollowButtonContainer, R.id.tvFollowStateTip).getView();
                    TextView itvFollowStateTip = (TextView) ViewHolder.get(rlFollowButtonContainer, R.id.itvFollowStateTip).getView();
                    // Label and color reflect the current isBeConcerned; the follow reply handlers
                    // flip it and notify the adapter so this setter runs again.
                    if (currSellerInfo.isBeConcerned()) {
                        tvFollowStateTip.setText(R.string.cancel_follow_state_tip);
                        itvFollowStateTip.setText(R.string.icon_font_cancel_follow);
                        tvFollowStateTip.setTextColor(resources.getColor(R.color.them_second_color));
                        itvFollowStateTip.setTextColor(resources.getColor(R.color.them_second_color));
                    } else {
                        tvFollowStateTip.setText(R.string.follow_state_tip);
                        itvFollowStateTip.setText(R.string.icon_font_follow);
                        tvFollowStateTip.setTextColor(resources.getColor(R.color.text_color_light_gary));
                        itvFollowStateTip.setTextColor(resources.getColor(R.color.text_color_light_gary));
                    }

                    rlFollowButtonContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // When logged out, login opens with request 257, and onActivityResult
                            // calls jumpToFollow after a successful login.
                            if (!accountService.isLogined()) {
                                ActivityHelper.startActivityForResult(ProductDetailActivity.this, LoginActivity.class, 257);
                                return;
                            }

                            // The guard is reset only by the follow and unfollow reply handlers.
                            if (isFollowOperaDone) {
                                isFollowOperaDone = false;
                                pdhOperating.show(view.getContext());
                                jumpToFollow(currSellerInfo.getSellerId());
                            }
                        }
                    });

                    return true;
                } else if (view.getId() == R.id.rlLiveButtonContainer) {
                    RelativeLayout rlLiveButtonContainer = (RelativeLayout) view;

                    rlLiveButtonContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (isProductByLiveFromProductDetail) {
                                finish();
                            } else {
                                // The live entry is built from the seller id and the loaded
                                // product's activity id.
                                LiveItem living = new LiveItem(currSellerInfo.getSellerId(), productItem.getActivityId());

                                Bundle extras = new Bundle();
                                extras.putSerializable("data://curr_live_info", living);
                                ActivityHelper.startActivity(ProductDetailActivity.this, ProductsByLiveActivity.class, extras);
                            }

                        }
                    });

                    return true;
                }

                return false;
            }
        });

    }

    TextView tvSubTitle;
    private CountTimer countDownTimer;

    /**
     * Compares now (server time, or device clock if unknown) with the product's begin and end
     * times, all parsed with the same pattern. Strictly between them means live, with a countdown
     * to the end. Otherwise, including exactly at either boundary, it is history: the title
     * changes, any timer is stopped and refreshHistory(true) marks the product off shelf.
     */
    private void onCreateOverlayClock(String serverTime) {

        Date currDate;
        if (serverTime == null)
            currDate = new Date();
        else {
            currDate = DateUtil.formatString(serverTime, "yyyy-MM-dd HH:mm:ss");
        }

        Date liveEndTime = DateUtil.formatString(productItem.getEndTime(), "yyyy-MM-dd HH:mm:ss");
        Date liveBeginTime = DateUtil.formatString(productItem.getBeginTime(), "yyyy-MM-dd HH:mm:ss");
        if (currDate.before(liveEndTime) && currDate.after(liveBeginTime)) {
            // 直播中
            currLiveState = 0;
            onSetOverlayClockTime(liveEndTime.getTime() - currDate.getTime());
        } else {
            // 历史直播
            currLiveState = 1;
            tvSubTitle.setText("历史直播");
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            refreshHistory(true);
        }
    }

    /**
     * 0 while the live is running and 1 once it is history, as set by onCreateOverlayClock.
     */
    int currLiveState;


    /**
     * A non-positive time does nothing. An existing timer is cancelled first, so repeated detail
     * loads from pull-to-refresh never leave two timers writing the title. The timer ticks every
     * 1000 ms.
     */
    private void onSetOverlayClockTime(long future) {
        if (future > 0) {

            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }


            countDownTimer = new CountTimer(future, 1000);

            countDownTimer.getOnTickEvent().addEventHandler(new IEventHandler<EventArgs>() {
                @Override
                public void process(Object sender, EventArgs args) {
                    // The tick sender is the remaining time in ms as a Long. Example: 5,400,000
                    // gives hour 1 and minute 1,800,000 / 60,000 = 30, shown as "01:30"; below
                    // 1,800,000 the time turns red.
                    long leftTimeDump = (Long) sender;
                    // 剩下的时间 转换为小时数
                    long hour = leftTimeDump / MILLIS_ONE_HOUR;
                    // 剩余分钟数
                    long minute = leftTimeDump % MILLIS_ONE_HOUR / MILLIS_ONE_MINUTE;
                    // 拼字符串，单位数补0
                    String time = ((hour < 10) ? ("0" + hour) : ("" + hour))
                            + ":"
                            + ((minute < 10) ? ("0" + minute) : ("" + minute));

                    // 直播剩余时间小于30min ,字体红色
                    if (leftTimeDump < (MILLIS_ONE_HOUR / 2))
                        tvSubTitle.setText(Html.fromHtml("剩余时间" + "<font color=\"#FF6C6C\">" + time + "</font>"));
                    else
                        tvSubTitle.setText("剩余时间" + time);
                }
            });
            // When the countdown ends, the page moves to history: the title changes, stock goes to
            // 0, the buy button is hidden, the product is marked off shelf, and the list is
            // redrawn so the stock row reads zero.
            countDownTimer.getOnFinishEvent().addEventHandler(new IEventHandler<EventArgs>() {
                @Override
                public void process(Object sender, EventArgs args) {
                    tvSubTitle.setText("历史直播");
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }

                    if(productItem != null){
                        productItem.setStockNum(0);
                    }
                    if(llBuyButtonTip != null){
                        //隐藏立即购买
                        llBuyButtonTip.setVisibility(View.GONE);
                    }
                    refreshHistory(true);
                    if(adapter != null){
                        adapter.notifyDataSetChanged();
                    }
                }
            });

            countDownTimer.start();
        }
    }

    /**
     * Builds a new ViewPager binder on every call and returns early on a null list. Pages are
     * center-cropped ImageViews, square at screen width, and they are reused when the pager hands
     * back an old view.
     */
    private void onBindProductPics(View view, IDataList<String> picUrls) {
        if (null == picUrls)
            return;

        ViewPager vpProudctPics = (ViewPager) ViewHolder.get(view, R.id.vpProudctPics).getView();
        ViewPagerBinder vpBinder = new ViewPagerBinder(new IItemBinder() {

            @Override
            public View onCreateItemView(View view, Object data, IContainerBinder container) {
                String url = (String) data;
                ImageView ivProductPic;
                if (view == null) {
                    ivProductPic = new ImageView(ProductDetailActivity.this);
                    ivProductPic
                            .setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ivProductPic.setLayoutParams(new ViewGroup.LayoutParams(DeviceUtil
                            .getScreenWidth(ProductDetailActivity.this),
                            DeviceUtil
                                    .getScreenWidth(ProductDetailActivity.this)));
                    view = ivProductPic;
                }

                if (view != null) {
                    ivProductPic = (ImageView) view;
                    // The placeholder is set before bind so a reused page does not show the
                    // previous picture while the new one loads.
                    ivProductPic.setImageResource(R.drawable.image_default);
                    imageService.bind(url, ivProductPic);
                }
                return view;
            }

        });
        // Tapping a page opens PreviewActivity with the full URL list and the tapped index.
        vpBinder.getItemClickedEvent().addEventHandler(
                new IEventHandler<ItemEventArgs>() {

                    @Override
                    public void process(Object sender, ItemEventArgs args) {
                        MobclickAgent.onEvent(ProductDetailActivity.this, "productdetail_pic_click");

                        Bundle extras = new Bundle();
                        extras.putStringArrayList(
                                "extra_url_array",
                                (ArrayList<String>) productItem
                                        .getProductPics());
                        extras.putInt("extra_url_current",
                                args.getIndex());
                        ActivityHelper.startActivity(
                                ProductDetailActivity.this,
                                PreviewActivity.class, extras);
                    }
                });

        // The ciiIndicator view tracks the current page; the last argument is passed as given.
        vpBinder.bind(
                vpProudctPics,
                (IDataList<String>) picUrls,
                (IIndexIndicator) ViewHolder.get(view, R.id.ciiIndicator)
                        .getView(), false);

    }

    /**
     * Chooses unfollow when the seller is known and already followed, otherwise follow; with
     * currSellerInfo null it always follows. The message names passed here must match the handlers
     * registered in onShow.
     */
    private void jumpToFollow(final String followerId) {
        if (currSellerInfo != null && currSellerInfo.isBeConcerned()) {//取关
            dataService.loadCancelFollowSeller(followerId, "msg://cancel_product_detail_follow_seller_succ_or_fail", false);
        } else {//关注
            dataService.loadFollowSeller(followerId, "msg://product_detail_follow_seller_succ_or_fail", false);
        }
    }

    protected void onResume() {
        // onResume follows onCreate, so the reply handlers are in place for the request sent from
        // onAttach, and they are registered again on every resume.
        super.onResume();

        onShow();
    }

    /**
     * Registers a handler for each reply topic this screen listens on, through addOnlyOneHandler,
     * called again on every resume. Together they drive the load chain, the refresh indicators,
     * favorite and follow state, and retry dialogs.
     */
    public void onShow() {
        messageService.addOnlyOneHandler("msg://product_comments_loaded", new IMessageHandler() {

            @SuppressWarnings("unchecked")
            @Override
            public void process(Object sender, Message msg) {
                // Stops the refresh spinner, stamps the update label, then rebuilds the rows so
                // new comments appear.
                lvProductDetail.onRefreshComplete();
                lvProductDetail.setLastUpdatedLabel(PullToRefreshHelper.getLastUpdateLabel(new Date()));
                refreshAllDatas();
                if (adapter != null)
                    adapter.notifyDataSetChanged();
            }
        });
        messageService.addOnlyOneHandler("msg://product_comments_loaded_fail", new IMessageHandler() {

            @Override
            public void process(Object sender, Message msg) {
                lvProductDetail.onRefreshComplete();

                // The message data, when present, replaces the generic error text; Retry requests
                // the comments again.
                String message = TextHolder.get(R.string.general_error_tip)
                        .getText();
                if (msg.getData() != null)
                    message = (String) msg.getData();
                DialogHolder
                        .create(null,
                                TextHolder.get(message),
                                TextHolder.get(R.string.alert_dialog_cancel),
                                null,
                                TextHolder.get(R.string.alert_dialog_retry),
                                new IEventHandler<EventArgs>() {

                                    @Override
                                    public void process(Object sender,
                                                        EventArgs args) {
                                        dataService
                                                .getProductComments(productId);
                                    }
                                }).show(ProductDetailActivity.this);
            }
        });
        messageService.addOnlyOneHandler("msg://product_comments_all_loaded_or_fail", new IMessageHandler() {

            @Override
            public void process(Object sender, Message msg) {
                lvProductDetail.onRefreshComplete();
                // Null data means every comment is already loaded; otherwise the data is an error
                // text, and an empty one falls back to "刷新评论失败".
                if (msg.getData() == null) {
                    lvProductDetail.setLastUpdatedLabel(PullToRefreshHelper
                            .getLastUpdateLabel(new Date()));
                    GlobalUtil.shortToast(ProductDetailActivity.this, "已加载全部评论");
                } else {
                    String message = (String) msg.getData();
                    GlobalUtil
                            .shortToast(
                                    ProductDetailActivity.this,
                                    message.length() > 0 ? message : "刷新评论失败");
                }
            }
        });

        messageService.addOnlyOneHandler("msg://product_detail_loaed", new IMessageHandler() {
            @Override
            public void process(Object sender, Message msg) {

                lvProductDetail.onRefreshComplete();
                lvProductDetail.setLastUpdatedLabel(PullToRefreshHelper.getLastUpdateLabel(new Date()));

                ViewHolder.get(ProductDetailActivity.this,
                        R.id.fullscreen_loading_root).getView().setVisibility(
                        View.GONE);

                lvProductDetail.setVisibility(View.VISIBLE);
                // The product comes in the message data and the server time in the sender.
                productItem = (ProductItem) msg.getData();

                serverTime = (String) sender;

                // The clock runs before onCreateOpteratorViews because it may mark the product off
                // shelf; buyState then takes the off-shelf branch. Example: the live has ended,
                // refreshHistory(true) clears isOnShelf, so buyState hides the buy button and
                // shows the history views again after onCreateOpteratorViews reset them.
                onCreateOverlayClock(serverTime);
                onCreateOpteratorViews(serverTime, llDetailOperatorContainer, productItem);

                // Comments are requested only after the detail arrives, which completes the load
                // chain.
                dataService.getProductComments(productId);

                refreshAllDatas();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });

        messageService.addOnlyOneHandler("msg://product_detail_loaed_fail", new IMessageHandler() {
            @Override
            public void process(Object sender, Message msg) {

                lvProductDetail.onRefreshComplete();

                // Error text falls back to the generic tip; Retry requests the product detail
                // again.
                String message = TextHolder.get(R.string.general_error_tip).getText();
                if (msg.getData() != null)
                    message = (String) msg.getData();
                DialogHolder
                        .create(null,
                                TextHolder.get(message),
                                TextHolder.get(R.string.alert_dialog_cancel),
                                null,
                                TextHolder.get(R.string.alert_dialog_retry),
                                new IEventHandler<EventArgs>() {

                                    @Override
                                    public void process(Object sender,
                                                        EventArgs args) {
                                        dataService
                                                .getCurrProductDetail(productId);
                                    }
                                }).show(ProductDetailActivity.this);
            }
        });

        messageService.addOnlyOneHandler("msg://add_curr_product_favorates_loaded", new IMessageHandler() {

            @Override
            public void process(Object sender, Message msg) {

                pdhOperating.cancel();

                // Null data means success; the sender is the product that was changed, so its flag
                // is updated and the star is shown as selected.
                if (msg.getData() == null) {
                    ((ProductItem) sender).setFav(true);
                    ImageView ivFavorateStateTip = (ImageView) ViewHolder.get(vFavorateStateTip, R.id.ivFavorateStateTip).getView();
                    TextView tvFavorateStateTip = (TextView) ViewHolder.get(vFavorateStateTip, R.id.tvFavorateStateTip).getView();
                    ivFavorateStateTip.setImageResource(R.drawable.product_detail_star_sel);
                    tvFavorateStateTip.setText("已收藏");
                    tvFavorateStateTip.setTextColor(getResources().getColor(R.color.them_second_color));
                } else {
                    String message = (String) msg.getData();
                    if (TextUtils.isEmpty(message))
                        message = TextHolder.get(R.string.general_error_tip)
                                .getText();
                    GlobalUtil.shortToast(ProductDetailActivity.this, message);
                }
            }
        });

        messageService.addOnlyOneHandler("msg://remove_curr_product_favorates_loaded", new IMessageHandler() {

            @Override
            public void process(Object sender, Message msg) {

                pdhOperating.cancel();

                // On success the favorite flag is cleared on the sender product and the star goes
                // back to its plain state.
                if (msg.getData() == null) {
                    ((ProductItem) sender).setFav(false);
                    ImageView ivFavorateStateTip = (ImageView) ViewHolder.get(vFavorateStateTip, R.id.ivFavorateStateTip).getView();
                    TextView tvFavorateStateTip = (TextView) ViewHolder.get(vFavorateStateTip, R.id.tvFavorateStateTip).getView();
                    ivFavorateStateTip.setImageResource(R.drawable.product_detail_star);
                    tvFavorateStateTip.setText("收藏");
                    tvFavorateStateTip.setTextColor(getResources().getColor(R.color.text_color_light_gary));
                } else {
                    String message = (String) msg.getData();
                    if (TextUtils.isEmpty(message))
                        message = TextHolder.get(R.string.general_error_tip)
                                .getText();
                    // On failure both a retry dialog and a toast are shown; Retry sends the
                    // favorite toggle for the loaded product again.
                    DialogHolder
                            .create(null,
                                    TextHolder.get(message),
                                    TextHolder
                                            .get(R.string.alert_dialog_cancel),
                                    null,
                                    TextHolder
                                            .get(R.string.alert_dialog_retry),
                                    new IEventHandler<EventArgs>() {

                                        @Override
                                        public void process(Object sender,
                                                            EventArgs args) {
                                            favorateStateClick(productItem);
                                        }
                                    }).show(ProductDetailActivity.this);
                    GlobalUtil.shortToast(ProductDetailActivity.this, message);
                }
            }
        });

        // 商品详情时，获取主播信息
        messageService.addOnlyOneHandler("msg://seller_product_detail_info_loaded", new IMessageHandler() {

            @Override
            public void process(Object sender, Message msg) {
                // On success the seller comes from the sender, the rows are rebuilt, a new adapter
                // is attached, and the product detail is requested as the next step of the chain.
                if (msg.getData() == null) {
                    lvProductDetail.onRefreshComplete();

                    currSellerInfo = (SellerInfo) sender;
                    refreshAllDatas();
                    adapter = new CommentsAdapter();
                    lvProductDetail.setAdapter(adapter);
                    dataService.getCurrProductDetail(productId);
                } else {
                    lvProductDetail.onRefreshComplete();
                    DialogHolder.create(
                            null,
                            TextHolder.get((String) msg.getData()),
                            TextHolder.get(R.string.alert_dialog_cancel),
                            null,
                            TextHolder.get(R.string.alert_dialog_retry),
                            new IEventHandler<EventArgs>() {
                                @Override
                                public void process(Object sender, EventArgs args) {
                                    // Retry sends the same seller-info request again.
                                    dataService.loadSellerInfo(sellerId, 2);
                                }
                            }
                    ).show(ProductDetailActivity.this);
                }
            }
        });

        messageService.addOnlyOneHandler("msg://product_detail_follow_seller_succ_or_fail", new IMessageHandler() {
            @Override
            public void process(Object sender, Message msg) {
                // Both outcomes close the dialog and re-enable the follow button.
                pdhOperating.cancel();
                isFollowOperaDone = true;

                if (msg.getData() != null) {
                    String message = (String) msg.getData();

                    // An empty error text is replaced by the generic tip.
                    if (message.length() <= 0) {
                        message = TextHolder.get(R.string.general_error_tip).getText();
                    }

                    GlobalUtil.shortToast(ProductDetailActivity.this, message);

                } else {
                    // Success updates the local seller copy instead of reloading it; the follower
                    // count goes up by one and the header is redrawn.
                    currSellerInfo.setBeConcerned(true);
                    currSellerInfo.setFollowUserNum(currSellerInfo.getFollowUserNum() + 1);

                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }

                    GlobalUtil.shortToast(getApplicationContext(), "关注成功");
                }
            }
        });

        messageService.addOnlyOneHandler("msg://cancel_product_detail_follow_seller_succ_or_fail", new IMessageHandler() {
            @Override
            public void process(Object sender, Message msg) {
                pdhOperating.cancel();
                isFollowOperaDone = true;

                if (msg.getData() != null) {
                    String message = (String) msg.getData();

                    if (message.length() <= 0) {
                        message = TextHolder.get(R.string.general_error_tip).getText();
                    }

                    GlobalUtil.shortToast(ProductDetailActivity.this, message);

                } else {
                    currSellerInfo.setBeConcerned(false);
                    // The mirror of the follow case: the flag is cleared and the follower count
                    // goes down by one.
                    currSellerInfo.setFollowUserNum(currSellerInfo.getFollowUserNum() - 1);

                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }

                    GlobalUtil.shortToast(getApplicationContext(), "取消关注成功");

                }
            }
        });

    }

    /**
     * Rebuilds the rows in order: seller, product, count, comments. Example: seller, product and 3
     * comments give [seller, product, 3, c0, c1, c2], six rows. The count row is added only when
     * there is at least one comment, and a missing seller or product is simply skipped.
     */
    private void refreshAllDatas() {
        allDatas.clear();

        if (currSellerInfo != null) {
            allDatas.add(currSellerInfo);
        }

        if (productItem != null) {
            allDatas.add(productItem);
        }

        if(dataService.getProductComments().getItemCount() > 0){
            // getItemCount is autoboxed to an Integer, which getItemViewType recognises as the
            // count row.
            allDatas.add(dataService.getProductComments().getItemCount());
        }

        for (int i = 0; i < dataService.getProductComments().getItemCount(); i++) {
            allDatas.add(dataService.getProductComments().getItem(i));
        }
    }

    /**
     * List adapter over allDatas; the view type comes from each row's class, and each type has its
     * own layout and binder.
     */
    class CommentsAdapter extends BaseAdapter {

        @Override
        public int getItemViewType(int position) {
            Object item = getItem(position);
            if (item instanceof ProductItem)
                return VIEW_TYPE_PRODUCT;
            if (item instanceof CommentItem) {
                // A comment in the last row uses the foot layout; in the six-row example, index 5
                // is the foot and indexes 3 and 4 are ordinary comments.
                if (position == getCount() - 1) {
                    return VIEW_TYPE_COMMENT_FOOT;
                } else {
                    return VIEW_TYPE_COMMENT;
                }
            }
            if (item instanceof Integer) {
                return VIEW_TYPE_COMMENT_COUNT;
            }
            if (item instanceof SellerInfo) {
                return VIEW_TYPE_SELLER_INFO_PRODUCT_DETAIL;
            }

            // Any other class falls back to the ordinary comment type.
            return VIEW_TYPE_COMMENT;
        }

        @Override
        public int getViewTypeCount() {
            return VIEW_TYPE_MAX;
        }

        @Override
        public int getCount() {
            return allDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return allDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position is used as the id, so ids are not stable across rebuilds.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup group) {
            // Each case reuses the passed-in view, which ListView only supplies for a row of the
            // same type, and inflates a new one when it is null.
            int type = getItemViewType(position);
            Object item = getItem(position);
            View result = null;
            switch (type) {
                case 0:
                    result = view;
                    if (view == null) {
                        result = ViewHolder.create(group,
                                R.layout.include_product_detail_header).getView();
                    }
                    productBinder.bind(result, item);
                    break;
                case 1:
                    result = view;
                    if (view == null) {
                        result = ViewHolder.create(group,
                                R.layout.item_product_detail_comment).getView();
                    }
                    commentBinder.bind(result, item);
                    break;
                case 2:
                    result = view;
                    if (view == null) {
                        result = ViewHolder.create(group,
                                R.layout.item_product_detail_comment_count)
                                .getView();
                    }
                    TextView tvCommentCount = (TextView) ViewHolder.get(
                            result, R.id.tvCommentCount).getView();
                    // The count text reads the service directly, not the Integer stored in the
                    // row.
                    tvCommentCount.setText("有"
                            + dataService.getProductComments()
                            .getItemCount() + "条评论");
                    break;
                case 3:
                    result = view;
                    if (view == null) {
                        result = ViewHolder.create(group,
                                R.layout.item_product_detail_comment_foot).getView();
                    }
                    commentFootBinder.bind(result, item);
                    break;
                case 4:
                    result = view;
                    if (view == null) {
                        result = ViewHolder.create(group,
                                R.layout.include_product_head_seller_info).getView();
                    }
                    sellerInfoBinder.bind(result, item);
                    break;
                default:
                    break;
            }
            return result;
        }
    }

    View vFavorateStateTip;
    View llBuyButtonTip;

    /**
     * true marks the loaded product off shelf and shows the history banner and contact tip; false
     * hides both. Because it changes isOnShelf, later buyState calls take the off-shelf branch.
     */
    private void refreshHistory(boolean isHistory){
        if (isHistory) {
            if(productItem != null && productItem.isOnShelf()){
                productItem.setOnShelf(false);
            }
            llHistoryProduct.setVisibility(View.VISIBLE);
            llCallSellerTip.setVisibility(View.VISIBLE);
        }else {
            llHistoryProduct.setVisibility(View.GONE);
            llCallSellerTip.setVisibility(View.GONE);
        }
    }

    protected void onDestroy() {
        // The timer is cancelled so that no tick or finish event updates views after the activity
        // is destroyed.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Shows the bottom bar, resets the history views, wires comment, share, favorite and contact
     * buttons, sets the star from the favorite state, and ends with buyState, which may show the
     * history views again. It runs on every detail load, so each listener replaces the previous
     * one rather than adding to it.
     */
    public void onCreateOpteratorViews(String serverTime, View llDetailOperatorContainer, final ProductItem product) {
        llDetailOperatorContainer.setVisibility(View.VISIBLE);
        llHistoryProduct.setVisibility(View.GONE);
        llCallSellerTip.setVisibility(View.GONE);

        View vCommentButton = ViewHolder.get(this, R.id.llCommentButton).getView();
        vCommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                MobclickAgent.onEvent(view.getContext(), "productdetail_comment_click");

                // Logged in opens SendCommentActivity with request 249; otherwise login opens with
                // request 244, whose success path in onActivityResult opens the same comment
                // screen.
                if (accountService.isLogined()) {
                    Intent it = new Intent(view.getContext(), SendCommentActivity.class);
                    it.putExtra("productid", productId);
                    it.putExtra("product", productItem);
                    it.putExtra("COMMENT_TYPE_KEY", 2);
                    startActivityForResult(it, 249);
                } else {
                    ActivityHelper.startActivityForResult(ProductDetailActivity.this, LoginActivity.class, 244);
                }

            }
        });

        View vShareButton = ViewHolder.get(this, R.id.llShareButton).getView();
        vShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(ProductDetailActivity.this, "productdetail_share_click");
                shareService.sharProduct(ProductDetailActivity.this, productItem);
            }
        });

        ImageView ivFavorateStateTip = (ImageView) ViewHolder.get(vFavorateStateTip, R.id.ivFavorateStateTip).getView();
        TextView tvFavorateStateTip = (TextView) ViewHolder.get(vFavorateStateTip, R.id.tvFavorateStateTip).getView();
        // Reads the productItem field, not the product parameter; the detail handler passes that
        // same object.
        if (productItem.isFav()) {
            ivFavorateStateTip.setImageResource(R.drawable.product_detail_star_sel);
            tvFavorateStateTip.setText("已收藏");
            tvFavorateStateTip.setTextColor(getResources().getColor(R.color.them_second_color));
        } else {
            ivFavorateStateTip.setImageResource(R.drawable.product_detail_star);
            tvFavorateStateTip.setText("收藏");
            tvFavorateStateTip.setTextColor(getResources().getColor(R.color.text_color_light_gary));
        }

        // Favorite needs login; REQ_CODE_LOGIN_FROM_PRODUCT_DETAIL resumes favorateStateClick after a
        // successful login.
        vFavorateStateTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(ProductDetailActivity.this, "productdetail_product_collect_click");

                if (accountService.isLogined()) {
                    favorateStateClick(productItem);
                } else {
                    ActivityHelper.startActivityForResult(ProductDetailActivity.this, LoginActivity.class, ReqCodes.REQ_CODE_LOGIN_FROM_PRODUCT_DETAIL);
                }

            }
        });
        // Contacting the seller needs login; request 153 resumes callSeller after a successful
        // login.
        llCallSellerTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (accountService.isLogined()) {
                    callSeller();
                } else {
                    Intent it = new Intent(ProductDetailActivity.this, LoginActivity.class);
                    startActivityForResult(it, 153);
                }
            }
        });

        // 立即购买
        buyState(llDetailOperatorContainer, product);
    }

    /**
     * Toggles on the current isFav; the progress dialog is closed by the add or remove reply
     * handler, which also updates the star.
     */
    private void favorateStateClick(ProductItem productGeneric) {
        if (productGeneric.isFav()) {
            pdhOperating.show(this);
            dataService.removeCurrProductFavorates(productGeneric);
        } else {
            pdhOperating.show(this);
            dataService.addCurrProductFavorates(productGeneric);
        }
    }
    private void callSeller() {
        // The product goes to the conversation as JSON, and the seller id, name and logo come from
        // the product, not from currSellerInfo.
        String serialProduct = JsonUtil
                .toJson(productItem);
        Intent it = new Intent(this, ConversationActivity.class);
        it.putExtra("data://curr_serial_product", serialProduct);
        it.putExtra("data://curr_contact_id", productItem.getSellerId());
        it.putExtra("data://curr_contact_name", productItem.getSeller());
        it.putExtra("data://curr_contact_url", productItem.getLogo());
        startActivity(it);
    }

    /**
     *
     * 立即购买
     * @param product
     */
    private void jumpToBuy(ProductItem product){
        // The product object itself is passed to the order screen as an intent extra.
        Intent intent = new Intent(this, SaveOrderActivity.class);
        intent.putExtra("extras://product", product);
        startActivity(intent);
    }

    /**
     * 立即购买
     * @param llDetailOperatorContainer
     * @param product
     */
    private void buyState(View llDetailOperatorContainer, final ProductItem product) {
        // Three cases: on shelf with stock shows an active buy button, on shelf with no stock
        // shows a gray sold-out button, and off shelf hides the button and shows the history
        // views.
        TextView tvBuyButtonTip = (TextView) ViewHolder.get(llDetailOperatorContainer, R.id.tvBuyButtonTip).getView();
        if(product.isOnShelf()){
            if(product.getStockNum() > 0){//显示立即购买
                // Inside the on-shelf branch this argument is always false, so the history views
                // are hidden.
                refreshHistory(product.isOnShelf()?false:true);
                llBuyButtonTip.setVisibility(View.VISIBLE);
                llBuyButtonTip.setBackgroundResource(R.drawable.round_new_button_bg);
                tvBuyButtonTip.setText(TextHolder.get(R.string.home_favorate_follower_buy).getText());
                llBuyButtonTip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(ProductDetailActivity.this, "productdetail_buy_click");
                        if (accountService.isLogined()) {
                            jumpToBuy(product);
                        } else {
                            ActivityHelper.startActivityForResult(ProductDetailActivity.this, LoginActivity.class,
                                    243);
                        }
                    }
                });
            }else{//售罄
                // Sold out only changes the text, background and listener; the button's visibility
                // is left as it was.
                tvBuyButtonTip.setText(R.string.all_selled_detail_tip);
                llBuyButtonTip.setBackgroundResource(R.drawable.round_new_button_gray_bg);
                llBuyButtonTip.setOnClickListener(null);
            }
        }else{//已下架
            // In this branch the argument is always true, so the product is shown as history.
            refreshHistory(product.isOnShelf()?false:true);
            llBuyButtonTip.setVisibility(View.GONE);
        }
    }

    private void downloadRedPacket() {
        // When the image service reports back, the progress bar is hidden and the share screen is
        // opened.
        imageService.bind(configService.getRedPacketUrl(), new IEventHandler<IImageService.ImageEventArgs>() {
            @Override
            public void process(Object sender, IImageService.ImageEventArgs args) {
                pbRedPacket.setVisibility(View.GONE);
                ActivityHelper.startActivity(ProductDetailActivity.this, RedPacketShareActivity.class);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each request code resumes the action that needed login, but only on RESULT_OK; 249 means
        // a comment was sent, so the rows are rebuilt.
        if (requestCode == 244) {
            if (resultCode == Activity.RESULT_OK) {
                Intent it = new Intent(this, SendCommentActivity.class);
                it.putExtra("productid", productId);
                it.putExtra("product", productItem);
                it.putExtra("COMMENT_TYPE_KEY", 2);
                startActivityForResult(it, 249);
            }
        } else if (requestCode == 243) {
            if (resultCode == Activity.RESULT_OK) {
                jumpToBuy(productItem);
            }

        } else if (requestCode == 249) {
            if (resultCode == Activity.RESULT_OK) {

                refreshAllDatas();
                adapter.notifyDataSetChanged();
            }
        } else if (requestCode == ReqCodes.REQ_CODE_LOGIN_FROM_PRODUCT_DETAIL) {
            if (resultCode == Activity.RESULT_OK) {
                favorateStateClick(productItem);
            }
        } else if (requestCode == 257) {//登陆后，去关注
            if (resultCode == Activity.RESULT_OK) {
                // Uses sellerId from the intent; jumpToFollow still picks follow or unfollow from
                // currSellerInfo's state.
                jumpToFollow(sellerId);
            }
        } else if (requestCode == 153) {
            if (resultCode == Activity.RESULT_OK) {
                callSeller();
            }
        }

        // The superclass is called last, after the request-specific handling.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
