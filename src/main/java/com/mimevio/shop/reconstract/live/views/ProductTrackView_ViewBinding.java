/*
 * Connects a ProductTrackView to its inflated layout. The constructor finds the track list and the
 * clear-track view by id, stores both on the target, and routes debounced clicks on the clear view
 * to the target's clearTrackProduct. unbind undoes all of this and may run only once, because a
 * second call throws IllegalStateException.
 */
package com.mimevio.shop.reconstract.live.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class ProductTrackView_ViewBinding<T extends ProductTrackView> implements Unbinder {
  protected T target;

  /**
   * Own reference to the clear view, kept so unbind can still detach its listener after nulling
   * the target's field.
   */
  private View clearTrackView;

  @UiThread
  public ProductTrackView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.trackProducts_LL = Utils.findRequiredViewAsType(source, R.id.ll_product_detail_track, "field 'trackProducts_LL'", ListView.class);
    view = Utils.findRequiredView(source, R.id.ll_clear_track_product, "field 'clearTrack_IV' and method 'clearTrackProduct'");
    target.clearTrack_IV = view;
    clearTrackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearTrackProduct();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.trackProducts_LL = null;
    target.clearTrack_IV = null;

    clearTrackView.setOnClickListener(null);
    clearTrackView = null;

    this.target = null;
  }
}
