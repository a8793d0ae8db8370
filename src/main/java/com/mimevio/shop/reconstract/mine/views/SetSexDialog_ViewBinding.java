/*
 * Wires a SetSexDialog to its layout: looks up two required image views and two clickable views
 * inside the source view, stores the image views in the dialog's fields, and routes clicks through
 * debouncing listeners to setSex, cancelSet and confirmSet. The four views are kept in fields so
 * unbind can detach their listeners later. unbind works once, after construction; a second call
 * throws.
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

public class SetSexDialog_ViewBinding<T extends SetSexDialog> implements Unbinder {
  /**
   * Held until unbind, which nulls it and so marks the binding as cleared.
   */
  protected T target;

  private View chooseManView;

  private View chooseWomanView;

  private View cancelView;

  private View confirmView;

  @UiThread
  public SetSexDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent from the source view; the description string
    // names the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_set_sex_choose_man, "field 'chooseMan_IV' and method 'setSex'");
    target.chooseMan_IV = Utils.castView(view, R.id.iv_set_sex_choose_man, "field 'chooseMan_IV'", ImageView.class);
    chooseManView = view;
    // The debouncing listener suppresses rapid repeat clicks before they reach the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both gender views call the same setSex with the clicked view, so the dialog tells the
        // choice apart by which view it receives.
        target.setSex(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_set_sex_choose_woman, "field 'chooseWoman_IV' and method 'setSex'");
    target.chooseWoman_IV = Utils.castView(view, R.id.iv_set_sex_choose_woman, "field 'chooseWoman_IV'", ImageView.class);
    chooseWomanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setSex(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_sex_cancel, "method 'cancelSet'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.cancelSet();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_sex_confirm, "method 'confirmSet'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.confirmSet();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call fails here instead of touching
    // nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chooseMan_IV = null;
    target.chooseWoman_IV = null;

    // Listeners are removed so the views stop holding the anonymous listeners, which capture the
    // target.
    chooseManView.setOnClickListener(null);
    chooseManView = null;
    chooseWomanView.setOnClickListener(null);
    chooseWomanView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    this.target = null;
  }
}
