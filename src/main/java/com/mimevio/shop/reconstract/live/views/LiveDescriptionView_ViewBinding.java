package com.mimevio.shop.reconstract.live.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

/**
 * Binds the five fields and the click handler. unbind() undoes both.
 */
public class LiveDescriptionView_ViewBinding<T extends LiveDescriptionView> implements Unbinder {
  protected T target;

  private View protectionView;

  @UiThread
  public LiveDescriptionView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title_TV = Utils.findRequiredViewAsType(source, R.id.tv_live_description_title, "field 'title_TV'", TextView.class);
    target.content_TV = Utils.findRequiredViewAsType(source, R.id.tv_live_description_content, "field 'content_TV'", TextView.class);
    target.activity_IV = Utils.findRequiredViewAsType(source, R.id.iv_live_description_activities, "field 'activity_IV'", ImageView.class);
    target.activityTag_RL = Utils.findRequiredView(source, R.id.rl_live_description_activities, "field 'activityTag_RL'");
    target.activityOperation_TV = Utils.findRequiredViewAsType(source, R.id.tv_live_activities_description_content, "field 'activityOperation_TV'", TextView.class);
    // Required view: a layout without this id throws here instead of failing later on click.
    view = Utils.findRequiredView(source, R.id.rl_live_description_product_baozheng, "method 'goToBaozhengPage'");
    protectionView = view;
    // The debouncing listener ignores a repeated click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToBaozhengPage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding is one-shot. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_TV = null;
    target.content_TV = null;
    target.activity_IV = null;
    target.activityTag_RL = null;
    target.activityOperation_TV = null;

    // Clearing the listener drops the anonymous class's reference to target.
    protectionView.setOnClickListener(null);
    protectionView = null;

    this.target = null;
  }
}
