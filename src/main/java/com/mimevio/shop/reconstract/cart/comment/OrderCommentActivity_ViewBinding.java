/*
 * ButterKnife view binding for the order review screen. The constructor looks up each required
 * view by id, assigns it to the activity's matching field, and sends clicks on the back icon and
 * on the submit button to the activity's single onClick(View), which tells them apart by view id.
 * unbind() nulls every bound field, removes both click listeners and clears the target, so it can
 * be called once only; the activity must not use its views after that.
 */
package com.mimevio.shop.reconstract.cart.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.YMTRatingBar;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreView;

/**
 * The generic target type lets a subclass of the activity reuse this binding.
 */
public class OrderCommentActivity_ViewBinding<T extends OrderCommentActivity> implements Unbinder {
  protected T target;

  /**
   * Kept, along with btnSubmitView, only so unbind() can remove the click listeners attached here.
   */
  private View ivBackView;

  private View btnSubmitView;

  @UiThread
  public OrderCommentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Found as a plain View first because it is both stored in a field and given a listener;
    // castView then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Clicks are debounced, so a fast double tap on back does not open two exit dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.viewMore = Utils.findRequiredViewAsType(source, R.id.view_more, "field 'viewMore'", ActionBarMoreView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    // Bound as a plain View, so no cast or type check is done on it.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", RelativeLayout.class);
    target.tvSellerScore = Utils.findRequiredViewAsType(source, R.id.tv_seller_score, "field 'tvSellerScore'", TextView.class);
    target.tvLogistics = Utils.findRequiredViewAsType(source, R.id.tv_logistics, "field 'tvLogistics'", TextView.class);
    target.rateBarLogistics = Utils.findRequiredViewAsType(source, R.id.rate_bar_logistics, "field 'rateBarLogistics'", YMTRatingBar.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
    target.rateBarService = Utils.findRequiredViewAsType(source, R.id.rate_bar_service, "field 'rateBarService'", YMTRatingBar.class);
    target.scrollContainer = Utils.findRequiredViewAsType(source, R.id.scroll_container, "field 'scrollContainer'", NestedScrollView.class);
    // The submit button follows the same pattern as the back icon; a debounced click here creates
    // only one CommentTask per tap burst.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.bottomFrame = Utils.findRequiredViewAsType(source, R.id.bottom_frame, "field 'bottomFrame'", FrameLayout.class);
    // Requires an OrderCommentLayout in the layout file under this id; a missing view or wrong
    // type fails at bind time.
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'commentLayout'", OrderCommentLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.viewMore = null;
    target.tvDelete = null;
    target.line = null;
    target.topBar = null;
    target.tvSellerScore = null;
    target.tvLogistics = null;
    target.rateBarLogistics = null;
    target.tvService = null;
    target.rateBarService = null;
    target.scrollContainer = null;
    target.btnSubmit = null;
    target.bottomFrame = null;
    target.commentLayout = null;

    // The listeners are removed from the kept views, since the target's own fields were already
    // nulled above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    this.target = null;
  }
}
