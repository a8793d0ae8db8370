/*
 * Binds FeedBackTypeActivity's annotated fields and click methods to views found under a source
 * view, and undoes that in unbind. The constructor looks up each required view by id, casts it,
 * and stores it in the activity's field. For the clickable views it also installs a
 * DebouncingOnClickListener that forwards to backClick or onClick. Those clickable views are also
 * kept in private fields so unbind can detach their listeners. unbind clears everything and can
 * run only once.
 */
package com.mimevio.shop.reconstract.settings.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreView;

public class FeedBackTypeActivity_ViewBinding<T extends FeedBackTypeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener without looking the view up again.
   */
  private View ivBackView;

  private View expLayoutView;

  private View serviceLayoutView;

  @UiThread
  public FeedBackTypeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error ButterKnife raises if the
    // layout lacks this id or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'backClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    // Views with no click method are found and cast in one call and are not kept here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.viewMore = Utils.findRequiredViewAsType(source, R.id.view_more, "field 'viewMore'", ActionBarMoreView.class);
    view = Utils.findRequiredView(source, R.id.exp_layout, "field 'expLayout' and method 'onClick'");
    target.expLayout = Utils.castView(view, R.id.exp_layout, "field 'expLayout'", CardView.class);
    expLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because onClick switches on its id to tell the two cards
        // apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_layout, "field 'serviceLayout' and method 'onClick'");
    target.serviceLayout = Utils.castView(view, R.id.service_layout, "field 'serviceLayout'", CardView.class);
    serviceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.viewMore = null;
    target.expLayout = null;
    target.serviceLayout = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    expLayoutView.setOnClickListener(null);
    expLayoutView = null;
    serviceLayoutView.setOnClickListener(null);
    serviceLayoutView = null;

    // Clearing target releases the activity and marks the bindings as spent.
    this.target = null;
  }
}
