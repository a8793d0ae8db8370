/*
 * Binds a CustomChooseFragment's three text views from its inflated layout and routes taps on all
 * of them to the fragment's single onClick, which tells them apart by view id. The constructor
 * stores each view on the target and keeps its own reference to it. unbind clears the target's
 * fields first and then uses those references to detach the listeners, so the fragment no longer
 * holds views after its layout is gone.
 */
package com.mimevio.infoacqu.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.infoacqu.R;

public class CustomChooseFragment_ViewBinding<T extends CustomChooseFragment> implements Unbinder {
  protected T target;

  /**
   * view5, view6 and view7 hold the take-photo, album and cancel views until unbind.
   */
  private View view5;

  private View view6;

  private View view7;

  @UiThread
  public CustomChooseFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, so a layout without this view fails
    // while binding rather than on the first click.
    view = Utils.findRequiredView(source, R.id.tv_take_pic, "field 'tvTakePic' and method 'onClick'");
    target.tvTakePic = Utils.castView(view, R.id.tv_take_pic, "field 'tvTakePic'", TextView.class);
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_album, "field 'tvAlbum' and method 'onClick'");
    target.tvAlbum = Utils.castView(view, R.id.tv_album, "field 'tvAlbum'", TextView.class);
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Cancel also goes to onClick. That method has no branch for it and only reaches dismiss().
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    // The target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTakePic = null;
    target.tvAlbum = null;
    target.tvCancel = null;

    // Listeners are removed before the references are dropped; otherwise the views would keep the
    // anonymous listeners, and through them the fragment, alive.
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
    view7.setOnClickListener(null);
    view7 = null;

    this.target = null;
  }
}
