/*
 * Binds CollectItemEmptyView's image, tip and button fields from a root view, and clears them on
 * unbind. It attaches no listeners, because the button's click handler is set in setData instead.
 */
package com.mimevio.shop.reconstract.mine.collect.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class CollectItemEmptyView_ViewBinding<T extends CollectItemEmptyView> implements Unbinder {
  protected T target;

  @UiThread
  public CollectItemEmptyView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type.
    target.img_IV = Utils.findRequiredViewAsType(source, R.id.iv_mine_collect_empty_view_img, "field 'img_IV'", ImageView.class);
    target.tips_TV = Utils.findRequiredViewAsType(source, R.id.tv_mine_collect_empty_view_tips, "field 'tips_TV'", TextView.class);
    target.see_TV = Utils.findRequiredViewAsType(source, R.id.tv_mine_collect_empty_view_see, "field 'see_TV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img_IV = null;
    target.tips_TV = null;
    target.see_TV = null;

    this.target = null;
  }
}
