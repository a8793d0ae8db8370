/*
 * Binds ProductInfoViewNew's injected view fields to the views in its inflated layout and connects
 * three tap targets to its handler methods. inject looks up each id under source, casts the view
 * to the field's declared type and assigns it to target; reset sets the same seventeen fields back
 * to null. ButterKnife.inject(this) in the view's initViews reaches this injector, so the fields
 * are only usable after that call.
 */
package com.mimevio.shop.reconstract.live.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimevio.shop.R;

public class ProductInfoViewNew$$ViewInjector<T extends ProductInfoViewNew> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView call throws when the id is not found under source. The quoted
   * description names the field, plus the method where one is wired, and is used only in that
   * error message. target is final because the anonymous listeners below capture it.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lhtv_productdetail_title, "field 'productTitle_LHTV'");
    target.productTitle_LHTV = finder.castView(view, R.id.lhtv_productdetail_title, "field 'productTitle_LHTV'");
    view = finder.findRequiredView(source, R.id.etv_productdetail_desc, "field 'productDesc_LHTV'");
    target.productDesc_LHTV = finder.castView(view, R.id.etv_productdetail_desc, "field 'productDesc_LHTV'");
    view = finder.findRequiredView(source, R.id.psv_productdetail_product_infos, "field 'productInfo_PSV'");
    target.productInfo_PSV = finder.castView(view, R.id.psv_productdetail_product_infos, "field 'productInfo_PSV'");
    view = finder.findRequiredView(source, R.id.tv_productdetail_product_stock_num, "field 'productStockNum_TV'");
    target.productStockNum_TV = finder.castView(view, R.id.tv_productdetail_product_stock_num, "field 'productStockNum_TV'");
    view = finder.findRequiredView(source, R.id.tv_productdetail_price, "field 'price_TV'");
    target.price_TV = finder.castView(view, R.id.tv_productdetail_price, "field 'price_TV'");
    view = finder.findRequiredView(source, R.id.tv_productdetail_price_type, "field 'priceType_PTV'");
    target.priceType_PTV = finder.castView(view, R.id.tv_productdetail_price_type, "field 'priceType_PTV'");
    // originPrice_V is declared as a plain View, so it is assigned directly without castView.
    view = finder.findRequiredView(source, R.id.ll_productdetail_origin_price, "field 'originPrice_V'");
    target.originPrice_V = view;
    // This one view is both a field and a click target, which is why the description names the
    // field and gotoLoginPage together.
    view = finder.findRequiredView(source, R.id.tv_productdetail_login_show_sale_price, "field 'loginShowPrice_TV' and method 'gotoLoginPage'");
    target.loginShowPrice_TV = finder.castView(view, R.id.tv_productdetail_login_show_sale_price, "field 'loginShowPrice_TV'");
    // DebouncingOnClickListener filters out rapid repeat taps. doClick ignores the clicked view p0
    // and always calls the same handler on target.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.gotoLoginPage();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_productdetail_origin_price_tip, "field 'originTip_TV'");
    target.originTip_TV = finder.castView(view, R.id.tv_productdetail_origin_price_tip, "field 'originTip_TV'");
    view = finder.findRequiredView(source, R.id.tv_productdetail_origin_price, "field 'originPrice_TV'");
    target.originPrice_TV = finder.castView(view, R.id.tv_productdetail_origin_price, "field 'originPrice_TV'");
    view = finder.findRequiredView(source, R.id.tv_productdetail_freight, "field 'freight_TV'");
    target.freight_TV = finder.castView(view, R.id.tv_productdetail_freight, "field 'freight_TV'");
    view = finder.findRequiredView(source, R.id.cphv_productdetail_activity, "field 'activity_CPHV'");
    target.activity_CPHV = finder.castView(view, R.id.cphv_productdetail_activity, "field 'activity_CPHV'");
    view = finder.findRequiredView(source, R.id.apv_productdetail_promotion, "field 'promotion_V'");
    target.promotion_V = finder.castView(view, R.id.apv_productdetail_promotion, "field 'promotion_V'");
    view = finder.findRequiredView(source, R.id.plv_productdetail_logistics, "field 'logistics_PLV'");
    target.logistics_PLV = finder.castView(view, R.id.plv_productdetail_logistics, "field 'logistics_PLV'");
    // The SKU row container is stored only as a View. Tapping it opens the SKU dialog through
    // gotoSelectSkuPage.
    view = finder.findRequiredView(source, R.id.ll_productdetail_select_sku, "field 'showSelectSKU_V' and method 'gotoSelectSkuPage'");
    target.showSelectSKU_V = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.gotoSelectSkuPage();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_choiceSkuInfo, "field 'tv_choiceSkuInfo'");
    target.tv_choiceSkuInfo = finder.castView(view, R.id.tv_choiceSkuInfo, "field 'tv_choiceSkuInfo'");
    // A tap on the more-info row goes to openMoreInfo, which does nothing until a product has been
    // bound.
    view = finder.findRequiredView(source, R.id.ll_productdetail_goto_more_info, "field 'showMoreInfo_V' and method 'openMoreInfo'");
    target.showMoreInfo_V = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.openMoreInfo();
        }
      });
  }

  /**
   * Only the field references are cleared. The listeners set in inject stay on the views and still
   * reference target.
   */
  @Override public void reset(T target) {
    target.productTitle_LHTV = null;
    target.productDesc_LHTV = null;
    target.productInfo_PSV = null;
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
    target.showSelectSKU_V = null;
    target.tv_choiceSkuInfo = null;
    target.showMoreInfo_V = null;
  }
}
