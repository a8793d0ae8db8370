/*
 * Connects ProductDetailFragment's four @BindView fields to views in its inflated layout and
 * releases them again; ButterKnife.bind in onCreateView builds this binding and unbind clears it.
 */
package com.mimevio.shop.reconstract.live.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.views.GoTopImageView;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;

/**
 * 商品详情(新)
 *
 */
public class ProductDetailFragment_ViewBinding<T extends ProductDetailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ProductDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout and names the field in the message;
    // the typed lookups also check the view's class.
    target.showBuyTip_V = Utils.findRequiredView(source, R.id.ll_product_detail_show_buy_tip, "field 'showBuyTip_V'");
    target.detail_LL = Utils.findRequiredViewAsType(source, R.id.ymtll_product_detail, "field 'detail_LL'", YMTLoadingLayout.class);
    target.mProductDetail_LV = Utils.findRequiredViewAsType(source, R.id.lv_product_detail, "field 'mProductDetail_LV'", ListView.class);
    target.goTopImageView = Utils.findRequiredViewAsType(source, R.id.gtiv_product_detail, "field 'goTopImageView'", GoTopImageView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.showBuyTip_V = null;
    target.detail_LL = null;
    target.mProductDetail_LV = null;
    target.goTopImageView = null;

    this.target = null;
  }
}
