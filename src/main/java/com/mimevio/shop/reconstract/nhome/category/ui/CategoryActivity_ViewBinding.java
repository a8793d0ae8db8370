/*
 * Binds CategoryActivity's annotated fields to views found in a source view and wires click
 * listeners, with unbind reversing both. Each lookup is required, and the description strings
 * appear in the exception thrown when an id is missing or has the wrong type. Both tab layouts
 * forward to onTabChange with the clicked view, and the back icon forwards to goBack. Views that
 * get listeners are also kept in private fields so unbind can detach them.
 */
package com.mimevio.shop.reconstract.nhome.category.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreView;

public class CategoryActivity_ViewBinding<T extends CategoryActivity> implements Unbinder {
  protected T target;

  private View categoryLayoutView;

  private View brandLayoutView;

  private View backView;

  @UiThread
  public CategoryActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.categoryTxt = Utils.findRequiredViewAsType(source, R.id.category_txt, "field 'categoryTxt'", RadioButton.class);
    target.categoryLine = Utils.findRequiredViewAsType(source, R.id.category_line, "field 'categoryLine'", RadioButton.class);
    target.brandTxt = Utils.findRequiredViewAsType(source, R.id.brand_txt, "field 'brandTxt'", RadioButton.class);
    target.brandLine = Utils.findRequiredViewAsType(source, R.id.brand_line, "field 'brandLine'", RadioButton.class);
    View view;
    view = Utils.findRequiredView(source, R.id.category_layout, "field 'categoryLayout' and method 'onTabChange'");
    target.categoryLayout = Utils.castView(view, R.id.category_layout, "field 'categoryLayout'", RelativeLayout.class);
    categoryLayoutView = view;
    // The debouncing listener drops repeat clicks that arrive before its reset runs, so a double
    // tap switches tabs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabChange(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.brand_layout, "field 'brandLayout' and method 'onTabChange'");
    target.brandLayout = Utils.castView(view, R.id.brand_layout, "field 'brandLayout'", RelativeLayout.class);
    brandLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabChange(p0);
      }
    });
    target.msgView = Utils.findRequiredViewAsType(source, R.id.tbmv_community_header_message, "field 'msgView'", ActionBarMoreView.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fl_category_fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_category_back, "method 'goBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.categoryTxt = null;
    target.categoryLine = null;
    target.brandTxt = null;
    target.brandLine = null;
    target.categoryLayout = null;
    target.brandLayout = null;
    target.msgView = null;
    target.fragmentContainer = null;

    // Listeners are removed before the references are dropped, so the views stop holding anonymous
    // classes that refer to the target.
    categoryLayoutView.setOnClickListener(null);
    categoryLayoutView = null;
    brandLayoutView.setOnClickListener(null);
    brandLayoutView = null;
    backView.setOnClickListener(null);
    backView = null;

    // Clearing target last is what makes a repeat call hit the check above.
    this.target = null;
  }
}
