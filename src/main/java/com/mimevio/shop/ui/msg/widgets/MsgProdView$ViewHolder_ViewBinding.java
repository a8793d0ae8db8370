/*
 * Binds the four views of a MsgProdView.ViewHolder from a source view and releases them in unbind.
 * Each lookup throws if its id is missing or its view has another class.
 */
package com.mimevio.shop.ui.msg.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class MsgProdView$ViewHolder_ViewBinding<T extends MsgProdView.ViewHolder> implements Unbinder
{
  protected T target;

  @UiThread
  public MsgProdView$ViewHolder_ViewBinding(T target, View source)
  {
    this.target = target;

    // The quoted field name only appears in the message of a failed lookup.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvReducePrice = Utils.findRequiredViewAsType(source, R.id.tv_reduce_price, "field 'tvReducePrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    // unbind can succeed only once; after that, target is null and this line throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPic = null;
    target.tvSubTitle = null;
    target.tvPrice = null;
    target.tvReducePrice = null;

    this.target = null;
  }
}
