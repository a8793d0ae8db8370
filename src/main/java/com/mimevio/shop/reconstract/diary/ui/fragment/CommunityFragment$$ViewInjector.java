/*
 * Binds CommunityFragment's tab container and message bar fields, and makes taps on the write-note
 * area call writeNote. The write-note view is looked up only to attach its listener, so reset
 * clears just the two stored fields.
 */
package com.mimevio.shop.reconstract.diary.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreView;

// Generated code from Butter Knife. Do not modify!
public class CommunityFragment$$ViewInjector<T extends com.mimevio.shop.reconstract.diary.ui.fragment.CommunityFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_diary_tab, "field 'll_diary_tab'");
    target.ll_diary_tab = (LinearLayout) finder.castView(view, R.id.ll_diary_tab, "field 'll_diary_tab'");
    view = finder.findRequiredView(source, R.id.tbmv_community_header_message, "field 'msg_TBMV'");
    target.msg_TBMV = (ActionBarMoreView) finder.castView(view, R.id.tbmv_community_header_message, "field 'msg_TBMV'");
    // This view has no field, but a missing id still fails inject because the lookup is required.
    view = finder.findRequiredView(source, R.id.rl_community_write_note, "method 'writeNote'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.writeNote();
        }
      });
  }

  @Override public void reset(T target) {
    target.ll_diary_tab = null;
    target.msg_TBMV = null;
  }
}
