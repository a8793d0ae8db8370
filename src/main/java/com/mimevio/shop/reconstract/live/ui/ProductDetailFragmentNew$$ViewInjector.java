/*
 * Binds the product detail fragment's five view fields to views found by id in the given source,
 * and clears them again. inject looks each id up through the Finder and casts the view to the
 * field's type, passing the field name for error text. reset sets each field to null so the
 * fragment drops its view references.
 */
package com.mimevio.shop.reconstract.live.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.views.GoTopImageView;
import com.mimevio.shop.reconstract.widgets.pulltozoom.PullToZoomListViewEx;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;

public class ProductDetailFragmentNew$$ViewInjector<T extends com.mimevio.shop.reconstract.live.ui.ProductDetailFragmentNew> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required, so an id missing from the inflated layout stops injection at that
   * field. The plain View field needs no cast; the other four go through castView.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.ll_product_detail_show_buy_tip, "field 'showBuyTip_V'");
    target.showBuyTip_V = view;
    view = (View) finder.findRequiredView(source, R.id.tv_product_detail_status_tip, "field 'sellOutTip_TV'");
    target.sellOutTip_TV = (TextView) finder.castView(view, R.id.tv_product_detail_status_tip, "field 'sellOutTip_TV'");
    view = (View) finder.findRequiredView(source, R.id.ymtll_product_detail, "field 'detail_LL'");
    target.detail_LL = (YMTLoadingLayout) finder.castView(view, R.id.ymtll_product_detail, "field 'detail_LL'");
    view = (View) finder.findRequiredView(source, R.id.lv_product_detail, "field 'mProductDetail_VLV'");
    target.mProductDetail_VLV = (PullToZoomListViewEx) finder.castView(view, R.id.lv_product_detail, "field 'mProductDetail_VLV'");
    view = (View) finder.findRequiredView(source, R.id.gtiv_product_detail, "field 'goTopImageView'");
    target.goTopImageView = (GoTopImageView) finder.castView(view, R.id.gtiv_product_detail, "field 'goTopImageView'");
  }

  @Override public void reset(T target) {
    target.showBuyTip_V = null;
    target.sellOutTip_TV = null;
    target.detail_LL = null;
    target.mProductDetail_VLV = null;
    target.goTopImageView = null;
  }
}
