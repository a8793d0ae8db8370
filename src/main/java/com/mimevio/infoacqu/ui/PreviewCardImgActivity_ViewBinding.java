/*
 * Binds a PreviewCardImgActivity's card image view and makes a tap on it call the activity's
 * no-argument onClick, which closes the screen. unbind clears the field, detaches the listener and
 * drops the target. A second call throws.
 */
package com.mimevio.infoacqu.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.infoacqu.R;
import com.tortanix.framework.ui.widgets.TouchImageView;

public class PreviewCardImgActivity_ViewBinding<T extends PreviewCardImgActivity> implements Unbinder {
  protected T target;

  private View view31;

  @UiThread
  public PreviewCardImgActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The image itself is the click source and is also stored as the ivCardImg field.
    view = Utils.findRequiredView(source, R.id.iv_card_img, "field 'ivCardImg' and method 'onClick'");
    target.ivCardImg = Utils.castView(view, R.id.iv_card_img, "field 'ivCardImg'", TouchImageView.class);
    view31 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCardImg = null;

    view31.setOnClickListener(null);
    view31 = null;

    this.target = null;
  }
}
