/*
 * Binds the bottom bar's views and click handlers. inject looks up each required view in source by
 * resource id and casts it into the matching field of target. For three of the views it also
 * attaches a debouncing click listener that calls favorite, collect or addComment on target. reset
 * sets the eight view fields back to null; the comment view only gets a listener, so it has no
 * field to clear.
 */
package com.mimevio.shop.reconstract.diary.view;

import android.view.View;

import butterknife.ButterKnife;

import com.mimevio.shop.R;

public class DiaryDetailBottomBar$$ViewInjector<T extends DiaryDetailBottomBar> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is given a description of the field it serves, and uses it in the error it
    // raises when the id is missing from source.
    view = finder.findRequiredView(source, R.id.favorite, "field 'favorite'");
    target.favorite = finder.castView(view, R.id.favorite, "field 'favorite'");
    view = finder.findRequiredView(source, R.id.favorite_label, "field 'favoriteLabel'");
    target.favoriteLabel = finder.castView(view, R.id.favorite_label, "field 'favoriteLabel'");
    view = finder.findRequiredView(source, R.id.comment_label, "field 'commentLabel'");
    target.commentLabel = finder.castView(view, R.id.comment_label, "field 'commentLabel'");
    view = finder.findRequiredView(source, R.id.favorite_layout, "field 'favoriteLayout' and method 'favorite'");
    target.favoriteLayout = finder.castView(view, R.id.favorite_layout, "field 'favoriteLayout'");
    // view still holds the favorite layout, so the listener is attached to the whole container
    // rather than to the icon. The debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.favorite();
        }
      });
    view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
    target.bottom = finder.castView(view, R.id.bottom, "field 'bottom'");
    view = finder.findRequiredView(source, R.id.ll_diary_detail_collect_status, "field 'collect_RL' and method 'collect'");
    target.collect_RL = finder.castView(view, R.id.ll_diary_detail_collect_status, "field 'collect_RL'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.collect();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_diary_detail_collect_status, "field 'collectIcon_IV'");
    target.collectIcon_IV = finder.castView(view, R.id.iv_diary_detail_collect_status, "field 'collectIcon_IV'");
    view = finder.findRequiredView(source, R.id.tv_diary_detail_collect_status_tips, "field 'collectStatus_TV'");
    target.collectStatus_TV = finder.castView(view, R.id.tv_diary_detail_collect_status_tips, "field 'collectStatus_TV'");
    // The comment view is looked up only to attach addComment; no field keeps a reference to it.
    view = finder.findRequiredView(source, R.id.comment, "method 'addComment'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.addComment();
        }
      });
  }

  /**
   * Clears only the fields that inject assigned; the click listeners stay on the views.
   */
  @Override public void reset(T target) {
    target.favorite = null;
    target.favoriteLabel = null;
    target.commentLabel = null;
    target.favoriteLayout = null;
    target.bottom = null;
    target.collect_RL = null;
    target.collectIcon_IV = null;
    target.collectStatus_TV = null;
  }
}
