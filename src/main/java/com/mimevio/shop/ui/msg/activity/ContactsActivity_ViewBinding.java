/*
 * Binds the contact list activity's views and click handlers. The constructor looks up each
 * required view in the source view, casts it, stores it in the activity's field, and gives the
 * back button, settings icon and notice bar listeners that forward to onBackPressed, onClick and
 * openNotice. The clickable views are also kept here so that unbind can detach their listeners.
 * unbind then clears every field it set and may run only once.
 */
package com.mimevio.shop.ui.msg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimevio.shop.R;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;

public class ContactsActivity_ViewBinding<T extends ContactsActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; null after unbind.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's listener.
   */
  private View backButtonView;

  private View msgSettingView;

  private View noticeView;

  @UiThread
  public ContactsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.listView =
        Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.titlebar_back_button, "field 'backButton' and method 'onBackPressed'");
    target.backButton = Utils.castView(view, R.id.titlebar_back_button, "field 'backButton'", ImageButton.class);
    backButtonView = view;
    // The debouncing listener drops extra clicks that arrive before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed();
      }
    });
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titlebar_title_text, "field 'titleTV'", TextView.class);
    target.loadingLayout =
        Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", YMTLoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_msg_setting, "field 'ivMsgSetting' and method 'onClick'");
    target.ivMsgSetting = Utils.castView(view, R.id.iv_msg_setting, "field 'ivMsgSetting'", ImageView.class);
    msgSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notice, "field 'tvNotice' and method 'openNotice'");
    target.tvNotice = Utils.castView(view, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    noticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openNotice();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.backButton = null;
    target.titleTV = null;
    target.loadingLayout = null;
    target.ivMsgSetting = null;
    target.tvNotice = null;

    // The listeners are removed so that the views stop holding references to the activity.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    msgSettingView.setOnClickListener(null);
    msgSettingView = null;
    noticeView.setOnClickListener(null);
    noticeView = null;

    this.target = null;
  }
}
