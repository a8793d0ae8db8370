/*
 * Connects a CategoryTabFragment to its inflated layout. The constructor looks up each required
 * view by id, casts it into the fragment's fields, and routes clicks on both tab layouts to
 * onTabChange. unbind clears those fields and listeners. The held target marks whether the
 * bindings are live, so unbinding works once.
 */
package com.mimevio.shop.reconstract.nhome.category.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreView;

public class CategoryTabFragment_ViewBinding<T extends CategoryTabFragment> implements Unbinder {
  protected T target;

  /**
   * The two tab layouts are kept here only so unbind can remove the click listeners set in the
   * constructor.
   */
  private View viewCategoryLayout;

  private View viewBrandLayout;

  @UiThread
  public CategoryTabFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.categoryTxt = Utils.findRequiredViewAsType(source, R.id.category_txt, "field 'categoryTxt'", RadioButton.class);
    target.categoryLine = Utils.findRequiredViewAsType(source, R.id.category_line, "field 'categoryLine'", RadioButton.class);
    target.brandTxt = Utils.findRequiredViewAsType(source, R.id.brand_txt, "field 'brandTxt'", RadioButton.class);
    target.brandLine = Utils.findRequiredViewAsType(source, R.id.brand_line, "field 'brandLine'", RadioButton.class);
    // This view is both a field and a click source, so it is looked up once, cast for the field
    // and remembered for unbinding.
    view = Utils.findRequiredView(source, R.id.category_layout, "field 'categoryLayout' and method 'onTabChange'");
    target.categoryLayout = Utils.castView(view, R.id.category_layout, "field 'categoryLayout'", RelativeLayout.class);
    viewCategoryLayout = view;
    // The debouncing listener ignores a click that follows another too closely, so a fast double
    // tap switches tabs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabChange(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.brand_layout, "field 'brandLayout' and method 'onTabChange'");
    target.brandLayout = Utils.castView(view, R.id.brand_layout, "field 'brandLayout'", RelativeLayout.class);
    viewBrandLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabChange(v);
      }
    });
    target.msgView = Utils.findRequiredViewAsType(source, R.id.tbmv_community_header_message, "field 'msgView'", ActionBarMoreView.class);
    target.goBack = Utils.findRequiredViewAsType(source, R.id.iv_category_back, "field 'goBack'", ImageView.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fl_category_fragment_container, "field 'fragmentContainer'", FrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.categoryTxt = null;
    target.categoryLine = null;
    target.brandTxt = null;
    target.brandLine = null;
    target.categoryLayout = null;
    target.brandLayout = null;
    target.msgView = null;
    target.goBack = null;
    target.fragmentContainer = null;

    // Removing the listeners keeps later clicks from reaching a fragment whose view fields are now
    // null.
    viewCategoryLayout.setOnClickListener(null);
    viewCategoryLayout = null;
    viewBrandLayout.setOnClickListener(null);
    viewBrandLayout = null;

    this.target = null;
  }
}
