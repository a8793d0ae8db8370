/*
 * Connects a SearchHeardView's annotated fields to the views with matching ids under a given
 * source view, and later clears them. The constructor looks up each id with a required, typed
 * lookup, which fails when a view is missing or of another class. unbind nulls every field and the
 * stored target, and calling it a second time throws IllegalStateException.
 */
package com.mimevio.shop.reconstract.user.follow.Views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.GeneralTitleBarView;
import com.tortanix.framework.ui.widgets.DotLoadingAnimView;

public class SearchHeardView_ViewBinding<T extends SearchHeardView> implements Unbinder {
  /**
   * Kept until unbind; a null value marks this binding as already cleared.
   */
  protected T target;

  @UiThread
  public SearchHeardView_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is the label used in the lookup's failure message.
    target.titleBar_searchHeadView = Utils.findRequiredViewAsType(source, R.id.titleBar_searchHeadView, "field 'titleBar_searchHeadView'", GeneralTitleBarView.class);
    target.edit_searchSeller = Utils.findRequiredViewAsType(source, R.id.edit_searchSeller, "field 'edit_searchSeller'", EditText.class);
    target.btn_cancelSearch = Utils.findRequiredViewAsType(source, R.id.btn_cancelSearch, "field 'btn_cancelSearch'", Button.class);
    target.rela_toSearch = Utils.findRequiredViewAsType(source, R.id.rela_toSearch, "field 'rela_toSearch'", RelativeLayout.class);
    target.linear_searchTip = Utils.findRequiredViewAsType(source, R.id.linear_searchTip, "field 'linear_searchTip'", LinearLayout.class);
    target.tv_searchTip = Utils.findRequiredViewAsType(source, R.id.tv_searchTip, "field 'tv_searchTip'", TextView.class);
    target.tvSearchHint = Utils.findRequiredViewAsType(source, R.id.tv_searchHint, "field 'tvSearchHint'", TextView.class);
    target.pb_searchSeller_processing = Utils.findRequiredViewAsType(source, R.id.pb_searchSeller_processing, "field 'pb_searchSeller_processing'", DotLoadingAnimView.class);
    target.linear_search = Utils.findRequiredViewAsType(source, R.id.linear_search, "field 'linear_search'", LinearLayout.class);
    target.iv_include_titlebar_settings_back = Utils.findRequiredViewAsType(source, R.id.iv_include_titlebar_settings_back, "field 'iv_include_titlebar_settings_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind lands here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops this view's references to the bound child views.
    target.titleBar_searchHeadView = null;
    target.edit_searchSeller = null;
    target.btn_cancelSearch = null;
    target.rela_toSearch = null;
    target.linear_searchTip = null;
    target.tv_searchTip = null;
    target.tvSearchHint = null;
    target.pb_searchSeller_processing = null;
    target.linear_search = null;
    target.iv_include_titlebar_settings_back = null;

    // Clearing the target makes the binding single-use: it cannot be unbound twice or bound again.
    this.target = null;
  }
}
