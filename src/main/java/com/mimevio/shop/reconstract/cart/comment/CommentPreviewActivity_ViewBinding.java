/*
 * ButterKnife view binding for the picture preview: the constructor looks up the required views by
 * id, stores them on the activity's fields and wires the delete icon to delete(). unbind() clears
 * those fields and the click listener, and may run only once.
 */
package com.mimevio.shop.reconstract.cart.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class CommentPreviewActivity_ViewBinding<T extends CommentPreviewActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind() can detach the click listener it set on the delete icon.
   */
  private View ivDeleteView;

  @UiThread
  public CommentPreviewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.vpImagePreview = Utils.findRequiredViewAsType(source, R.id.vp_image_preview, "field 'vpImagePreview'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'delete'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap does not open two
    // confirm dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.delete();
      }
    });
    target.deleteLayout = Utils.findRequiredViewAsType(source, R.id.delete_layout, "field 'deleteLayout'", RelativeLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vpImagePreview = null;
    target.ivDelete = null;
    target.deleteLayout = null;
    target.tvCount = null;

    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;

    this.target = null;
  }
}
