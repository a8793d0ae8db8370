/*
 * Binds BeautifyActivity's views in ButterKnife style. The constructor looks up each required view
 * in the source, assigns it to the target's field and wires the back and continue views to
 * backClick and continueClick. unbind reverses this by clearing the fields and detaching both
 * listeners, and it throws if called a second time.
 */
package com.mimevio.diary.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.diary.R;
import com.mimevio.diary.view.BeautifyView;

public class BeautifyActivity_ViewBinding<T extends BeautifyActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept so unbind can detach the click listener after the target's field is cleared.
   */
  private View backView;

  private View goOnView;

  @UiThread
  public BeautifyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required views throw if missing from the layout.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'backClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so
    // backClick runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_on, "field 'tvGoOn' and method 'continueClick'");
    target.tvGoOn = Utils.castView(view, R.id.tv_go_on, "field 'tvGoOn'", TextView.class);
    goOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueClick();
      }
    });
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.vpGpu = Utils.findRequiredViewAsType(source, R.id.vp_gpu, "field 'vpGpu'", ViewPager.class);
    target.drawingViewContainer = Utils.findRequiredViewAsType(source, R.id.drawing_view_container, "field 'drawingViewContainer'", RelativeLayout.class);
    target.viewBeauty = Utils.findRequiredViewAsType(source, R.id.view_beauty, "field 'viewBeauty'", BeautifyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of calling methods on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.tvCount = null;
    target.tvGoOn = null;
    target.topLayout = null;
    target.vpGpu = null;
    target.drawingViewContainer = null;
    target.viewBeauty = null;

    backView.setOnClickListener(null);
    backView = null;
    goOnView.setOnClickListener(null);
    goOnView = null;

    this.target = null;
  }
}
