/*
 * Binds LiveCountDownSecondView's six digit TextViews (two each for hours, minutes and seconds)
 * and its two separator TextViews by resource id, casting each to TextView. Every lookup is
 * required, so a layout missing any id makes injection fail. No click listeners are attached.
 */
package com.mimevio.shop.reconstract.live.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mimevio.shop.R;

// Generated code from Butter Knife. Do not modify!
public class LiveCountDownSecondView$$ViewInjector<T extends LiveCountDownSecondView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair is filled with the first field getting charAt(0) and the second getting charAt(1)
    // in setCountDownTimeLeft.
    view = (View) finder.findRequiredView(source, R.id.tv_time_hour_01, "field 'mHour01'");
    target.mHour01 = (TextView) finder.castView(view, R.id.tv_time_hour_01, "field 'mHour01'");
    view = (View) finder.findRequiredView(source, R.id.tv_time_hour_02, "field 'mHour02'");
    target.mHour02 = (TextView) finder.castView(view, R.id.tv_time_hour_02, "field 'mHour02'");
    view = (View) finder.findRequiredView(source, R.id.tv_time_min_01, "field 'mMin01'");
    target.mMin01 = (TextView) finder.castView(view, R.id.tv_time_min_01, "field 'mMin01'");
    view = (View) finder.findRequiredView(source, R.id.tv_time_min_02, "field 'mMin02'");
    target.mMin02 = (TextView) finder.castView(view, R.id.tv_time_min_02, "field 'mMin02'");
    view = (View) finder.findRequiredView(source, R.id.tv_time_sec_01, "field 'mSec01'");
    target.mSec01 = (TextView) finder.castView(view, R.id.tv_time_sec_01, "field 'mSec01'");
    view = (View) finder.findRequiredView(source, R.id.tv_time_sec_02, "field 'mSec02'");
    target.mSec02 = (TextView) finder.castView(view, R.id.tv_time_sec_02, "field 'mSec02'");
    // The separators are bound as text views because changeTextStyle recolours their text.
    view = (View) finder.findRequiredView(source, R.id.tv_time_divider, "field 'mDivider'");
    target.mDivider = (TextView) finder.castView(view, R.id.tv_time_divider, "field 'mDivider'");
    view = (View) finder.findRequiredView(source, R.id.tv_time_divider02, "field 'mDivider02'");
    target.mDivider02 = (TextView) finder.castView(view, R.id.tv_time_divider02, "field 'mDivider02'");
  }

  /**
   * Nulls all eight fields, so setCountDownTimeLeft and changeTextStyle must not run after a
   * reset.
   */
  @Override public void reset(T target) {
    target.mHour01 = null;
    target.mHour02 = null;
    target.mMin01 = null;
    target.mMin02 = null;
    target.mSec01 = null;
    target.mSec02 = null;
    target.mDivider = null;
    target.mDivider02 = null;
  }
}
