/*
 * Fills the title, cancel and retry text views of a LoadErrorRetryDefaultView from a source view,
 * and clears them again on unbind. Each lookup is required by id and type, so a layout lacking one
 * of these ids fails when the binding is constructed.
 */
package com.mimevio.shop.widgets.load_view.loadretry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class LoadErrorRetryDefaultView_ViewBinding<T extends LoadErrorRetryDefaultView> implements Unbinder {
  protected T target;

  @UiThread
  public LoadErrorRetryDefaultView_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.retryload = Utils.findRequiredViewAsType(source, R.id.retryload, "field 'retryload'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding works once; target is nulled below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.cancel = null;
    target.retryload = null;

    this.target = null;
  }
}
