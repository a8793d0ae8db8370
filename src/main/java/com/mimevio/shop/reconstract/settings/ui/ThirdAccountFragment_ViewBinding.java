/*
 * Wires four third-party account rows in a ThirdAccountFragment layout to the fragment. The
 * constructor looks up each required view by id, stores it as a TextView in the fragment's field,
 * and installs a debounced click listener that forwards to the fragment's onClick. The binder
 * keeps its own reference to each clicked view, so unbind can detach the listeners after it clears
 * the fragment's fields. Construction runs on the UI thread once the layout exists, and unbind may
 * run only once.
 */
package com.mimevio.shop.reconstract.settings.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class ThirdAccountFragment_ViewBinding<T extends ThirdAccountFragment> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  private View alipayView;

  private View wechatView;

  private View qqView;

  private View weiboView;

  @UiThread
  public ThirdAccountFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View alipay;
    // findRequiredView fails with the given description if the id is absent from source, so a
    // layout without this row stops binding here instead of leaving a null field.
    alipay = Utils.findRequiredView(source, R.id.tv_security_third_bind_alipay, "field 'alipay_TV' and method 'onClick'");
    target.alipay_TV = Utils.castView(alipay, R.id.tv_security_third_bind_alipay, "field 'alipay_TV'", TextView.class);
    alipayView = alipay;
    // Debounced listeners share one enabled flag, so after a click further taps on any debounced
    // view are ignored until the main thread re-enables it.
    alipay.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View wechat;
    wechat = Utils.findRequiredView(source, R.id.tv_security_third_bind_wechat, "field 'wechat_TV' and method 'onClick'");
    target.wechat_TV = Utils.castView(wechat, R.id.tv_security_third_bind_wechat, "field 'wechat_TV'", TextView.class);
    wechatView = wechat;
    wechat.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View qq;
    qq = Utils.findRequiredView(source, R.id.tv_security_third_bind_qq, "field 'qq_TV' and method 'onClick'");
    target.qq_TV = Utils.castView(qq, R.id.tv_security_third_bind_qq, "field 'qq_TV'", TextView.class);
    qqView = qq;
    qq.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View weibo;
    weibo = Utils.findRequiredView(source, R.id.tv_security_third_bind_weibo, "field 'weibo_TV' and method 'onClick'");
    target.weibo_TV = Utils.castView(weibo, R.id.tv_security_third_bind_weibo, "field 'weibo_TV'", TextView.class);
    weiboView = weibo;
    weibo.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.alipay_TV = null;
    target.wechat_TV = null;
    target.qq_TV = null;
    target.weibo_TV = null;

    // Listeners are removed through the binder's own references, because the fragment's fields
    // were nulled just above.
    alipayView.setOnClickListener(null);
    alipayView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    weiboView.setOnClickListener(null);
    weiboView = null;

    this.target = null;
  }
}
