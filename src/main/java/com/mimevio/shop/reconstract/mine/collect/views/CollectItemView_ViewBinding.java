/*
 * Connects CollectItemView to its layout for ButterKnife. The constructor looks up the four image
 * slots in source, assigns them to the view's fields, and gives each one a debounced listener that
 * passes the tapped view to click. unbind reverses this and may run only once.
 */
package com.mimevio.shop.reconstract.mine.collect.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.mine.views.SimpleAutoScaleImageView;

public class CollectItemView_ViewBinding<T extends CollectItemView> implements Unbinder {
  /**
   * Cleared by unbind; a null value is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Kept so that unbind can detach the listener after the target's own fields are nulled.
   */
  private View img1View;

  private View img2View;

  private View img3View;

  private View img4View;

  @UiThread
  public CollectItemView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, so the layout must contain all
    // four slots; the description string names the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.sasiv_mine_collect_data_view_img1, "field 'img1_SASIV' and method 'click'");
    target.img1_SASIV = Utils.castView(view, R.id.sasiv_mine_collect_data_view_img1, "field 'img1_SASIV'", SimpleAutoScaleImageView.class);
    img1View = view;
    // The debouncing listener ignores clicks on any debounced view until the main thread has
    // finished handling the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sasiv_mine_collect_data_view_img2, "field 'img2_SASIV' and method 'click'");
    target.img2_SASIV = Utils.castView(view, R.id.sasiv_mine_collect_data_view_img2, "field 'img2_SASIV'", SimpleAutoScaleImageView.class);
    img2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sasiv_mine_collect_data_view_img3, "field 'img3_SASIV' and method 'click'");
    target.img3_SASIV = Utils.castView(view, R.id.sasiv_mine_collect_data_view_img3, "field 'img3_SASIV'", SimpleAutoScaleImageView.class);
    img3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sasiv_mine_collect_data_view_img4, "field 'img4_SASIV' and method 'click'");
    target.img4_SASIV = Utils.castView(view, R.id.sasiv_mine_collect_data_view_img4, "field 'img4_SASIV'", SimpleAutoScaleImageView.class);
    img4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img1_SASIV = null;
    target.img2_SASIV = null;
    target.img3_SASIV = null;
    target.img4_SASIV = null;

    // Removing the listeners drops the references from the views back to the target.
    img1View.setOnClickListener(null);
    img1View = null;
    img2View.setOnClickListener(null);
    img2View = null;
    img3View.setOnClickListener(null);
    img3View = null;
    img4View.setOnClickListener(null);
    img4View = null;

    this.target = null;
  }
}
