/*
 * Looks up the five views of a TrackProductAdapter.TrackProductViewHolder by id when the holder
 * calls ButterKnife.bind, and sets them all to null on unbind. unbind may be called only once.
 */
package com.mimevio.shop.reconstract.live.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class TrackProductAdapter$TrackProductViewHolder_ViewBinding<T extends TrackProductAdapter.TrackProductViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TrackProductAdapter$TrackProductViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the inflated row or the view has the wrong
    // class, so no field is left null after binding.
    target.trackProd_IV = Utils.findRequiredViewAsType(source, R.id.iv_track_product, "field 'trackProd_IV'", ImageView.class);
    target.trackProdName_TV = Utils.findRequiredViewAsType(source, R.id.tv_tracked_product_name, "field 'trackProdName_TV'", TextView.class);
    target.price_TV = Utils.findRequiredViewAsType(source, R.id.tv_tracked_product_price, "field 'price_TV'", TextView.class);
    target.originPrice_TV = Utils.findRequiredViewAsType(source, R.id.tv_tracked_product_origin_price, "field 'originPrice_TV'", TextView.class);
    target.pspIcon_IV = Utils.findRequiredViewAsType(source, R.id.iv_prod_track_psp, "field 'pspIcon_IV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the holder's references to the row's views.
    target.trackProd_IV = null;
    target.trackProdName_TV = null;
    target.price_TV = null;
    target.originPrice_TV = null;
    target.pspIcon_IV = null;

    this.target = null;
  }
}
