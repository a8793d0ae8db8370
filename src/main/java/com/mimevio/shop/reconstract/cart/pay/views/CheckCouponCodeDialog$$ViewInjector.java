/*
 * Binds the coupon dialog's three views by id. inject finds each view as a required view in the
 * source, casts it to EditText or TextView and stores it in the dialog's package-private field,
 * while reset sets all three back to null. ButterKnife.inject and ButterKnife.reset in the dialog
 * drive these two calls.
 */
package com.mimevio.shop.reconstract.cart.pay.views;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mimevio.shop.R;

public class CheckCouponCodeDialog$$ViewInjector<T extends CheckCouponCodeDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_message, "field 'editMessage'");
    target.editMessage = (EditText) finder.castView(view, R.id.edit_message, "field 'editMessage'");
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
    target.cancel = (TextView) finder.castView(view, R.id.cancel, "field 'cancel'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk'");
    target.btnOk = (TextView) finder.castView(view, R.id.btn_ok, "field 'btnOk'");
  }

  @Override public void reset(T target) {
    target.editMessage = null;
    target.cancel = null;
    target.btnOk = null;
  }
}
