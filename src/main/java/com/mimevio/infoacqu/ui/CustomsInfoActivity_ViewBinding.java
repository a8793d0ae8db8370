/*
 * Binds a CustomsInfoActivity's header, list and loading views and routes taps on the back view,
 * add icon and add button to the activity's onClick, which tells them apart by id. The constructor
 * stores every view on the target and keeps its own references to the three clickable ones. unbind
 * nulls all seven target fields, detaches the three listeners and then drops the target, after
 * which a further unbind throws.
 */
package com.mimevio.infoacqu.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.infoacqu.R;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;

public class CustomsInfoActivity_ViewBinding<T extends CustomsInfoActivity> implements Unbinder {
  protected T target;

  /**
   * view13, view14 and view15 hold back, the add icon and the add button until unbind.
   */
  private View view13;

  private View view14;

  private View view15;

  @UiThread
  public CustomsInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source, using the description string in
    // its message. A missing view therefore fails while the activity is being bound.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_info, "field 'ivAddInfo' and method 'onClick'");
    target.ivAddInfo = Utils.castView(view, R.id.iv_add_info, "field 'ivAddInfo'", ImageView.class);
    view14 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list, root layout, title and loading layout are bound as fields only and get no
    // listener.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClick'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", TextView.class);
    view15 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", YMTLoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so repeated calls are rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.ivAddInfo = null;
    target.listView = null;
    target.btnAdd = null;
    target.activityMain = null;
    target.tvTitle = null;
    target.loadingLayout = null;

    // Listeners are detached so the views no longer reference the activity through the anonymous
    // listeners.
    view13.setOnClickListener(null);
    view13 = null;
    view14.setOnClickListener(null);
    view14 = null;
    view15.setOnClickListener(null);
    view15 = null;

    this.target = null;
  }
}
