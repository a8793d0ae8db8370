/*
 * Binding class that ButterKnife.bind looks up by the target's class name to fill
 * ProdCommentView's view fields. The constructor finds each required view in source by id, casts
 * it and assigns it to the target. The two sync views also get click listeners that forward to
 * target.onClick. unbind reverses this: it clears the fields, detaches the listeners and drops the
 * target, so a second call throws.
 */
package com.mimevio.shop.reconstract.cart.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.diary.recylerbase.drag.DragLayout;
import com.mimevio.diary.view.ScrollEditText;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.YMTRatingBar;

public class ProdCommentView_ViewBinding<T extends ProdCommentView> implements Unbinder {
  /**
   * Set to null by unbind, which is what makes a repeated unbind throw.
   */
  protected T target;

  /**
   * Kept so unbind can remove the click listener it installed on this view.
   */
  private View ivSyncView;

  private View tvSyncView;

  @UiThread
  public ProdCommentView_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // the error message.
    target.ivProd = Utils.findRequiredViewAsType(source, R.id.iv_prod, "field 'ivProd'", ImageView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.rateBar = Utils.findRequiredViewAsType(source, R.id.rate_bar, "field 'rateBar'", YMTRatingBar.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", ScrollEditText.class);
    target.tvNumCalculator = Utils.findRequiredViewAsType(source, R.id.tv_num_calculator, "field 'tvNumCalculator'", TextView.class);
    target.photoLayout = Utils.findRequiredViewAsType(source, R.id.photo_layout, "field 'photoLayout'", DragLayout.class);
    View view;
    // Lookup and cast are separate steps so the same View object can be kept and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_sync, "field 'ivSync' and method 'onClick'");
    target.ivSync = Utils.castView(view, R.id.iv_sync, "field 'ivSync'", ImageView.class);
    ivSyncView = view;
    // A debouncing listener drops clicks that arrive in quick succession, so toggleSync is not run
    // twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sync, "field 'tvSync' and method 'onClick'");
    target.tvSync = Utils.castView(view, R.id.tv_sync, "field 'tvSync'", TextView.class);
    tvSyncView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivProd = null;
    target.tvComment = null;
    target.rateBar = null;
    target.etComment = null;
    target.tvNumCalculator = null;
    target.photoLayout = null;
    target.ivSync = null;
    target.tvSync = null;
    target.divider = null;

    ivSyncView.setOnClickListener(null);
    ivSyncView = null;
    tvSyncView.setOnClickListener(null);
    tvSyncView = null;

    this.target = null;
  }
}
