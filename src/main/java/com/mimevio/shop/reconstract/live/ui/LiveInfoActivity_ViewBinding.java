/*
 * Binds LiveInfoActivity's title text, share view and description container into its fields and
 * sends back-icon clicks to clickEvent with the clicked view. Lookups throw if an id is missing or
 * mistyped. unbind nulls those fields, detaches the listener and clears target, so it may run only
 * once.
 */
package com.mimevio.shop.reconstract.live.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.global.views.TopShareView;

public class LiveInfoActivity_ViewBinding<T extends LiveInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the back icon's listener.
   */
  private View backView;

  @UiThread
  public LiveInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.tv_include_twsm_title, "field 'titleName'", TextView.class);
    target.share_TSV = Utils.findRequiredViewAsType(source, R.id.tsv_include_twsm_share, "field 'share_TSV'", TopShareView.class);
    target.content_RL = Utils.findRequiredViewAsType(source, R.id.rl_live_description, "field 'content_RL'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_include_twsm_back, "method 'clickEvent'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through because clickEvent switches on its id to find the
        // back icon.
        target.clickEvent(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleName = null;
    target.share_TSV = null;
    target.content_RL = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
