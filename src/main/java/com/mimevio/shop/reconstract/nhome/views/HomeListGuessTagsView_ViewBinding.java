/*
 * Wires the two child views of the guess-tags row into its target and clears them again. The
 * constructor looks up each required view by id inside source, casts it and assigns it to the
 * target's field. unbind nulls those fields and drops the target.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class HomeListGuessTagsView_ViewBinding<T extends HomeListGuessTagsView> implements Unbinder {
  protected T target;

  @UiThread
  public HomeListGuessTagsView_ViewBinding(T target, View source) {
    this.target = target;

    target.leftGuess = Utils.findRequiredViewAsType(source, R.id.home_list_guess_tags_left, "field 'leftGuess'", HomeGuessTagsSingleView.class);
    target.rightGuess = Utils.findRequiredViewAsType(source, R.id.home_list_guess_tags_right, "field 'rightGuess'", HomeGuessSingleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftGuess = null;
    target.rightGuess = null;

    this.target = null;
  }
}
