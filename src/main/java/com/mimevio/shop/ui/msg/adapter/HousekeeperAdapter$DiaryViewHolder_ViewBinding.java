package com.mimevio.shop.ui.msg.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.imageview.FrameCircleImageView;
import com.mimevio.shop.ui.view.DrawableTextView;

/**
 * The base binding binds the separator first. Each field is required with the given type, so a
 * missing view or a wrong type throws.
 */
public class HousekeeperAdapter$DiaryViewHolder_ViewBinding<T extends HousekeeperAdapter.DiaryViewHolder> extends HousekeeperAdapter$BaseViewHolder_ViewBinding<T> {
  @UiThread
  public HousekeeperAdapter$DiaryViewHolder_ViewBinding(T target, View source) {
    super(target, source);

    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", FrameCircleImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", DrawableTextView.class);
    target.picture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'picture'", ImageView.class);
  }

  @Override
  public void unbind() {
    // target is read before super.unbind(), because that call sets this.target to null.
    HousekeeperAdapter.DiaryViewHolder target = this.target;

    super.unbind();

    target.date = null;
    target.title = null;
    target.header = null;
    target.content = null;
    target.picture = null;
  }
}
