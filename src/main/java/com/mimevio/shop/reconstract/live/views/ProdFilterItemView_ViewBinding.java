/*
 * Binds a ProdFilterItemView's group name text, fold container, fold icon and grid to children of
 * a source view, and clears those fields on unbind. The constructor throws at once if any of the
 * four ids is missing or matches a view of the wrong type.
 */
package com.mimevio.shop.reconstract.live.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.shop.R;

public class ProdFilterItemView_ViewBinding<T extends ProdFilterItemView> implements Unbinder {
  protected T target;

  @UiThread
  public ProdFilterItemView_ViewBinding(T target, View source) {
    this.target = target;

    target.groupName_TV = Utils.findRequiredViewAsType(source, R.id.tv_prod_filter_group_name, "field 'groupName_TV'", TextView.class);
    target.fold_RL = Utils.findRequiredViewAsType(source, R.id.rela_fold, "field 'fold_RL'", RelativeLayout.class);
    target.fold_MG = Utils.findRequiredViewAsType(source, R.id.prod_filter_fold, "field 'fold_MG'", ImageView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.fgv_prod_filter_group_content, "field 'gridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.groupName_TV = null;
    target.fold_RL = null;
    target.fold_MG = null;
    target.gridView = null;

    this.target = null;
  }
}
