/*
 * Binds the title text field of LiveAreaTabItemView; unbind nulls it and may run only once.
 */
package com.mimevio.shop.reconstract.live.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class LiveAreaTabItemView_ViewBinding<T extends LiveAreaTabItemView> implements Unbinder {
  protected T target;

  @UiThread
  public LiveAreaTabItemView_ViewBinding(T target, View source) {
    this.target = target;

    target.title_TV = Utils.findRequiredViewAsType(source, R.id.tv_livearea_title, "field 'title_TV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_TV = null;

    this.target = null;
  }
}
