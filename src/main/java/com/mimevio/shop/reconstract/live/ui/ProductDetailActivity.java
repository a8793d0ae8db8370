/*
 * Shows one product's detail screen. onCreate reads the product id, snapshot flag, snapshot
 * version, trading code and live-entry flag from the intent, and setupContent adds a
 * ProductDetailFragment built from them to the shared container. Loaded data comes back through
 * the ProductDetailCallback methods: onProductLoaded stores the entity and sets up the snapshot
 * banner, countdown, operation bar and click tracking, and onLoadFinished adds or shows a
 * ProductMoreInfoFragment over the detail fragment. Both back paths step from the more-info
 * fragment back to the detail fragment before leaving. Click events are skipped while
 * productDetail is null, and their page name comes from getTrackPage.
 */
package com.mimevio.shop.reconstract.live.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.ActivityStackManager;
import com.mimevio.shop.reconstract.cart.pay.views.BuyCountAndChoiceSKUDialog;
import com.mimevio.shop.reconstract.global.manager.GlobalConfigManager;
import com.mimevio.shop.reconstract.live.manager.ProductActions;
import com.mimevio.shop.reconstract.live.manager.ProductApiManager;
import com.mimevio.shop.reconstract.live.model.ProductDetailEntity;
import com.mimevio.shop.reconstract.live.model.SellerInfoEntity;
import com.mimevio.shop.reconstract.live.views.ProductOperationView;
import com.mimevio.shop.reconstract.live.views.ProductTrackView;
import com.mimevio.shop.reconstract.live.views.SimilarProductView;
import com.mimevio.shop.reconstract.nhome.ui.BiboLetterDialogFragment;
import com.mimevio.shop.reconstract.share.manager.ShareLauncher;
import com.mimevio.shop.reconstract.widgets.HeaderTimeCounter;
import com.mimevio.shop.reconstract.widgets.ShoppingCartView;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ABItemSourceEnum;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreView;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.tortanix.framework.config.BiboLetterPrefs;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.stat.TrackCallbacks;
import com.tortanix.framework.utils.PreferenceUtil;
import com.tortanix.framework.utils.UmengEventUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 商品详情页面
 */
public class ProductDetailActivity extends BaseActivity implements ProductDetailCallback {

    // 直播点击进入标识
    private boolean fromLiveDetail;
    // 当前商品ID
    private String productId;

    // 是否显示快照
    private boolean showSnap;
    // 当前快照的版本号
    private String snapVersion;

    // 交易码
    private int tradingCode;

    // /////////////////////控件区域/////////////
    @BindView(R.id.tv_include_titlebar_title)
    TextView title_TV;

    @BindView(R.id.htc_include_titlebar_timecounter)
    HeaderTimeCounter mTimeCounter_HTC;
    @BindView(R.id.scv_productdetail_header_cart)
    ShoppingCartView mShopingCart_SCV;

    @BindView(R.id.pov_productlist_product_operation)
    ProductOperationView mProductDetail_POV;

    /**
     * 显示快照的图
     */
    @BindView(R.id.rl_product_detail_snap)
    View mShowSnap_V;

    /**
     * 商品侧滑
     */
    @BindView(R.id.product_drawer_layout)
    DrawerLayout product_DL;
    @BindView(R.id.iv_product_track)
    ImageView showTrack_TV;

    /**
     * 顶部菜单区域
     */
    @BindView(R.id.abmv_productdetail_header_more)
    ActionBarMoreView prodDetail_ABMV;

    /** 侧滑的足迹视图 **/
    @BindView(R.id.product_detail_track)
    ProductTrackView productTrack_PTV;

    /**
     * 售罄状态的货品
     */
    @BindView(R.id.tv_product_detail_status_tip)
    SimilarProductView sellOutTip_TV;

    /**
     * detailFragment is created once in setupContent. moreInfoFragment stays null until the first
     * onLoadFinished, and the back handling uses that null to tell whether there is a second page
     * to step back from.
     */
    private ProductDetailFragment detailFragment;
    private ProductMoreInfoFragment moreInfoFragment;

