/*
 * Connects the two guess cards of the guess row to its fields. Each required child is found by id
 * in source and cast to the card type, and unbind sets both fields back to null.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class HomeListGuessView_ViewBinding<T extends HomeListGuessView> implements Unbinder {
  protected T target;

  @UiThread
  public HomeListGuessView_ViewBinding(T target, View source) {
    this.target = target;

    target.leftGuess = Utils.findRequiredViewAsType(source, R.id.home_list_guess_left, "field 'leftGuess'", HomeGuessSingleView.class);
    target.rightGuess = Utils.findRequiredViewAsType(source, R.id.home_list_guess_right, "field 'rightGuess'", HomeGuessSingleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind throws when the target is already cleared, so it can succeed only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftGuess = null;
    target.rightGuess = null;

    this.target = null;
  }
}
