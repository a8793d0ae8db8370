/*
 * ButterKnife binding for BeautifyView: the constructor finds each bound id under source and
 * writes the view into the target's package-visible fields, and unbind sets them back to null. An
 * instance can be unbound only once, since a second call finds target already null and throws
 * IllegalStateException.
 */
package com.mimevio.diary.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.diary.R;

public class BeautifyView_ViewBinding<T extends BeautifyView> implements Unbinder {
  protected T target;

  @UiThread
  public BeautifyView_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView; the quoted field name goes
    // into that error message.
    target.listWaterMark = Utils.findRequiredViewAsType(source, R.id.list_water_mark, "field 'listWaterMark'", RecyclerView.class);
    target.tvTagHint = Utils.findRequiredViewAsType(source, R.id.tv_tag_hint, "field 'tvTagHint'", TextView.class);
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", RelativeLayout.class);
    target.listFilter = Utils.findRequiredViewAsType(source, R.id.list_filter, "field 'listFilter'", RecyclerView.class);
    target.toolbarArea = Utils.findRequiredViewAsType(source, R.id.toolbar_area, "field 'toolbarArea'", RelativeLayout.class);
    // line is declared as a plain View, so it is looked up without a type check.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", BottomTabView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listWaterMark = null;
    target.tvTagHint = null;
    target.tagLayout = null;
    target.listFilter = null;
    target.toolbarArea = null;
    target.line = null;
    target.bottomView = null;

    // Clearing target is what makes any later unbind call fail.
    this.target = null;
  }
}
