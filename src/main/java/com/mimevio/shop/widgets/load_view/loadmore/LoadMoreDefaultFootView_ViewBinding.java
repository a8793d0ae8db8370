/*
 * ButterKnife binding for the default footer. The constructor finds the error stub, dot animation,
 * no-more text, wait hint and no-more image by id in the source view and stores them on the
 * target; a missing view or a view of the wrong type makes the lookup throw. unbind nulls those
 * fields and can succeed only once.
 */
package com.mimevio.shop.widgets.load_view.loadmore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;
import com.tortanix.framework.ui.widgets.DotLoadingAnimView;

public class LoadMoreDefaultFootView_ViewBinding<T extends LoadMoreDefaultFootView> implements Unbinder {
  protected T target;

  @UiThread
  public LoadMoreDefaultFootView_ViewBinding(T target, View source) {
    this.target = target;

    target.stubFailsView = Utils.findRequiredViewAsType(source, R.id.stub_import_error_view, "field 'stubFailsView'", ViewStub.class);
    target.dotAnimView = Utils.findRequiredViewAsType(source, R.id.dot_loading_anim_view, "field 'dotAnimView'", DotLoadingAnimView.class);
    target.tvHasNoMoreData = Utils.findRequiredViewAsType(source, R.id.tv_noMoreDataTip, "field 'tvHasNoMoreData'", TextView.class);
    target.tvWaitLoadMoreTip = Utils.findRequiredViewAsType(source, R.id.tv_waitLoadMoreTip, "field 'tvWaitLoadMoreTip'", TextView.class);
    // The image is looked up last, but order does not matter because every lookup uses the same
    // source view.
    target.imgNoMoreDataTip = Utils.findRequiredViewAsType(source, R.id.img_noMoreDataTip, "field 'imgNoMoreDataTip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.stubFailsView = null;
    target.dotAnimView = null;
    target.tvHasNoMoreData = null;
    target.tvWaitLoadMoreTip = null;
    target.imgNoMoreDataTip = null;

    this.target = null;
  }
}
