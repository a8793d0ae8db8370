/*
 * Connects a SearchNoteItemView to its inflated layout. The constructor looks up each required
 * view by id in source and stores it in the target's field, cast to the expected widget type. It
 * also attaches debounced click handlers to the owner, favorite, content and comment areas, and
 * each handler calls target.onClick with the clicked view. The four clickable views are kept here
 * so unbind can detach their listeners before it clears the target.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.mine.views.SimpleAutoScaleImageView;
import com.mimevio.shop.ui.view.CircleImageView;

public class SearchNoteItemView_ViewBinding<T extends SearchNoteItemView> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener from the content area; the owner, favorite and
   * comment fields serve the same purpose.
   */
  private View contentView;

  private View ownerView;

  private View favoriteView;

  private View commentView;

  /**
   * Must run on the UI thread. A missing id, or a view of a different class, makes the lookup
   * throw, so the layout must contain every id used here.
   */
  @UiThread
  public SearchNoteItemView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.pic_SASIV = Utils.findRequiredViewAsType(source, R.id.sasiv_search_note_item_pic, "field 'pic_SASIV'", SimpleAutoScaleImageView.class);
    target.avatar_CIV = Utils.findRequiredViewAsType(source, R.id.civ_search_note_item_avatar, "field 'avatar_CIV'", CircleImageView.class);
    target.ownerName_TV = Utils.findRequiredViewAsType(source, R.id.tv_search_note_owner_name, "field 'ownerName_TV'", TextView.class);
    // The view is fetched once and used both for the owner_RL field and as the click source, so
    // both refer to the same object.
    view = Utils.findRequiredView(source, R.id.rl_search_note_owner, "field 'owner_RL' and method 'onClick'");
    target.owner_RL = Utils.castView(view, R.id.rl_search_note_owner, "field 'owner_RL'", RelativeLayout.class);
    ownerView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled. target.onClick receives the view itself and can tell the four areas apart by its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.desc_TV = Utils.findRequiredViewAsType(source, R.id.tv_search_note_item_desc, "field 'desc_TV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_search_note_favorite, "field 'favorite_RL' and method 'onClick'");
    target.favorite_RL = Utils.castView(view, R.id.rl_search_note_favorite, "field 'favorite_RL'", RelativeLayout.class);
    favoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.favorite_IV = Utils.findRequiredViewAsType(source, R.id.iv_search_note_favorite_img, "field 'favorite_IV'", ImageView.class);
    target.comment_LL = Utils.findRequiredViewAsType(source, R.id.ll_search_note_comment, "field 'comment_LL'", LinearLayout.class);
    target.favoriteCounts_TV = Utils.findRequiredViewAsType(source, R.id.tv_search_note_item_favorite_counts, "field 'favoriteCounts_TV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_search_note_item_content, "field 'content_LL' and method 'onClick'");
    target.content_LL = Utils.castView(view, R.id.ll_search_note_item_content, "field 'content_LL'", LinearLayout.class);
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The comment area is bound only for clicks and has no field on the target; it is a different
    // id from comment_LL.
    view = Utils.findRequiredView(source, R.id.rl_search_note_comment, "method 'onClick'");
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The check comes first, so a repeated unbind fails with a clear message instead of reaching
    // the already-null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pic_SASIV = null;
    target.avatar_CIV = null;
    target.ownerName_TV = null;
    target.owner_RL = null;
    target.desc_TV = null;
    target.favorite_RL = null;
    target.favorite_IV = null;
    target.comment_LL = null;
    target.favoriteCounts_TV = null;
    target.content_LL = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the target after unbinding.
    ownerView.setOnClickListener(null);
    ownerView = null;
    favoriteView.setOnClickListener(null);
    favoriteView = null;
    contentView.setOnClickListener(null);
    contentView = null;
    commentView.setOnClickListener(null);
    commentView = null;

    this.target = null;
  }
}
