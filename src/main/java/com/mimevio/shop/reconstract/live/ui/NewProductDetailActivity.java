/*
 * Shows one product's detail screen. onCreate reads a product id and a from-product-list flag from
 * the intent, and initViews adds a detail fragment built from them to the container. The
 * UpdateProductInfoListener callbacks updateProduct and updateSellerInfo fill the operation bar,
 * countdown and cart view and attach logging callbacks. A matching broadcast or a showMoreInfo
 * call swaps a more-info fragment into the same container, and the back icon or back key swaps
 * back before finishing. mProductDetailEntity and productId feed the analytics helpers at the
 * bottom.
 */
package com.mimevio.shop.reconstract.live.ui;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.base.ActivityStackManager;
import com.mimevio.shop.reconstract.cart.pay.views.BuyCountAndChoiceSKUDialog;
import com.mimevio.shop.reconstract.live.manager.ProductManager;
import com.mimevio.shop.reconstract.live.model.ProductDetailEntity;
import com.mimevio.shop.reconstract.live.model.SellerInfoEntity;
import com.mimevio.shop.reconstract.live.views.ProductOperationView;
import com.mimevio.shop.reconstract.live.views.ProductTrackView;
import com.mimevio.shop.reconstract.share.manager.YMTShareManager;
import com.mimevio.shop.reconstract.widgets.HeaderTimeCounter;
import com.mimevio.shop.reconstract.widgets.ShoppingCartView;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ABItemSourceEnum;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreView;
import com.mimevio.shop.reconstract.ylog.YLoggerCallback;
import com.mimevio.shop.reconstract.ylog.YLoggerFactory;
import com.mimevio.shop.ui.activity.BaseActivity;
import com.tortanix.framework.utils.UmentEventUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 *  商品详情页面
 *  
 */
public class NewProductDetailActivity extends BaseActivity implements UpdateProductInfoListener {

    /**
     * These view fields are filled by ButterKnife.inject in onCreate and nulled by
     * ButterKnife.reset in onDestroy, so they are valid only between the two.
     */
    @InjectView(R.id.tv_include_titlebar_title)
    TextView                       title_TV;
    
    @InjectView(R.id.htc_include_titlebar_timecounter)
    HeaderTimeCounter              mTimeCounter_HTC;
    
    @InjectView(R.id.scv_productdetail_header_cart)
    ShoppingCartView               mShopingCart_SCV;
 
    @InjectView(R.id.pov_productlist_product_operation)
    ProductOperationView           mProductDetail_POV;
    
    @InjectView(R.id.product_drawer_layout)
    DrawerLayout product_DL;
    @InjectView(R.id.iv_product_track)
    ImageView showTrack_TV;
    @InjectView(R.id.abmv_productdetail_header_more)
    ActionBarMoreView prodDetail_ABMV;
    @InjectView(R.id.product_detail_track)
    ProductTrackView productTrack_PTV;

    private boolean isFromProductList;
    /**
     * Null if the intent has no such extra; onMessageReceive checks for that, but onStop and
     * addNativePointBack pass it on unchecked.
     */
    private String productId;
    
    /** 商品详情界面 **/
    private ProductDetailFragmentNew product_FG;
    /** 商品的基本信息界面 **/
    private ProductMoreInfoFragment productMoreInfo_FG;
    /**
     * Stays null until updateProduct runs, which is why shareProduct checks it.
     */
    private ProductDetailEntity mProductDetailEntity; // 商品详情content
    
    public  boolean isFirstTimeLoadData = true;
    
    /**  商品类型**/
    private int     productType;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView must come before ButterKnife.inject, which finds views in that content,
		// and inject must come before title_TV is used.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_detail_new);
		ButterKnife.inject(this);
		
		title_TV.setText(getResources().getString(R.string.product_detail_title));
		isFromProductList = getIntent().getBooleanExtra("cur_product_from_live_detail", false);
		productId = getIntent().getStringExtra("cur_product_id");
		
