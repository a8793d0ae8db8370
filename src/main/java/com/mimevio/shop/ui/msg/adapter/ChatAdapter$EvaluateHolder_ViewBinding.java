package com.mimevio.shop.ui.msg.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.reconstract.widgets.YMTRatingBar;
import com.mimevio.shop.R;

public class ChatAdapter$EvaluateHolder_ViewBinding<T extends ChatAdapter.EvaluateHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ChatAdapter$EvaluateHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.evaluateRate = Utils.findRequiredViewAsType(source, R.id.evaluate_rate, "field 'evaluateRate'", YMTRatingBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRateDesc = Utils.findRequiredViewAsType(source, R.id.tv_rate_desc, "field 'tvRateDesc'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.evaluateRate = null;
    target.tvTitle = null;
    target.tvRateDesc = null;
    target.tvSubmit = null;

    this.target = null;
  }
}
