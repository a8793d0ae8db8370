package com.mimevio.shop.ui.msg.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.mimevio.shop.R;

/**
 * The base binding binds the separator first. Both text views are required TextViews, or the
 * constructor throws.
 */
public class HousekeeperAdapter$NoticeViewHolder_ViewBinding<T extends HousekeeperAdapter.NoticeViewHolder> extends HousekeeperAdapter$BaseViewHolder_ViewBinding<T> {
  @UiThread
  public HousekeeperAdapter$NoticeViewHolder_ViewBinding(T target, View source) {
    super(target, source);

    target.commentContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'commentContent'", TextView.class);
    target.commentDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'commentDate'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is read before super.unbind(), because that call sets this.target to null.
    HousekeeperAdapter.NoticeViewHolder target = this.target;

    super.unbind();

    target.commentContent = null;
    target.commentDate = null;
  }
}
