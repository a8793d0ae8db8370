/*
 * Connects the three views of a BrandDescFragment to its fields by resource id and releases them
 * on unbind. BrandDescFragment keeps the returned Unbinder and calls unbind from onDestroyView.
 * After that the fields stay null until the next bind.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class BrandDescFragment_ViewBinding<T extends BrandDescFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BrandDescFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.close_IV = Utils.findRequiredViewAsType(source, R.id.iv_brand_detail_dialog_close, "field 'close_IV'", ImageView.class);
    target.desc_TV = Utils.findRequiredViewAsType(source, R.id.tv_brand_detail_dialog_desc, "field 'desc_TV'", TextView.class);
    target.close_RL = Utils.findRequiredViewAsType(source, R.id.rl_brand_detail_dialog_desc_close, "field 'close_RL'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; BrandDescFragment avoids it by nulling its Unbinder after
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.close_IV = null;
    target.desc_TV = null;
    target.close_RL = null;

    this.target = null;
  }
}
