/*
 * Connects the three view fields of HomeBossHotPointSmallView to children of its inflated layout.
 * inject looks each id up in source, casts the view to the field's type and stores it on target;
 * reset clears all three fields.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.view.View;

import butterknife.ButterKnife;

import com.mimevio.shop.R;

public class HomeBossHotPointSmallView$$ViewInjector<T extends com.mimevio.shop.reconstract.nhome.views.HomeBossHotPointSmallView> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so the layout must contain all three ids; a missing one stops
    // injection and names the quoted field in the message.
    view = finder.findRequiredView(source, R.id.tv_home_boss_hot_point_small_theme, "field 'tvTheme'");
    target.tvTheme = finder.castView(view, R.id.tv_home_boss_hot_point_small_theme, "field 'tvTheme'");
    view = finder.findRequiredView(source, R.id.tv_home_boss_hot_point_small_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_home_boss_hot_point_small_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.iv_home_boss_hot_point_small_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_home_boss_hot_point_small_pic, "field 'ivPic'");
  }

  /**
   * Once reset has run, the tile's bindData must wait for a new inject, as it writes to these
   * fields.
   */
  @Override public void reset(T target) {
    target.tvTheme = null;
    target.tvContent = null;
    target.ivPic = null;
  }
}
