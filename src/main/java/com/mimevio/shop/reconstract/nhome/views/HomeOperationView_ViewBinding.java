/*
 * Wires a HomeOperationView to its layout: the constructor finds four required views by id, casts
 * each to LiveHotBannerItemViewNew, stores it in the target's field and routes its clicks to the
 * target's viewOnclick. It then finds a divider, which gets no click handling. The four clickable
 * views are also kept in this object's own fields so unbind can detach their listeners. unbind
 * clears the target's fields, then the listeners, then the target reference, and may run only
 * once.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class HomeOperationView_ViewBinding<T extends HomeOperationView> implements Unbinder {
  /**
   * Holds the target from construction until unbind; null afterwards marks the bindings as
   * cleared.
   */
  protected T target;

  private View operation01View;

  private View operation02View;

  private View operation03View;

  private View operationCatalogView;

  @UiThread
  public HomeOperationView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception when source lacks the id; the description string
    // names the field and method for that message.
    view = Utils.findRequiredView(source, R.id.ov_home_operation_1, "field 'operation01' and method 'viewOnclick'");
    // castView also fails if the found view is not a LiveHotBannerItemViewNew, so the layout must
    // use that class for this id.
    target.operation01 = Utils.castView(view, R.id.ov_home_operation_1, "field 'operation01'", LiveHotBannerItemViewNew.class);
    // Kept only so unbind can remove the listener from this exact view.
    operation01View = view;
    // The debouncing listener drops a click that lands right after another, so a fast double tap
    // calls viewOnclick once. All four views call the same viewOnclick, which gets the clicked
    // view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ov_home_operation_2, "field 'operation02' and method 'viewOnclick'");
    target.operation02 = Utils.castView(view, R.id.ov_home_operation_2, "field 'operation02'", LiveHotBannerItemViewNew.class);
    operation02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ov_home_operation_3, "field 'operation03' and method 'viewOnclick'");
    target.operation03 = Utils.castView(view, R.id.ov_home_operation_3, "field 'operation03'", LiveHotBannerItemViewNew.class);
    operation03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ov_home_operation_catalog, "field 'operationCatalog' and method 'viewOnclick'");
    target.operationCatalog = Utils.castView(view, R.id.ov_home_operation_catalog, "field 'operationCatalog'", LiveHotBannerItemViewNew.class);
    operationCatalogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewOnclick(v);
      }
    });
    // The divider is only stored in the target; it has no listener, so no view field is kept for
    // it here.
    target.operationDivider = Utils.findRequiredView(source, R.id.v_operation_divider, "field 'operationDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws here, before touching the already nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.operation01 = null;
    target.operation02 = null;
    target.operation03 = null;
    target.operationCatalog = null;
    target.operationDivider = null;

    // Each listener is an anonymous class that holds the target, so removing it stops the view
    // from keeping the target reachable.
    operation01View.setOnClickListener(null);
    operation01View = null;
    operation02View.setOnClickListener(null);
    operation02View = null;
    operation03View.setOnClickListener(null);
    operation03View = null;
    operationCatalogView.setOnClickListener(null);
    operationCatalogView = null;

    this.target = null;
  }
}
