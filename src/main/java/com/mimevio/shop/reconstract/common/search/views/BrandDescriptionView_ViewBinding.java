/*
 * Assigns the three views of a BrandDescriptionView from the given source by resource id and nulls
 * them on unbind. BrandDescriptionView binds itself, so the view is both target and source here.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class BrandDescriptionView_ViewBinding<T extends BrandDescriptionView> implements Unbinder {
  protected T target;

  @UiThread
  public BrandDescriptionView_ViewBinding(T target, View source) {
    this.target = target;

    target.desc_RL = Utils.findRequiredViewAsType(source, R.id.rl_search_brand_desc, "field 'desc_RL'", RelativeLayout.class);
    target.desc_TV = Utils.findRequiredViewAsType(source, R.id.tv_search_brand_desc, "field 'desc_TV'", TextView.class);
    target.seeMore_LL = Utils.findRequiredViewAsType(source, R.id.ll_search_brand_see_more, "field 'seeMore_LL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only the first unbind is allowed; after it the target is gone and this check throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.desc_RL = null;
    target.desc_TV = null;
    target.seeMore_LL = null;

    this.target = null;
  }
}
