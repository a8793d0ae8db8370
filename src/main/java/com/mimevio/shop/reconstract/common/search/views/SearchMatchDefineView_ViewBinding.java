/*
 * Looks up the label TextView, icon ImageView and container RelativeLayout of a
 * SearchMatchDefineView by id when constructed, throwing if any of them is absent or has another
 * type, and clears all three in unbind.
 */
package com.mimevio.shop.reconstract.common.search.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class SearchMatchDefineView_ViewBinding<T extends SearchMatchDefineView> implements Unbinder {
  protected T target;

  @UiThread
  public SearchMatchDefineView_ViewBinding(T target, View source) {
    this.target = target;

    target.name_TV = Utils.findRequiredViewAsType(source, R.id.tv_search_match_words_note_item_name, "field 'name_TV'", TextView.class);
    target.pic_IV = Utils.findRequiredViewAsType(source, R.id.iv_search_match_words_note_item, "field 'pic_IV'", ImageView.class);
    target.whole_RL = Utils.findRequiredViewAsType(source, R.id.rl_search_match_words_item_content, "field 'whole_RL'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this check makes a second unbind throw instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name_TV = null;
    target.pic_IV = null;
    target.whole_RL = null;

    this.target = null;
  }
}
