/*
 * Connects MineHeaderInfoView to the views inside its inflated layout: the constructor finds each
 * required view in source, stores views 5 to 9 and three other child views in the target's fields,
 * and gives ten tool items a listener that forwards the tap to target.click(). A required lookup
 * fails when the id is missing or the view has the wrong type; the quoted description strings name
 * the field or method in that error. unbind() undoes this by clearing the target's fields and
 * detaching the listeners. It may run only once, because the target reference it relies on is
 * cleared at the end.
 */
package com.mimevio.shop.reconstract.mine.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class MineHeaderInfoView_ViewBinding<T extends MineHeaderInfoView> implements Unbinder {
  /**
   * The view being bound; it is set to null at the end of unbind, which lets a second unbind call
   * detect that it already ran.
   */
  protected T target;

  /**
   * Each itemNView is kept only so unbind() can remove its click listener later.
   */
  private View item5View;

  private View item6View;

  private View item7View;

  private View item8View;

  private View item9View;

  /**
   * Items 1 to 4 and 11 have no field on the target; the binding holds the only reference to them.
   */
  private View item1View;

  private View item2View;

  private View item3View;

  private View item4View;

  private View item11View;

  /**
   * Must be called on the UI thread; source is the root passed to ButterKnife.bind in initView.
   */
  @UiThread
  public MineHeaderInfoView_ViewBinding(final T target, View source) {
    this.target = target;

    // The local is reused for each item in turn before being copied into its own field.
    View view;
    // Finds the view and casts it to the declared type in one step, failing if it is absent or of
    // another class.
    target.mUserInfoView = Utils.findRequiredViewAsType(source, R.id.muiv_mine_user_info, "field 'mUserInfoView'", MineUserInfoView.class);
    target.mOrderTab = Utils.findRequiredViewAsType(source, R.id.oiv_mine_order_tab, "field 'mOrderTab'", OrderInfoView.class);
    target.ivMineBanner = Utils.findRequiredViewAsType(source, R.id.iv_mine_banner, "field 'ivMineBanner'", ImageView.class);
    // For items 5 to 9 a single lookup serves both the field and the click, and castView then
    // checks that the view is an OrderInfoItemView.
    view = Utils.findRequiredView(source, R.id.oitv_mine_tool_item5, "field 'item5' and method 'click'");
    target.item5 = Utils.castView(view, R.id.oitv_mine_tool_item5, "field 'item5'", OrderInfoItemView.class);
    item5View = view;
    // The debouncing listener filters repeated taps before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, and click() chooses its branch from that view's id.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.oitv_mine_tool_item6, "field 'item6' and method 'click'");
    target.item6 = Utils.castView(view, R.id.oitv_mine_tool_item6, "field 'item6'", OrderInfoItemView.class);
    item6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.oitv_mine_tool_item7, "field 'item7' and method 'click'");
    target.item7 = Utils.castView(view, R.id.oitv_mine_tool_item7, "field 'item7'", OrderInfoItemView.class);
    item7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.oitv_mine_tool_item8, "field 'item8' and method 'click'");
    target.item8 = Utils.castView(view, R.id.oitv_mine_tool_item8, "field 'item8'", OrderInfoItemView.class);
    item8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.oitv_mine_tool_item9, "field 'item9' and method 'click'");
    target.item9 = Utils.castView(view, R.id.oitv_mine_tool_item9, "field 'item9'", OrderInfoItemView.class);
    item9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Items 1 to 4 and 11 are looked up only for their click and are not cast.
    view = Utils.findRequiredView(source, R.id.oitv_mine_tool_item1, "method 'click'");
    item1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.oitv_mine_tool_item2, "method 'click'");
    item2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.oitv_mine_tool_item3, "method 'click'");
    item3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.oitv_mine_tool_item4, "method 'click'");
    item4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.oitv_mine_tool_item11, "method 'click'");
    item11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this point, target methods that use these fields, such as refresh() or bindBanner(),
    // would throw NullPointerException.
    target.mUserInfoView = null;
    target.mOrderTab = null;
    target.ivMineBanner = null;
    target.item5 = null;
    target.item6 = null;
    target.item7 = null;
    target.item8 = null;
    target.item9 = null;

    // Each listener is removed before its reference is dropped, so a later tap on the view no
    // longer reaches the target.
    item5View.setOnClickListener(null);
    item5View = null;
    item6View.setOnClickListener(null);
    item6View = null;
    item7View.setOnClickListener(null);
    item7View = null;
    item8View.setOnClickListener(null);
    item8View = null;
    item9View.setOnClickListener(null);
    item9View = null;
    item1View.setOnClickListener(null);
    item1View = null;
    item2View.setOnClickListener(null);
    item2View = null;
    item3View.setOnClickListener(null);
    item3View = null;
    item4View.setOnClickListener(null);
    item4View = null;
    item11View.setOnClickListener(null);
    item11View = null;

    // Clearing the target makes a second unbind() throw at the check above.
    this.target = null;
  }
}
