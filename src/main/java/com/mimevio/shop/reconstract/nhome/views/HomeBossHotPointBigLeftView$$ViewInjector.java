/*
 * Finds the theme text, content text and picture views of a HomeBossHotPointBigLeftView by id in
 * source, casts each view to its field type and assigns it; reset sets the three fields back to
 * null.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.widgets.imageview.AutoScaleImageView;

public class HomeBossHotPointBigLeftView$$ViewInjector<T extends HomeBossHotPointBigLeftView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_home_boss_hot_point_big_theme, "field 'tvTheme'");
    target.tvTheme = finder.castView(view, R.id.tv_home_boss_hot_point_big_theme, "field 'tvTheme'");
    view = finder.findRequiredView(source, R.id.tv_home_boss_hot_point_big_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_home_boss_hot_point_big_content, "field 'tvContent'");
    // The picture is cast to AutoScaleImageView, so the layout must declare this id with that view
    // class or the cast fails.
    view = finder.findRequiredView(source, R.id.iv_home_boss_hot_point_big_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_home_boss_hot_point_big_pic, "field 'ivPic'");
  }

  @Override public void reset(T target) {
    target.tvTheme = null;
    target.tvContent = null;
    target.ivPic = null;
  }
}
