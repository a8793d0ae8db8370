/*
 * Binds the six views of DiaryImagesActivity by id and wires three of them to its click methods
 * through debouncing listeners. The clickable views are kept in private fields so unbind can
 * detach their listeners, and unbind throws if called after the bindings are cleared.
 */
package com.mimevio.diary.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.diary.R;

/**
 * Generated ViewBinder,
 * Do not modify!
 */
public class DiaryImagesActivity_ViewBinding<T extends DiaryImagesActivity> implements Unbinder {
  @UiThread
  public DiaryImagesActivity_ViewBinding(final T target, View view) {
    this.target = target;

    View view1;
    // findRequiredView followed by castView gives the same checks as findRequiredViewAsType while
    // keeping the plain View for the listener; the description names both the field and the click
    // method.
    view1 = Utils.findRequiredView(view, R.id.iv_back, "field 'ivBack' and method 'finishActivity'");
    target.ivBack = Utils.castView(view1, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backButtonView = view1;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap calls finishActivity once.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishActivity();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.tv_edit, "field 'tvEdit' and method 'goEdit'");
    target.tvEdit = Utils.castView(view1, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    editButtonView = view1;
    // goEdit also disables the button itself, so both guards against repeated taps apply.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goEdit();
      }
    });
    target.topBar = Utils.findRequiredViewAsType(view, R.id.top_bar, "field 'topBar'", RelativeLayout.class);
    target.vpImagePreview = Utils.findRequiredViewAsType(view, R.id.vp_image_preview, "field 'vpImagePreview'", ViewPager.class);
    view1 = Utils.findRequiredView(view, R.id.iv_check, "field 'ivCheck' and method 'changeState'");
    target.ivCheck = Utils.castView(view1, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    checkButtonView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeState();
      }
    });
    target.checkLayout = Utils.findRequiredViewAsType(view, R.id.check_layout, "field 'checkLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvEdit = null;
    target.topBar = null;
    target.vpImagePreview = null;
    target.ivCheck = null;
    target.checkLayout = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity after unbind.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    editButtonView.setOnClickListener(null);
    editButtonView = null;
    checkButtonView.setOnClickListener(null);
    checkButtonView = null;

    this.target = null;
  }

  /**
   * Set in the constructor and nulled in unbind; null marks the bindings as cleared.
   */
  protected T target;

  private View backButtonView;
  private View editButtonView;
  private View checkButtonView;
}
