/*
 * Binds GradeActivity's relaMain and imageView fields and wires three text views (tv_toGrade,
 * tv_Refuse, tv_toTeasing) to clickEvent through debounced listeners. The three text views have no
 * fields on the activity and are held only here, so unbind can detach their listeners. unbind
 * nulls the activity fields and listeners and throws if called twice.
 */
package com.mimevio.shop.reconstract.settings.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class GradeActivity_ViewBinding<T extends GradeActivity> implements Unbinder {
  protected T target;

  private View toGradeView;

  private View refuseView;

  private View toTeasingView;

  @UiThread
  public GradeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // relaMain is used as a plain View, so it needs no cast.
    target.relaMain = Utils.findRequiredView(source, R.id.relaMain, "field 'relaMain'");
    target.imageView = Utils.findRequiredViewAsType(source, R.id.img_GradeTheme, "field 'imageView'", ImageView.class);
    // The description names only the method because this view has no field on the activity.
    view = Utils.findRequiredView(source, R.id.tv_toGrade, "method 'clickEvent'");
    toGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners pass the clicked view, because clickEvent chooses its branch from
        // the view's id.
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Refuse, "method 'clickEvent'");
    refuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_toTeasing, "method 'clickEvent'");
    toTeasingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // This guard makes a repeated unbind fail instead of dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.relaMain = null;
    target.imageView = null;

    toGradeView.setOnClickListener(null);
    toGradeView = null;
    refuseView.setOnClickListener(null);
    refuseView = null;
    toTeasingView.setOnClickListener(null);
    toTeasingView = null;

    this.target = null;
  }
}
