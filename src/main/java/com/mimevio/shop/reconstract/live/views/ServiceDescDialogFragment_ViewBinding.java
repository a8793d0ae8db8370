package com.mimevio.shop.reconstract.live.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class ServiceDescDialogFragment_ViewBinding<T extends ServiceDescDialogFragment> implements Unbinder {
  protected T target;

  private View closeView;

  @UiThread
  public ServiceDescDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.serviceList_LV = Utils.findRequiredViewAsType(source, R.id.lv_service_list, "field 'serviceList_LV'", ListView.class);
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'closeFragment'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeFragment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.serviceList_LV = null;
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