    /**
     * Null until onProductLoaded runs; shareProduct and the tracking callbacks read it and do
     * nothing while it is null.
     */
    private ProductDetailEntity productDetail;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail_new);
        ButterKnife.bind(this);
        title_TV.setText(getResources().getString(R.string.product_detail_title));

        // These extras must be read before setupContent, since the fragment is built from them. A
        // missing id or version stays null, and a missing trading code becomes 0.
        fromLiveDetail = getIntent().getBooleanExtra("cur_product_from_live_detail", false);
        productId = getIntent().getStringExtra("cur_product_id");
        showSnap = getIntent().getBooleanExtra("show_product_snap", false);
        snapVersion = getIntent().getStringExtra("cur_product_snap_version");
        tradingCode = getIntent().getIntExtra("cur_product_trading_code", 0);
        // 设置View
        setupContent();

        // 统计
        UmengEventUtil.onEvent(this, "b_pg_pdt_detail");
        // Paired with closeActivity in onDestroy.
        ActivityStackManager.getInstance().pushActivity(this);

        // 显示比播信
        showBiboLetter();
    }

    private void setupContent() {

        // Added with a plain commit, since this runs inside onCreate before any state is saved.
        // The ProductDetailCallback methods below are how data loaded for this fragment reaches
        // the activity.
        detailFragment = ProductDetailFragment.newInstance(productId, fromLiveDetail, showSnap, snapVersion, tradingCode);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_product_container, detailFragment, ProductDetailFragment.class.getName())
                .show(detailFragment)
                .commit();

        // 设置分享按钮点击
        prodDetail_ABMV.addActionItem(ABItemSourceEnum.SHARE);
        // The share item calls shareProduct, which does nothing until a product has been loaded.
        prodDetail_ABMV.setItemClickListener(ABItemSourceEnum.SHARE, new View.OnClickListener() {
            @Override public void onClick(View v) {
                shareProduct();
            }
        });

        // 设置足迹模块
        product_DL.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

    }

    /**
     * The showSnap argument replaces the value taken from the intent. Later reads, such as the
     * countdown check here and the more-info fragment built in onLoadFinished, use the loaded
     * value.
     */
    @Override public void onProductLoaded(ProductDetailEntity product, boolean showSnap) {
        // 获取数据后,进行显示
        productDetail = product;
        this.showSnap = showSnap;
        // Only one of the snapshot banner and the operation bar is made visible here. In snapshot
        // mode the banner is shown, and clicking it opens the product's latest detail.
        if (this.showSnap) {
            mShowSnap_V.setVisibility(View.VISIBLE);
        } else {
            mProductDetail_POV.setVisibility(View.VISIBLE);
        }
        // 需要处理好商品的状态信息
        // 当在直播进入，不显示推荐列表
        if (productDetail.state != 0 && !fromLiveDetail) {
            // Reached for any nonzero state when the page was not entered from a live detail.
            // State 0, or live entry, leaves this view untouched.
            sellOutTip_TV.show(productId, productDetail.getEnumState());
        }

        // 初始化顶部计时器
        if (productDetail.productType == 1 && !this.showSnap) {
            // The countdown runs only for productType 1 outside snapshot mode, and every other
            // case hides it. For example, productType 1 viewed as a snapshot hides the timer.
            mTimeCounter_HTC.setEndTime(productDetail.expireTime);
        } else {
            mTimeCounter_HTC.setVisibility(View.GONE);
        }
        mProductDetail_POV.bindProduct(productDetail, null, true);
        // 绑定购物车
        mProductDetail_POV.setCartAnchorView(mShopingCart_SCV);
        mProductDetail_POV.loadCollectStatus();

        // Each callback reads the productDetail field at click time, so a later onProductLoaded
        // changes what is logged. onShareClicked logs nothing; share clicks are logged only
        // through the title-bar path in shareProduct.
        TrackCallbacks callbacks = new TrackCallbacks() {
            @Override public void onCommentClicked() {
                trackCommentClick(productDetail);
            }

            @Override public void onShareClicked() {

            }

            @Override public void onBuyClicked() {
                trackBuyClick(productDetail);
            }

            @Override public void loveProductClicked(boolean isToLove) {
                trackLoveClick(productDetail, isToLove);
            }

            @Override public void onAddToCartClicked() {
                trackAddToCartClick(productDetail);

                /** 友盟统计**/
                UmengEventUtil.onEvent(ProductDetailActivity.this, "b_btn_add_s_c_f_p_d_click"); // 加入购物车
            }
        };
        mProductDetail_POV.setYLoggerCallback(callbacks);

        BuyCountAndChoiceSKUDialog.resolveEndPoint(mShopingCart_SCV);
        mShopingCart_SCV.setYLoggerCallback(new TrackCallbacks() {
            @Override public void onCartViewClicked() {
                trackCartClick(productDetail);

                /** 友盟统计**/
                UmengEventUtil.onEvent(ProductDetailActivity.this, "b_btn_shoppingcart_f_p_d_click");
            }
        });
    }

    /**
     * Passes the seller info straight to the operation bar; nothing here waits for
     * onProductLoaded.
     */
    @Override public void onSellerLoaded(SellerInfoEntity seller) {
        mProductDetail_POV.setSellerInfoEntity(seller);
    }

    /**
     * The first call adds the more-info fragment and hides the detail one, and later calls only
     * switch visibility, so the more-info fragment is created once. commitAllowingStateLoss lets
     * this run after state has been saved, but the change is then not restored.
     */
    @Override public void onLoadFinished() {
        // 加载第二个Fragment
        if (moreInfoFragment == null && detailFragment != null) {
            // Built from showSnap as updated by onProductLoaded, which may differ from the intent
            // value.
            moreInfoFragment = ProductMoreInfoFragment.newInstance(productId, fromLiveDetail, showSnap, snapVersion);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_product_container, moreInfoFragment, ProductMoreInfoFragment.class.getName())
                    .show(moreInfoFragment).hide(detailFragment)
                    .commitAllowingStateLoss();
        } else if (detailFragment != null && moreInfoFragment != null) {
            getSupportFragmentManager().beginTransaction().show(moreInfoFragment).hide(detailFragment).commitAllowingStateLoss();
        }
    }

    /**
     * finish当前页面
     */
    @OnClick(R.id.iv_include_titlebar_back)
    public void finishActivity() {
        // The title-bar arrow first returns from a visible more-info fragment to the detail
        // fragment, and finishes only from the detail fragment. Unlike onBackPressed, it does not
        // check the drawer.
        if (moreInfoFragment != null &&
                detailFragment != null &&
                moreInfoFragment.isVisible()
                ) {
            getSupportFragmentManager().beginTransaction().show(detailFragment).hide(moreInfoFragment).commit();
        } else {
            finish();
        }
    }

    @Override public void onBackPressed() {

        // The order matters: an open drawer is closed first, then a visible more-info fragment
        // steps back to the detail one, and only otherwise does the default back finish the
        // activity.
        if (product_DL.isDrawerOpen(Gravity.END)) {
            product_DL.closeDrawer(Gravity.END);
        }
        else if (moreInfoFragment != null &&
            moreInfoFragment.isVisible()) {
            getSupportFragmentManager().beginTransaction().show(detailFragment).hide(moreInfoFragment).commit();
        }
        else {
            super.onBackPressed();
        }
    }

    /**
     * 打开侧滑栏
     **/
    @OnClick(R.id.iv_product_track)
    public void openDrawableLayout() {
        try {
            // openDrawer opens the drawer even though it is locked closed against swiping, and the
            // track view starts loading each time it is opened.
            product_DL.openDrawer(Gravity.END);
            productTrack_PTV.startLoading();

            /** 友盟统计**/
            UmengEventUtil.onEvent(ProductDetailActivity.this, "b_btn_trace_f_p_d_click"); // 足迹
        } catch (Exception e) {

        }
    }

    /*** 跳转到最新商品详情页 **/
    @OnClick(R.id.rl_product_detail_snap)
    public void goToLatestProductDetail() {
        // Opens the product by id alone, then finishes, so the snapshot screen is replaced rather
        // than left underneath.
        ProductActions.openProductDetail(this, productId);
        finish();
    }

    /**
     * 显示比播信
     */
    private void showBiboLetter() {
        // 检查是否显示过
        boolean hasShow = PreferenceUtil.getBoolean2(BiboLetterPrefs.shownKey, false);
        // The shown flag is written before the dialog is added, so the letter appears at most once
        // even if adding fails. An empty letter leaves the flag unset, so a later visit can still
        // show it.
        if (!hasShow) {
            String letterContext = GlobalConfigManager.getKeeperConfig().biboLetter;
            if (!TextUtils.isEmpty(letterContext)) {
                // 设置显示标识
                PreferenceUtil.putBoolean(BiboLetterPrefs.shownKey, true);
                BiboLetterDialogFragment fragment = BiboLetterDialogFragment.newInstance(letterContext);
                if (fragment != null) {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    if (fragmentManager != null) {
                        FragmentTransaction ft = fragmentManager.beginTransaction();
                        if (ft != null) {
                            ft.add(fragment, "BiboLetterFragment");
                            // commitAllowingStateLoss avoids the exception a plain commit throws
                            // once state has been saved.
                            ft.commitAllowingStateLoss();
                        }
                    }
                }
            }
        }
    }

    /*####################################产品足迹模块################################################################*/

    @Override protected void onStop() {
        super.onStop();
        // Runs on every stop, so leaving and returning to the screen calls it again with the same
        // id.
        ProductApiManager.getInstance().addTrackProduct(productId);
    }

    @Override protected void onDestroy() {

        // 埋点统计
        trackPageExit();

        // The page-exit event is logged before cleanup. Glide.clearMemory empties Glide's shared
        // in-memory image cache, not just this screen's images.
        mTimeCounter_HTC.resetTimer();
        sellOutTip_TV.reset();
        // 清除掉
        ActivityStackManager.getInstance().closeActivity(this);
        Glide.get(this).clearMemory();
        super.onDestroy();
    }

    /**
     * 分享
     */
    private void shareProduct() {
        // Nothing is shared or logged before onProductLoaded has set productDetail.
        if (productDetail != null) {
            // 统计埋点
            trackShareClick(productDetail);
            new ShareLauncher(this).shareProduct(productDetail);
        }
    }

    // //////////////////////////////////////////////埋点数据//////////////////////////////////////////////////////

    private void trackCommentClick(ProductDetailEntity product) {
        // Each click event carries an action_param target plus the product and seller ids, tagged
        // with the page from getTrackPage.
        if (product != null) {
            Map<String, String> values = new HashMap<>();
            values.put("action_param", "target:comment");
            values.put("sproductid", product.id);
            values.put("sellerid", product.sellerId);
            // 埋点统计
            EventLogger.logClick("", values, getTrackPage());
        }
    }

    private void trackShareClick(ProductDetailEntity product) {
        if (product != null) {
            Map<String, String> values = new HashMap<>();
            values.put("action_param", "target:share");
            values.put("sproductid", product.id);
            values.put("sellerid", product.sellerId);
            // 埋点统计
            EventLogger.logClick("", values, getTrackPage());
        }
    }

    private void trackBuyClick(ProductDetailEntity product) {
        if (product != null) {
            Map<String, String> values = new HashMap<>();
            values.put("action_param", "target:buy");
            values.put("sproductid", product.id);
            values.put("sellerid", product.sellerId);
            // 埋点统计
            EventLogger.logClick("", values, getTrackPage());
        }
    }

    private void trackAddToCartClick(ProductDetailEntity product) {
        if (product != null) {
            Map<String, String> values = new HashMap<>();
            values.put("action_param", "target:buy");
            values.put("sproductid", product.id);
            values.put("sellerid", product.sellerId);
            // 埋点统计
            EventLogger.logClick("add_to_shoppingcart", values, getTrackPage());
        }
    }

    /**
     * isLove picks the target: true logs target:collect, and false logs target:nocollect.
     */
    private void trackLoveClick(ProductDetailEntity product, boolean isLove) {
        if (product != null) {
            Map<String, String> values = new HashMap<>();
            if (isLove) {
                values.put("action_param", "target:collect");
            } else {
                values.put("action_param", "target:nocollect");
            }
            values.put("sproductid", product.id);
            values.put("sellerid", product.sellerId);
            // 埋点统计
            EventLogger.logClick("", values, getTrackPage());
        }
    }

    /**
     * Uses productId from the intent, not the loaded entity, so the exit is logged even if the
     * product never loaded. The page is always "product".
     */
    private void trackPageExit() {
        Map<String, String> values = new HashMap<>();
        values.put("sproductid", productId);
        EventLogger.logBack("", values, "product");
    }

    /**
     * Cart clicks log only the product and seller ids, with no action_param.
     */
    private void trackCartClick(ProductDetailEntity product) {
        if (productDetail != null) {
            Map<String, String> values = new HashMap<>();
            values.put("sproductid", product.id);
            values.put("sellerid", product.sellerId);
            // 埋点统计
            EventLogger.logClick("shoppingcart", values, getTrackPage());
        }
    }

    /**
     * Reports "photo_details" only when the fragment found in the container is the more-info one
     * and it is visible, otherwise "product". findFragmentById returns the most recently added fragment there,
     * whatever its visibility.
     */
    private String getTrackPage() {
        String page = "product";
        if (getSupportFragmentManager() != null) {
            // For example, after onLoadFinished has added the more-info fragment and it is
            // showing, clicks log photo_details. Once the user steps back, that fragment is
            // hidden, and product is logged.
            Fragment f = getSupportFragmentManager().findFragmentById(R.id.fl_product_container);
            if (f instanceof ProductMoreInfoFragment && f.isVisible()) {
                page = "photo_details";
            }
        }
        return page;
    }
}
