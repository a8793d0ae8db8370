/*
 * Binds DiaryFragment's views by ID in the constructor and clears them in unbind. Every lookup is
 * required, so a layout missing one of these IDs fails at bind time and names the field. The
 * search box is both a field and a click target, so its view is kept for removing the listener
 * later.
 */
package com.mimevio.shop.reconstract.diary.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.diary.view.DiaryFloatView;
import com.mimevio.shop.reconstract.web.views.YmtRefreshWebView;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreView;

public class DiaryFragment_ViewBinding<T extends DiaryFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the click listener set on it.
   */
  private View searchInputView;

  @UiThread
  public DiaryFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.msg_TBMV = Utils.findRequiredViewAsType(source, R.id.tbmv_community_header_message, "field 'msg_TBMV'", ActionBarMoreView.class);
    target.webviewDiary = Utils.findRequiredViewAsType(source, R.id.webview_diary, "field 'webviewDiary'", YmtRefreshWebView.class);
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", RelativeLayout.class);
    // One lookup serves both the field and the openSearch click; the view is then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.ll_search_input, "field 'llSearchInput' and method 'openSearch'");
    target.llSearchInput = Utils.castView(view, R.id.ll_search_input, "field 'llSearchInput'", LinearLayout.class);
    searchInputView = view;
    // ButterKnife's debouncing listener ignores clicks that follow the previous one too quickly,
    // so a fast double tap does not open search twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openSearch();
      }
    });
    target.bgView = Utils.findRequiredViewAsType(source, R.id.bg_view, "field 'bgView'", FrameLayout.class);
    target.ivWriteNote = Utils.findRequiredViewAsType(source, R.id.iv_write_note, "field 'ivWriteNote'", DiaryFloatView.class);
    // Declared as a plain View, so no cast is needed.
    target.topLine = Utils.findRequiredView(source, R.id.top_line, "field 'topLine'");
    target.tvFragmentHomeSearch = Utils.findRequiredViewAsType(source, R.id.tv_fragment_home_search, "field 'tvFragmentHomeSearch'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.msg_TBMV = null;
    target.webviewDiary = null;
    target.actionBar = null;
    target.llSearchInput = null;
    target.bgView = null;
    target.ivWriteNote = null;
    target.topLine = null;
    target.tvFragmentHomeSearch = null;

    // Removing the listener drops its reference to the fragment along with the view.
    searchInputView.setOnClickListener(null);
    searchInputView = null;

    this.target = null;
  }
}
