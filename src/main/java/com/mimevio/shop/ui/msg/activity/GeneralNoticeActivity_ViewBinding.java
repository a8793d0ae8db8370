/*
 * Binds the notice list activity's views and click handlers. The constructor looks up each
 * required view in the source view, casts it and stores it in the activity's field, and it links
 * the back button and the unread badge to onBackPressed and refresh through debouncing listeners.
 * Those two clickable views are also kept here so that unbind can detach their listeners before it
 * clears the activity's fields.
 */
package com.mimevio.shop.ui.msg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimevio.shop.R;
import com.mimevio.shop.ui.msg.widgets.LoadingLayout;

public class GeneralNoticeActivity_ViewBinding<T extends GeneralNoticeActivity> implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  private View backButtonView;

  private View messageNoticView;

  @UiThread
  public GeneralNoticeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.listView =
        Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.titlebar_back_button, "field 'backButton' and method 'onBackPressed'");
    target.backButton = Utils.castView(view, R.id.titlebar_back_button, "field 'backButton'", ImageButton.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed();
      }
    });
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titlebar_title_text, "field 'titleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.message_notic, "field 'messageNotic' and method 'refresh'");
    target.messageNotic = Utils.castView(view, R.id.message_notic, "field 'messageNotic'", TextView.class);
    messageNoticView = view;
    // A badge tap goes to refresh, which starts the pull refresh and records click code 2.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refresh();
      }
    });
    target.loadingLayout =
        Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.backButton = null;
    target.titleTV = null;
    target.messageNotic = null;
    target.loadingLayout = null;

    // The listeners are cleared so the views no longer reach the activity.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    messageNoticView.setOnClickListener(null);
    messageNoticView = null;

    this.target = null;
  }
}