		initViews();
		UmentEventUtil.onEvent(this,"b_pg_pdt_detail");
		// Paired with closeActivity in onDestroy.
		ActivityStackManager.getInstance().pushActivity(this);
		
	}
    
    /**
     * 初始化界面
     */
    private void initViews() {
        // The fragment is tagged with its class name so it can be found in the fragment manager.
        product_FG = ProductDetailFragmentNew.newInstance(productId, isFromProductList);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_product_container, product_FG, ProductDetailFragmentNew.class.getName()).show(product_FG).commit();
        
        prodDetail_ABMV.addActionItem(ABItemSourceEnum.SHARE);
        prodDetail_ABMV.addActionListeners(ABItemSourceEnum.SHARE,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareProduct();
            }
        });
        /** 禁止切换  **/
        product_DL.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED); 
    }
    
    @Override
    public void updateProduct(ProductDetailEntity entity) {
        // entity must not be null, since the next line reads from it.
        mProductDetailEntity = entity;
        productType = mProductDetailEntity.productType;

        mProductDetail_POV.setVisibility(View.VISIBLE);
        // Type 1 starts the header countdown toward expireTime; any other type, say 2, hides the
        // counter instead.
        if (mProductDetailEntity.productType == 1) {
            mTimeCounter_HTC.start(mProductDetailEntity.expireTime);
        } else {
            mTimeCounter_HTC.setVisibility(View.GONE);
        }
        mProductDetail_POV.setProductData(mProductDetailEntity, null, true);
        mProductDetail_POV.setCartAnchorView(mShopingCart_SCV);
        mProductDetail_POV.autoUpdateCollectState();
        
        // Runs on every updateProduct call, so each update logs another show event.
        addNativePointShow(mProductDetailEntity);
        
        // The callbacks read the field mProductDetailEntity when clicked, so they log whichever
        // entity was stored most recently.
        YLoggerCallback productOperationCallback = new YLoggerCallback() {  
            @Override
            public void onShareClicked() {  
                
            }

            @Override
            public void onCommentClicked() {
                addNativePointCommentClick(mProductDetailEntity);
            }

            @Override
            public void onBuyClicked() {
                addNativePointBuyClick(mProductDetailEntity);
            }

            @Override
            public void loveProductClicked(boolean unloading) {
                addNativeLoveProduct(mProductDetailEntity, unloading);
            }

            @Override
            public void onAddToCartClicked() { 
                addNativePointAddToCartClick(mProductDetailEntity);   
                UmentEventUtil.onEvent(NewProductDetailActivity.this,"b_btn_add_s_c_f_p_d_click");
            }
        };
        
        mProductDetail_POV.setYLoggerCallback(productOperationCallback);
        
        BuyCountAndChoiceSKUDialog.getViewPointF(mShopingCart_SCV);
        mShopingCart_SCV.setYLoggerCallback(new YLoggerCallback() {
            @Override
            public void onCartViewClicked() {
                addNativePointCartViewClick(mProductDetailEntity);
                UmentEventUtil.onEvent(NewProductDetailActivity.this,"b_btn_shoppingcart_f_p_d_click");
            }
        });
    }

    @Override
    public String[] listReceiveActions() {
        // The only action this screen listens for; onMessageReceive compares against the same
        // string.
        return new String[]{"ActionProduct_Detail_Show_More_Info"};
    };

    @Override
    protected void onMessageReceive(String action, String param, Serializable obj) {
        super.onMessageReceive(action, param, obj);
        // The param must equal this screen's product id: param "123" with productId "123" opens
        // more info, while an empty or null productId never matches.
        if ("ActionProduct_Detail_Show_More_Info".equals(action) && !TextUtils.isEmpty(productId) && productId.equals(param)) {
            showMoreInfo();
        }
    }

    @Override
    public void updateSellerInfo(SellerInfoEntity sellerInfo) {
        mProductDetail_POV.setSellerInfoEntity(sellerInfo);
    }
    
    @Override
    public void showMoreInfo() {
        // The more-info fragment is created lazily on the first call; later calls only swap
        // visibility.
        if (productMoreInfo_FG == null){
            productMoreInfo_FG = ProductMoreInfoFragment.newInstance(productId, false, true);
            // Both fragments stay added to one container and are toggled with show and hide, so
            // the detail fragment keeps its state instead of being replaced.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_product_container, productMoreInfo_FG, ProductMoreInfoFragment.class.getName()).show(productMoreInfo_FG).hide(product_FG).commit();
        }else if (product_FG != null) {
            getSupportFragmentManager().beginTransaction().show(productMoreInfo_FG).hide(product_FG).commit();
        }
    }

    @OnClick(R.id.iv_include_titlebar_back)
    public void finishActivity(){
        // The title back icon leaves the more-info page for the detail page first and finishes
        // only from the detail page; unlike the back key it does not check the drawer.
        if (productMoreInfo_FG != null && productMoreInfo_FG.isVisible()) {
            /** 将流程退回详情界面 **/
            getSupportFragmentManager().beginTransaction().show(product_FG).hide(productMoreInfo_FG).commit();
        }else{
            finish();
        }
    }
    
    @Override
    public void onBackPressed() {
        
        // Back key order is drawer first, then the more-info page, then the normal finish.
        if (product_DL.isDrawerOpen(Gravity.END)) {
            product_DL.closeDrawer(Gravity.END);
            
        }else if (productMoreInfo_FG != null && productMoreInfo_FG.isVisible()) { /**  详情界面 **/
            /** 将流程退回详情界面 **/
            getSupportFragmentManager().beginTransaction().show(product_FG).hide(productMoreInfo_FG).commit();
        }else{
            super.onBackPressed();
        }
    }
    
    @OnClick(R.id.iv_product_track)
    public void openDrawableLayout(){
        product_DL.openDrawer(Gravity.END);
        // The track list is reloaded each time the drawer opens.
        productTrack_PTV.loadTrackProducts();
        UmentEventUtil.onEvent(this,"b_btn_trace_f_p_d_click");
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        // onStop runs whenever the screen goes to the background, not only on exit, so the id is
        // passed on each time.
        ProductManager.getInstance().addTrackProduct(productId);
    }
    
    /** 不保存界面状态 **/
    @Override
	protected void onSaveInstanceState(Bundle outState) {
	}
    
    @Override
    protected void onDestroy() {
        // The back event uses productId from the intent, so it is logged even if no product data
        // ever arrived.
        addNativePointBack();
        
        // The counter must be stopped before ButterKnife.reset nulls mTimeCounter_HTC.
        mTimeCounter_HTC.stop();
        
        ButterKnife.reset(this);
        ActivityStackManager.getInstance().closeActivity(this);
        super.onDestroy();
    }

    private void shareProduct() {
        // Before the product has loaded, tapping share does nothing.
        if (mProductDetailEntity != null) {
            addNativePointShareClick(mProductDetailEntity);
            // A new share manager is made for each share.
            YMTShareManager shareManager = new YMTShareManager(NewProductDetailActivity.this);
            shareManager.toShareProduct(mProductDetailEntity);
        }
    }
    
    /**
     * Every helper below takes the entity and does nothing when it is null; HashMap allows a null
     * id or seller id to be put as a value.
     */
    private void addNativePointShow(ProductDetailEntity item) {
        if (item != null) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("sproductid", item.id);
            params.put("sellerid", item.sellerId);
            
            YLoggerFactory.showEvent("", params, "product");
            YLoggerFactory.showLog(getClass().getName(), params);
        }
    }

    private void addNativePointCommentClick(ProductDetailEntity item) {
        if (item != null) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("action_param", "target:comment");
            params.put("sproductid", item.id);
            params.put("sellerid", item.sellerId);
            
            YLoggerFactory.clickEvent("", params, "product");
            YLoggerFactory.showLog(getClass().getName(), params);
        }
    }

    private void addNativePointShareClick(ProductDetailEntity item) {
        if (item != null) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("action_param", "target:share");
            params.put("sproductid", item.id);
            params.put("sellerid", item.sellerId);
            
            YLoggerFactory.clickEvent("", params, "product");
            YLoggerFactory.showLog(getClass().getName(), params);
        }
    }

    private void addNativePointBuyClick(ProductDetailEntity item) {
        if (item != null) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("action_param", "target:buy");
            params.put("sproductid", item.id);
            params.put("sellerid", item.sellerId);
            
            YLoggerFactory.clickEvent("", params, "product");
            YLoggerFactory.showLog(getClass().getName(), params);
        }
    }

    private void addNativePointAddToCartClick(ProductDetailEntity item) {
        if (item != null) {
            Map<String, String> params = new HashMap<String, String>();
            // Uses the same action_param as the buy click; the event name passed to clickEvent is
            // what sets the two apart.
            params.put("action_param", "target:buy");
            params.put("sproductid", item.id);
            params.put("sellerid", item.sellerId);

            YLoggerFactory.clickEvent("add_to_shoppingcart", params, "product");
            YLoggerFactory.showLog(getClass().getName(), params);
        }
    }

    private void addNativePointCartViewClick(ProductDetailEntity item) {
        if (item != null) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("sproductid", item.id);
            params.put("sellerid", item.sellerId);

            YLoggerFactory.clickEvent("shoppingcart", params, "product");
            YLoggerFactory.showLog(getClass().getName(), params);
        }
    }

    private void addNativeLoveProduct(ProductDetailEntity item, boolean unload) {
        if (item != null) {
            Map<String, String> params = new HashMap<String, String>();
            // loveProductClicked passes its unloading flag here: true logs target:collect and
            // false logs target:nocollect.
            if (unload) {
                params.put("action_param", "target:collect");
            } else {
                params.put("action_param", "target:nocollect");
            }

            params.put("sproductid", item.id);
            params.put("sellerid", item.sellerId);

            YLoggerFactory.clickEvent("", params, "product");
            YLoggerFactory.showLog(getClass().getName(), params);
        }
    }

    private void addNativePointBack() {
        // No null check on productId, so a missing intent extra is logged as a null value.
        Map<String, String> params = new HashMap<String, String>();
        params.put("sproductid", productId);
        
        YLoggerFactory.backEvent("", params, "product");
        YLoggerFactory.showLog(getClass().getName(), params);
    }
}
