/*
 * Binds RelativeLiveView's activity tag, description, live product preview and countdown to their
 * ids in the source layout, throwing at construction if any is missing or of the wrong type, and
 * nulls them in unbind.
 */
package com.mimevio.shop.reconstract.live.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.HeaderTimeCounter;

public class RelativeLiveView_ViewBinding<T extends RelativeLiveView> implements Unbinder {
  protected T target;

  @UiThread
  public RelativeLiveView_ViewBinding(T target, View source) {
    this.target = target;

    // Fields bind in this order, so a failure on a later id leaves the earlier ones already set on
    // the target.
    target.activityTag_IV = Utils.findRequiredViewAsType(source, R.id.iv_relative_live_activity_tag, "field 'activityTag_IV'", ImageView.class);
    target.liveDesc_TV = Utils.findRequiredViewAsType(source, R.id.tv_relative_live_desc, "field 'liveDesc_TV'", TextView.class);
    target.livePreviewProduct_LPPV = Utils.findRequiredViewAsType(source, R.id.lppv_productdetail_relative_live, "field 'livePreviewProduct_LPPV'", LiveProductPreviewView.class);
    target.prodRelLive_HTC = Utils.findRequiredViewAsType(source, R.id.htc_prod_rela_live, "field 'prodRelLive_HTC'", HeaderTimeCounter.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind runs once; the second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.activityTag_IV = null;
    target.liveDesc_TV = null;
    target.livePreviewProduct_LPPV = null;
    target.prodRelLive_HTC = null;

    this.target = null;
  }
}
