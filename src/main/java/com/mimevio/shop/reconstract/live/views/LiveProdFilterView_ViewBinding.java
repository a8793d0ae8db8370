/*
 * Connects a LiveProdFilterView to its layout. The constructor finds each required view by id and
 * stores it in the matching field of the target. It then hooks the brand and category tab
 * containers to openBrand and openCategory through debounced click listeners. unbind nulls every
 * bound field, detaches both listeners and may run only once.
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
import com.mimevio.shop.reconstract.widgets.FollowButton;
import com.mimevio.shop.reconstract.widgets.imageview.FrameCircleImageView;

public class LiveProdFilterView_ViewBinding<T extends LiveProdFilterView> implements Unbinder {
  protected T target;

  /**
   * The tab containers are kept only so unbind can remove their listeners.
   */
  private View openBrandView;

  private View openCategoryView;

  @UiThread
  public LiveProdFilterView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Any id missing from the layout, or any view of the wrong type, throws here with the field
    // name in the message. As a result, the popup anchor and the tab views all exist before
    // LiveProdFilterView uses them.
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.civ_live_prod_filter_seller_logo, "field 'iv_logo'", FrameCircleImageView.class);
    target.iv_country_flag = Utils.findRequiredViewAsType(source, R.id.civ_live_prod_filter_seller_flag, "field 'iv_country_flag'", FrameCircleImageView.class);
    target.followButton = Utils.findRequiredViewAsType(source, R.id.fb_live_prod_filter_seller, "field 'followButton'", FollowButton.class);
    // filterP_V needs no cast, since it is only the anchor passed to showAsDropDown.
    target.filterP_V = Utils.findRequiredView(source, R.id.ll_live_prod_filter_info, "field 'filterP_V'");
    target.filterResult_FSV = Utils.findRequiredViewAsType(source, R.id.fsv_live_prod_filter_result, "field 'filterResult_FSV'", FilterSelectedView.class);
    target.brandFilter_TV = Utils.findRequiredViewAsType(source, R.id.tv_live_prod_filter_brand, "field 'brandFilter_TV'", TextView.class);
    target.brandFilter_IV = Utils.findRequiredViewAsType(source, R.id.iv_live_prod_filter_brand, "field 'brandFilter_IV'", ImageView.class);
    target.category_IV = Utils.findRequiredViewAsType(source, R.id.iv_live_prod_filter_category, "field 'category_IV'", ImageView.class);
    target.category_TV = Utils.findRequiredViewAsType(source, R.id.tv_live_prod_filter_category, "field 'category_TV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_live_prod_filter_brand, "method 'openBrand'");
    openBrandView = view;
    // The debounced listener lets a burst of rapid taps act once, so a quick double tap does not
    // open the popup and then close it again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openBrand();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_live_prod_filter_category, "method 'openCategory'");
    openCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openCategory();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_logo = null;
    target.iv_country_flag = null;
    target.followButton = null;
    target.filterP_V = null;
    target.filterResult_FSV = null;
    target.brandFilter_TV = null;
    target.brandFilter_IV = null;
    target.category_IV = null;
    target.category_TV = null;

    // Listeners are removed so the tab containers no longer call into the target after unbinding.
    openBrandView.setOnClickListener(null);
    openBrandView = null;
    openCategoryView.setOnClickListener(null);
    openCategoryView = null;

    this.target = null;
  }
}
