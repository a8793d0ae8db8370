/*
 * Fills the activity's annotated view fields from the inflated layout and routes taps on the back
 * view to clickEvent; unbind clears them again.
 */
package com.mimevio.shop.reconstract.live.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.global.views.TopShareView;
import com.mimevio.shop.reconstract.live.views.GoTopImageView;
import com.mimevio.shop.reconstract.widgets.actionbar_more.ActionBarMoreView;
import com.tortanix.framework.ui.loading_layout.YMTLoadingLayout;

public class ProductNoteCommentActivity_ViewBinding<T extends ProductNoteCommentActivity> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public ProductNoteCommentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.actionBarMoreView_ABMV = Utils.findRequiredViewAsType(source, R.id.tbmv_include_twsm_more, "field 'actionBarMoreView_ABMV'", ActionBarMoreView.class);
    target.title_TV = Utils.findRequiredViewAsType(source, R.id.tv_include_twsm_title, "field 'title_TV'", TextView.class);
    target.buyerShowList_PRTLV = Utils.findRequiredViewAsType(source, R.id.ptrlv_product_buyer_show, "field 'buyerShowList_PRTLV'", PullToRefreshListView.class);
    target.ymtLoadingLayout_YMTLL = Utils.findRequiredViewAsType(source, R.id.rl_product_buyer_show, "field 'ymtLoadingLayout_YMTLL'", YMTLoadingLayout.class);
    target.share_TSV = Utils.findRequiredViewAsType(source, R.id.tsv_include_twsm_share, "field 'share_TSV'", TopShareView.class);
    target.gotoTop_IV = Utils.findRequiredViewAsType(source, R.id.gtiv_prod_note_comment_detail, "field 'gotoTop_IV'", GoTopImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_include_twsm_back, "method 'clickEvent'");
    backView = view;
    // The debouncing listener drops rapid repeat taps, so clickEvent is not run several times in
    // one burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionBarMoreView_ABMV = null;
    target.title_TV = null;
    target.buyerShowList_PRTLV = null;
    target.ymtLoadingLayout_YMTLL = null;
    target.share_TSV = null;
    target.gotoTop_IV = null;

    // The listener is removed before the reference is dropped, so the back view no longer points
    // at the activity through it.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
