/*
 * Connects a ConfirmPicActivity's fields to the views in its layout and sends taps on the retake
 * and confirm views to the activity's onClick. The constructor looks up each view by id in the
 * given source and stores it on the target. It also keeps the two clickable views in its own
 * fields, so unbind can detach their listeners after the target's fields are cleared.
 */
package com.mimevio.infoacqu.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.infoacqu.R;
import com.tortanix.framework.ui.widgets.TouchImageView;

public class ConfirmPicActivity_ViewBinding<T extends ConfirmPicActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the retake view so unbind can still reach it to remove its listener after
   * target.tvReTake is set to null.
   */
  private View view29;

  private View view30;

  @UiThread
  public ConfirmPicActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivPreview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'ivPreview'", TouchImageView.class);
    // Looked up once as a plain View because it serves as both a field and a click source; the
    // description string names both in the exception thrown if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_re_take, "field 'tvReTake' and method 'onClick'");
    target.tvReTake = Utils.castView(view, R.id.tv_re_take, "field 'tvReTake'", TextView.class);
    view29 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_pic, "field 'tvConfirmPic' and method 'onClick'");
    target.tvConfirmPic = Utils.castView(view, R.id.tv_confirm_pic, "field 'tvConfirmPic'", TextView.class);
    view30 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails fast here instead of hitting
    // null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPreview = null;
    target.tvReTake = null;
    target.tvConfirmPic = null;
    target.bottomLayout = null;

    view29.setOnClickListener(null);
    view29 = null;
    view30.setOnClickListener(null);
    view30 = null;

    this.target = null;
  }
}
