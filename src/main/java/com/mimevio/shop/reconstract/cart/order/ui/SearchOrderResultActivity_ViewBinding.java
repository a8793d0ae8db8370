/*
 * Assigns the result screen's four view fields from views found by id under the given root; each
 * lookup fails if the view is absent or of the wrong class. unbind nulls those fields and then the
 * target, so a second unbind throws.
 */
package com.mimevio.shop.reconstract.cart.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.GeneralTitleBarView;

public class SearchOrderResultActivity_ViewBinding<T extends SearchOrderResultActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SearchOrderResultActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", GeneralTitleBarView.class);
    target.lvSearchOrderResult = Utils.findRequiredViewAsType(source, R.id.lvSearchOrderResult, "field 'lvSearchOrderResult'", ListView.class);
    target.relaOrderEmpty = Utils.findRequiredViewAsType(source, R.id.rela_order_empty, "field 'relaOrderEmpty'", RelativeLayout.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.lvSearchOrderResult = null;
    target.relaOrderEmpty = null;
    target.imgEmpty = null;

    this.target = null;
  }
}
