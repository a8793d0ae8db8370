/*
 * Looks up the four views of a BrandDetailTitleView by resource id, casts each to its field type
 * and stores it on the view. unbind nulls them again. The lookups are independent, and each fails
 * on its own if its id is absent or has a different type.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.ShoppingCartView;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreView;

public class BrandDetailTitleView_ViewBinding<T extends BrandDetailTitleView> implements Unbinder {
  protected T target;

  @UiThread
  public BrandDetailTitleView_ViewBinding(T target, View source) {
    this.target = target;

    target.ivIncludeTwsmBack = Utils.findRequiredViewAsType(source, R.id.iv_include_twsm_back, "field 'ivIncludeTwsmBack'", ImageView.class);
    target.tvIncludeTwsmTitle = Utils.findRequiredViewAsType(source, R.id.tv_include_twsm_title, "field 'tvIncludeTwsmTitle'", TextView.class);
    target.cartView = Utils.findRequiredViewAsType(source, R.id.cart_view, "field 'cartView'", ShoppingCartView.class);
    target.tbmvCommunityHeaderMessage = Utils.findRequiredViewAsType(source, R.id.tbmv_community_header_message, "field 'tbmvCommunityHeaderMessage'", ActionBarMoreView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIncludeTwsmBack = null;
    target.tvIncludeTwsmTitle = null;
    target.cartView = null;
    target.tbmvCommunityHeaderMessage = null;

    this.target = null;
  }
}
