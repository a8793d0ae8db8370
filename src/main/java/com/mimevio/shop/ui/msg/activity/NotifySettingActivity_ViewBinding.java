/*
 * Wires the notification settings screen's views into NotifySettingActivity. The constructor looks
 * up every view by id in the given root, stores each one in the activity's fields, and attaches
 * click handlers to the back icon and the push state text. unbind reverses all of this. It may run
 * only once, because it clears target, and a second call throws IllegalStateException.
 */
package com.mimevio.shop.ui.msg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.ui.view.NotifySettingView;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;
import com.tortanix.framework.ui.textview.IconTextView;

public class NotifySettingActivity_ViewBinding<T extends NotifySettingActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the back icon's click listener after the activity's own
   * field has already been nulled.
   */
  private View ivBackView;

  private View tvPushStateView;

  /**
   * Each lookup throws an exception carrying the quoted field description if the id is missing
   * from source or the view has another type. So a layout change that drops or retypes one of
   * these ids fails here instead of leaving a null field.
   */
  @UiThread
  public NotifySettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'backClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores taps until a re-enable step, posted after the previous tap,
    // has run, so a quick double tap calls backClick once. It calls the target parameter captured
    // here, not this.target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.orderHelper = Utils.findRequiredViewAsType(source, R.id.order_helper, "field 'orderHelper'", NotifySettingView.class);
    target.promotionMsg = Utils.findRequiredViewAsType(source, R.id.promotion_msg, "field 'promotionMsg'", NotifySettingView.class);
    target.msgInteract = Utils.findRequiredViewAsType(source, R.id.msg_interact, "field 'msgInteract'", NotifySettingView.class);
    target.ymtNotify = Utils.findRequiredViewAsType(source, R.id.ymt_notify, "field 'ymtNotify'", NotifySettingView.class);
    target.notDisturb = Utils.findRequiredViewAsType(source, R.id.not_disturb, "field 'notDisturb'", NotifySettingView.class);
    view = Utils.findRequiredView(source, R.id.tv_push_state, "field 'tvPushState' and method 'onClick'");
    target.tvPushState = Utils.castView(view, R.id.tv_push_state, "field 'tvPushState'", IconTextView.class);
    tvPushStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.settingContainer = Utils.findRequiredViewAsType(source, R.id.setting_container, "field 'settingContainer'", LinearLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", YMTLoadingLayout.class);
    target.scrollContainer = Utils.findRequiredViewAsType(source, R.id.scroll_container, "field 'scrollContainer'", ScrollView.class);
  }

  /**
   * The listeners still hold the constructor's target after the fields are nulled, so detaching
   * them is what stops any further calls into the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.orderHelper = null;
    target.promotionMsg = null;
    target.msgInteract = null;
    target.ymtNotify = null;
    target.notDisturb = null;
    target.tvPushState = null;
    target.settingContainer = null;
    target.loadingLayout = null;
    target.scrollContainer = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvPushStateView.setOnClickListener(null);
    tvPushStateView = null;

    this.target = null;
  }
}
