/*
 * Finds the seven views of a MsgOrderView.ViewHolder under a source view and assigns them to the
 * holder. unbind nulls the holder's fields and its own target. Construction throws if any id is
 * missing or if a view is not of the expected class.
 */
package com.mimevio.shop.ui.msg.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class MsgOrderView$ViewHolder_ViewBinding<T extends MsgOrderView.ViewHolder> implements Unbinder
{
  protected T target;

  @UiThread
  public MsgOrderView$ViewHolder_ViewBinding(T target, View source)
  {
    this.target = target;

    // The quoted field name is used only in the exception message when this lookup fails.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvPackDesc = Utils.findRequiredViewAsType(source, R.id.tv_pack_desc, "field 'tvPackDesc'", TextView.class);
    target.framePic = Utils.findRequiredViewAsType(source, R.id.frame_pic, "field 'framePic'", FrameLayout.class);
    target.tvProdDesc = Utils.findRequiredViewAsType(source, R.id.tv_prod_desc, "field 'tvProdDesc'", TextView.class);
    target.tvLogistics = Utils.findRequiredViewAsType(source, R.id.tv_logistics, "field 'tvLogistics'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.orderViewLayout = Utils.findRequiredViewAsType(source, R.id.order_view_layout, "field 'orderViewLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    // Calling unbind twice throws here instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each field releases the holder's hold on the views.
    target.ivPic = null;
    target.tvPackDesc = null;
    target.framePic = null;
    target.tvProdDesc = null;
    target.tvLogistics = null;
    target.tvOrderNo = null;
    target.orderViewLayout = null;

    this.target = null;
  }
}
