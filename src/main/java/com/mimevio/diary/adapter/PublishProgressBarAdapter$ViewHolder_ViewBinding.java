/*
 * Finds the five views of an upload progress row by id and assigns them to a
 * PublishProgressBarAdapter.ViewHolder; unbind nulls them again. retry is looked up as a plain
 * View, while each of the other four is checked against its widget type. A missing id or a wrong
 * type makes the constructor throw. A second unbind throws because target has already been
 * cleared.
 */
package com.mimevio.diary.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class PublishProgressBarAdapter$ViewHolder_ViewBinding<T extends PublishProgressBarAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder being filled; it stays non-null until unbind runs.
   */
  protected T target;

  @UiThread
  public PublishProgressBarAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.picture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'picture'", ImageView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    target.retry = Utils.findRequiredView(source, R.id.retry, "field 'retry'");
    target.cancelUpload = Utils.findRequiredViewAsType(source, R.id.cancel_upload, "field 'cancelUpload'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.picture = null;
    target.label = null;
    target.retry = null;
    target.cancelUpload = null;
    target.progressBar = null;

    // Clearing target marks the binding as released and lets the holder be collected.
    this.target = null;
  }
}
