/*
 * Binds the five views of a PublishProgressBarAdapter row holder by id, and clears them again.
 * ButterKnife.inject in the holder's constructor reaches this class through its generated name, so
 * field names and ids here must match the holder's annotations.
 */
package com.mimevio.shop.reconstract.diary.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mimevio.shop.R;

public class PublishProgressBarAdapter$ViewHolder$$ViewInjector<T extends PublishProgressBarAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, reporting the quoted field, when the layout has no view with this
    // id.
    view = finder.findRequiredView(source, R.id.picture, "field 'picture'");
    target.picture = (ImageView) finder.castView(view, R.id.picture, "field 'picture'");
    view = finder.findRequiredView(source, R.id.label, "field 'label'");
    target.label = (TextView) finder.castView(view, R.id.label, "field 'label'");
    view = finder.findRequiredView(source, R.id.retry, "field 'retry'");
    // The retry field is a plain View, so it is assigned without a cast.
    target.retry = view;
    view = finder.findRequiredView(source, R.id.cancel_upload, "field 'cancelUpload'");
    target.cancelUpload = (ImageView) finder.castView(view, R.id.cancel_upload, "field 'cancelUpload'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = (ProgressBar) finder.castView(view, R.id.progressBar, "field 'progressBar'");
  }

  /**
   * Nulls every bound field, so the holder no longer references the row's views.
   */
  @Override public void reset(T target) {
    target.picture = null;
    target.label = null;
    target.retry = null;
    target.cancelUpload = null;
    target.progressBar = null;
  }
}
