/*
 * ButterKnife binding for ProductInfoView. The constructor looks up each required child of source
 * by id, casts it, and stores it in the target's fields. It also sets debounced click listeners on
 * three of those views that call back into the target. References to the clickable views are kept
 * so that unbind can detach their listeners, then clear every field, leaving both target and
 * binding released.
 */
package com.mimevio.shop.reconstract.live.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.CustomProductHintView;
import com.mimevio.shop.reconstract.widgets.LabelHeaderTextView;

/**
 * The type parameter lets the binding serve ProductInfoView or a subclass of it.
 */
public class ProductInfoView_ViewBinding<T extends ProductInfoView> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View loginShowPriceView;

  /**
   * Kept so unbind can remove the listener that calls gotoSelectSkuPage.
   */
  private View selectSkuView;

  /**
   * Kept so unbind can remove the listener that calls openMoreInfo.
   */
  private View moreInfoView;

  /**
   * Any missing id or wrong view type makes the Utils lookup throw, naming the field in its
   * message; binding stops at the first failure.
   */
  @UiThread
  public ProductInfoView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.productTitle_LHTV = Utils.findRequiredViewAsType(source, R.id.lhtv_productdetail_title, "field 'productTitle_LHTV'", LabelHeaderTextView.class);
    target.productDesc_TV = Utils.findRequiredViewAsType(source, R.id.tv_productdetail_desc, "field 'productDesc_TV'", TextView.class);
    target.productStockNum_TV = Utils.findRequiredViewAsType(source, R.id.tv_productdetail_product_stock_num, "field 'productStockNum_TV'", TextView.class);
    target.price_TV = Utils.findRequiredViewAsType(source, R.id.tv_productdetail_price, "field 'price_TV'", TextView.class);
    target.priceType_PTV = Utils.findRequiredViewAsType(source, R.id.tv_productdetail_price_type, "field 'priceType_PTV'", PriceTypeTextView.class);
    target.originPrice_V = Utils.findRequiredView(source, R.id.ll_productdetail_origin_price, "field 'originPrice_V'");
    // Views that also take a click are first fetched as plain View, so the same object can receive
    // the listener, and then cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_productdetail_login_show_sale_price, "field 'loginShowPrice_TV' and method 'gotoLoginPage'");
    target.loginShowPrice_TV = Utils.castView(view, R.id.tv_productdetail_login_show_sale_price, "field 'loginShowPrice_TV'", TextView.class);
    loginShowPriceView = view;
    // ButterKnife's debouncing listener ignores a click that comes right after another, so one
    // quick double tap opens the login page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoLoginPage();
      }
    });
    target.originTip_TV = Utils.findRequiredViewAsType(source, R.id.tv_productdetail_origin_price_tip, "field 'originTip_TV'", TextView.class);
    target.originPrice_TV = Utils.findRequiredViewAsType(source, R.id.tv_productdetail_origin_price, "field 'originPrice_TV'", TextView.class);
    target.freight_TV = Utils.findRequiredViewAsType(source, R.id.tv_productdetail_freight, "field 'freight_TV'", TextView.class);
    target.activity_CPHV = Utils.findRequiredViewAsType(source, R.id.cphv_productdetail_activity, "field 'activity_CPHV'", CustomProductHintView.class);
    target.promotion_V = Utils.findRequiredViewAsType(source, R.id.apv_productdetail_promotion, "field 'promotion_V'", ProductPromotionView.class);
    target.logistics_PLV = Utils.findRequiredViewAsType(source, R.id.plv_productdetail_logistics, "field 'logistics_PLV'", ProductLogisticsView.class);
    target.YMTPSP_V = Utils.findRequiredViewAsType(source, R.id.iv_productdetail_psp_slogon, "field 'YMTPSP_V'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.v_productdetail_select_sku, "field 'skuSelectedView' and method 'gotoSelectSkuPage'");
    target.skuSelectedView = Utils.castView(view, R.id.v_productdetail_select_sku, "field 'skuSelectedView'", ProductSKUSelectView.class);
    selectSkuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is cast to the parameter type gotoSelectSkuPage declares; a view of
        // another type would make the cast throw.
        target.gotoSelectSkuPage(Utils.castParam(p0, "doClick", 0, "gotoSelectSkuPage", 0, ProductSKUSelectView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_productdetail_goto_more_info, "field 'showMoreInfo_V' and method 'openMoreInfo'");
    target.showMoreInfo_V = view;
    moreInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMoreInfo();
      }
    });
  }

  /**
   * Nulls each bound field, detaches the three listeners and drops the target. A second call
   * throws, because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.productTitle_LHTV = null;
    target.productDesc_TV = null;
    target.productStockNum_TV = null;
    target.price_TV = null;
    target.priceType_PTV = null;
    target.originPrice_V = null;
    target.loginShowPrice_TV = null;
    target.originTip_TV = null;
    target.originPrice_TV = null;
    target.freight_TV = null;
    target.activity_CPHV = null;
    target.promotion_V = null;
    target.logistics_PLV = null;
    target.YMTPSP_V = null;
    target.skuSelectedView = null;
    target.showMoreInfo_V = null;

    // Removing the listeners drops their hold on the target, since each anonymous listener
    // captures it.
    loginShowPriceView.setOnClickListener(null);
    loginShowPriceView = null;
    selectSkuView.setOnClickListener(null);
    selectSkuView = null;
    moreInfoView.setOnClickListener(null);
    moreInfoView = null;

    this.target = null;
  }
}
