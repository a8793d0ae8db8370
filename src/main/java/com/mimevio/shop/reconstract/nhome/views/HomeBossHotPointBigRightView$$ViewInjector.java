/*
 * Connects the three view fields of HomeBossHotPointBigRightView to children of its inflated
 * layout. inject looks each id up in source, casts the view to the field's declared type and
 * stores it on target; reset clears the same three fields.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.view.View;

import butterknife.ButterKnife;

import com.mimevio.shop.R;

public class HomeBossHotPointBigRightView$$ViewInjector<T extends com.mimevio.shop.reconstract.nhome.views.HomeBossHotPointBigRightView> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so the layout must contain all three ids; a missing id stops
    // injection, and the quoted field name goes into the error message.
    view = finder.findRequiredView(source, R.id.tv_home_boss_hot_point_big_theme, "field 'tvTheme'");
    target.tvTheme = finder.castView(view, R.id.tv_home_boss_hot_point_big_theme, "field 'tvTheme'");
    view = finder.findRequiredView(source, R.id.tv_home_boss_hot_point_big_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_home_boss_hot_point_big_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.iv_home_boss_hot_point_big_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_home_boss_hot_point_big_pic, "field 'ivPic'");
  }

  /**
   * After reset, bindData on the tile must not run until inject is called again, because it writes
   * to these fields.
   */
  @Override public void reset(T target) {
    target.tvTheme = null;
    target.tvContent = null;
    target.ivPic = null;
  }
}
