/*
 * Connects the ten tile fields of HomeBossHotPointView, two big ones and eight small ones, to
 * children of its inflated layout. Each id is looked up in source, cast to the field's declared
 * tile class and stored on target. reset sets all ten fields back to null.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.view.View;

import butterknife.ButterKnife;

import com.mimevio.shop.R;

public class HomeBossHotPointView$$ViewInjector<T extends com.mimevio.shop.reconstract.nhome.views.HomeBossHotPointView> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required, so the layout must hold all ten ids; a missing id stops injection,
   * with the quoted field name in the message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The first two ids go to the big tiles, left then right. The cast follows the field type, so
    // each id must name a view of that tile's class.
    view = finder.findRequiredView(source, R.id.hbhpbv_home_boss_hp_big_one, "field 'bigLeft'");
    target.bigLeft = finder.castView(view, R.id.hbhpbv_home_boss_hp_big_one, "field 'bigLeft'");
    view = finder.findRequiredView(source, R.id.hbhpbv_home_boss_hp_big_two, "field 'bigRight'");
    target.bigRight = finder.castView(view, R.id.hbhpbv_home_boss_hp_big_two, "field 'bigRight'");
    view = finder.findRequiredView(source, R.id.hbhpsv_home_boss_hp_small_one, "field 'smallOne'");
    target.smallOne = finder.castView(view, R.id.hbhpsv_home_boss_hp_small_one, "field 'smallOne'");
    view = finder.findRequiredView(source, R.id.hbhpsv_home_boss_hp_small_two, "field 'smallTwo'");
    target.smallTwo = finder.castView(view, R.id.hbhpsv_home_boss_hp_small_two, "field 'smallTwo'");
    view = finder.findRequiredView(source, R.id.hbhpsv_home_boss_hp_small_three, "field 'smallThree'");
    target.smallThree = finder.castView(view, R.id.hbhpsv_home_boss_hp_small_three, "field 'smallThree'");
    view = finder.findRequiredView(source, R.id.hbhpsv_home_boss_hp_small_four, "field 'smallFour'");
    target.smallFour = finder.castView(view, R.id.hbhpsv_home_boss_hp_small_four, "field 'smallFour'");
    view = finder.findRequiredView(source, R.id.hbhpsv_home_boss_hp_small_five, "field 'smallFive'");
    target.smallFive = finder.castView(view, R.id.hbhpsv_home_boss_hp_small_five, "field 'smallFive'");
    view = finder.findRequiredView(source, R.id.hbhpsv_home_boss_hp_small_six, "field 'smallSix'");
    target.smallSix = finder.castView(view, R.id.hbhpsv_home_boss_hp_small_six, "field 'smallSix'");
    view = finder.findRequiredView(source, R.id.hbhpsv_home_boss_hp_small_seven, "field 'smallSeven'");
    target.smallSeven = finder.castView(view, R.id.hbhpsv_home_boss_hp_small_seven, "field 'smallSeven'");
    view = finder.findRequiredView(source, R.id.hbhpsv_home_boss_hp_small_eight, "field 'smallEight'");
    target.smallEight = finder.castView(view, R.id.hbhpsv_home_boss_hp_small_eight, "field 'smallEight'");
  }

  /**
   * After reset, the hot-point block's bindData must wait for a new inject, because it calls
   * methods on these fields.
   */
  @Override public void reset(T target) {
    target.bigLeft = null;
    target.bigRight = null;
    target.smallOne = null;
    target.smallTwo = null;
    target.smallThree = null;
    target.smallFour = null;
    target.smallFive = null;
    target.smallSix = null;
    target.smallSeven = null;
    target.smallEight = null;
  }
}
