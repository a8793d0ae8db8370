/*
 * ButterKnife binding used by ButterKnife.bind(this) in ClickLoadMoreView: the constructor looks
 * up the three annotated fields in the inflated source view and casts each to its declared type,
 * and unbind later clears them.
 */
package com.mimevio.shop.reconstract.topic.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.tortanix.framework.ui.widgets.DotLoadingAnimView;

public class ClickLoadMoreView_ViewBinding<T extends ClickLoadMoreView> implements Unbinder {
  protected T target;

  @UiThread
  public ClickLoadMoreView_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field if the id is absent or
    // the view has another class.
    target.innerLayout = Utils.findRequiredViewAsType(source, R.id.load_more_inner_layout, "field 'innerLayout'", RelativeLayout.class);
    target.moreText = Utils.findRequiredViewAsType(source, R.id.tv_load_more_text, "field 'moreText'", TextView.class);
    target.animView = Utils.findRequiredViewAsType(source, R.id.dlav_load_more_anim_view, "field 'animView'", DotLoadingAnimView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already cleared and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.innerLayout = null;
    target.moreText = null;
    target.animView = null;

    this.target = null;
  }
}
