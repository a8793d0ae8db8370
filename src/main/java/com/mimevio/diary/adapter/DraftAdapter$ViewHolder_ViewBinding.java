/*
 * Looks up the nine views of a draft list row by id and assigns each one to the matching field of
 * a DraftAdapter.ViewHolder; unbind clears them again. Utils.findRequiredViewAsType throws if an
 * id is missing from the row or the view has a different type, naming the field in the message.
 * The row layout must therefore contain every one of these ids with the expected widget class. A
 * binding can be released only once.
 */
package com.mimevio.diary.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class DraftAdapter$ViewHolder_ViewBinding<T extends DraftAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder being filled; it stays non-null from the constructor until unbind runs.
   */
  protected T target;

  @UiThread
  public DraftAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.coverLayout = Utils.findRequiredViewAsType(source, R.id.cover_layout, "field 'coverLayout'", FrameLayout.class);
    target.normalTvDesc = Utils.findRequiredViewAsType(source, R.id.normal_tv_desc, "field 'normalTvDesc'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.spcTvDesc = Utils.findRequiredViewAsType(source, R.id.spc_tv_desc, "field 'spcTvDesc'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a repeated call fails at once instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCover = null;
    target.tvCount = null;
    target.coverLayout = null;
    target.normalTvDesc = null;
    target.tvTitle = null;
    target.spcTvDesc = null;
    target.contentLayout = null;
    target.tvTime = null;
    target.ivVideo = null;

    // Dropping the reference lets the holder be collected, and it makes any later unbind throw.
    this.target = null;
  }
}
