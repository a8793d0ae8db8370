/*
 * Binds AdActivity's views. The constructor looks up the image and timer views and gives the skip
 * area a debounced click listener that calls clickSkip. unbind clears those fields and removes the
 * listener. Each lookup throws if the layout lacks that view.
 */
package com.mimevio.shop.reconstract.global.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class AdActivity_ViewBinding<T extends AdActivity> implements Unbinder {
  protected T target;

  private View skipView;

  @UiThread
  public AdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.tvAdTimer = Utils.findRequiredViewAsType(source, R.id.tv_ad_timer, "field 'tvAdTimer'", TextView.class);
    skipView = Utils.findRequiredView(source, R.id.ll_ad_skip, "method 'clickSkip'");
    skipView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSkip();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.tvAdTimer = null;

    // Removing the listener drops the anonymous listener's reference to target.
    skipView.setOnClickListener(null);
    skipView = null;

    this.target = null;
  }
}
