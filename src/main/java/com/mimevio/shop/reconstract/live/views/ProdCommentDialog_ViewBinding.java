/*
 * ButterKnife binding for the comment dialog: the constructor finds its one required input layout
 * under the inflated root and assigns it to the dialog's field. It throws if the view is missing
 * or is not a ProdCommentLayout. unbind nulls that field and the target, and a second call throws.
 */
package com.mimevio.shop.reconstract.live.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class ProdCommentDialog_ViewBinding<T extends ProdCommentDialog> implements Unbinder {
  protected T target;

  @UiThread
  public ProdCommentDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.prodComment_CL = Utils.findRequiredViewAsType(source, R.id.cl_prod_comment_input, "field 'prodComment_CL'", ProdCommentLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.prodComment_CL = null;

    this.target = null;
  }
}
