/*
 * Extends the base web-view fragment binding to also bind the header message view, which must
 * exist in the layout. unbind saves target in a local before calling super.unbind, then clears the
 * field through that local.
 */
package com.mimevio.shop.reconstract.huodong;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.BaseWebViewFragment_ViewBinding;
import com.mimevio.shop.reconstract.widgets.BubbleMessageView;

public class ActivityFragment_ViewBinding<T extends ActivityFragment> extends BaseWebViewFragment_ViewBinding<T> {
  @UiThread
  public ActivityFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.ab_BMV = Utils.findRequiredViewAsType(source, R.id.bmv_ab_header_message, "field 'ab_BMV'", BubbleMessageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.ab_BMV = null;
  }
}
