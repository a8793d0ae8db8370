/*
 * Fills ProductDetailActivity's annotated view fields from views looked up in the source view. It
 * also sends clicks on the snapshot banner, track icon and back arrow to the activity's methods.
 * The constructor sets every field and keeps the three clickable views, so unbind can remove their
 * listeners. unbind then nulls the fields and the target, so a second call throws.
 */
package com.mimevio.shop.reconstract.live.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.views.ProductOperationView;
import com.mimevio.shop.reconstract.live.views.ProductTrackView;
import com.mimevio.shop.reconstract.live.views.SimilarProductView;
import com.mimevio.shop.reconstract.widgets.HeaderTimeCounter;
import com.mimevio.shop.reconstract.widgets.ShoppingCartView;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreView;

public class ProductDetailActivity_ViewBinding<T extends ProductDetailActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept only so unbind can clear their listeners.
   */
  private View backView;

  private View snapView;

  private View trackView;

  @UiThread
  public ProductDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the id is missing or the view has
    // another type, so layout mismatches fail at bind time.
    target.title_TV = Utils.findRequiredViewAsType(source, R.id.tv_include_titlebar_title, "field 'title_TV'", TextView.class);
    target.mTimeCounter_HTC = Utils.findRequiredViewAsType(source, R.id.htc_include_titlebar_timecounter, "field 'mTimeCounter_HTC'", HeaderTimeCounter.class);
    target.mShopingCart_SCV = Utils.findRequiredViewAsType(source, R.id.scv_productdetail_header_cart, "field 'mShopingCart_SCV'", ShoppingCartView.class);
    target.mProductDetail_POV = Utils.findRequiredViewAsType(source, R.id.pov_productlist_product_operation, "field 'mProductDetail_POV'", ProductOperationView.class);
    view = Utils.findRequiredView(source, R.id.rl_product_detail_snap, "field 'mShowSnap_V' and method 'goToLatestProductDetail'");
    target.mShowSnap_V = view;
    snapView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a quick double tap calls goToLatestProductDetail once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToLatestProductDetail();
      }
    });
    target.product_DL = Utils.findRequiredViewAsType(source, R.id.product_drawer_layout, "field 'product_DL'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_product_track, "field 'showTrack_TV' and method 'openDrawableLayout'");
    // The view is found once and cast separately because the same view also gets the click
    // listener below.
    target.showTrack_TV = Utils.castView(view, R.id.iv_product_track, "field 'showTrack_TV'", ImageView.class);
    trackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDrawableLayout();
      }
    });
    target.prodDetail_ABMV = Utils.findRequiredViewAsType(source, R.id.abmv_productdetail_header_more, "field 'prodDetail_ABMV'", ActionBarMoreView.class);
    target.productTrack_PTV = Utils.findRequiredViewAsType(source, R.id.product_detail_track, "field 'productTrack_PTV'", ProductTrackView.class);
    target.sellOutTip_TV = Utils.findRequiredViewAsType(source, R.id.tv_product_detail_status_tip, "field 'sellOutTip_TV'", SimilarProductView.class);
    // The back arrow has no field; it is looked up only to attach its click.
    view = Utils.findRequiredView(source, R.id.iv_include_titlebar_back, "method 'finishActivity'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so any second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_TV = null;
    target.mTimeCounter_HTC = null;
    target.mShopingCart_SCV = null;
    target.mProductDetail_POV = null;
    target.mShowSnap_V = null;
    target.product_DL = null;
    target.showTrack_TV = null;
    target.prodDetail_ABMV = null;
    target.productTrack_PTV = null;
    target.sellOutTip_TV = null;

    snapView.setOnClickListener(null);
    snapView = null;
    trackView.setOnClickListener(null);
    trackView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
