/*
 * Connects the eight child views of the large live row to its fields: four texts, the mask and
 * title images, the video layout and the ScalableVideoView. Each lookup in source is required and
 * cast to the expected class, so a missing id or mismatched type throws in the constructor rather
 * than leaving a field null. unbind nulls every bound field and then drops the target reference.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevio.diary.video.views.ScalableVideoView;
import com.mimevio.shop.R;

public class HomeLiveViewA_ViewBinding<T extends HomeLiveViewA> implements Unbinder {
  protected T target;

  @UiThread
  public HomeLiveViewA_ViewBinding(T target, View source) {
    this.target = target;

    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.rl_home_live_video_layout, "field 'videoLayout'", RelativeLayout.class);
    target.country = Utils.findRequiredViewAsType(source, R.id.tv_home_live_view_a_country, "field 'country'", TextView.class);
    target.sellers = Utils.findRequiredViewAsType(source, R.id.tv_home_live_view_a_sellers, "field 'sellers'", TextView.class);
    target.visitors = Utils.findRequiredViewAsType(source, R.id.tv_home_live_view_a_visitors, "field 'visitors'", TextView.class);
    target.numOfLives = Utils.findRequiredViewAsType(source, R.id.tv_home_live_view_a_nums, "field 'numOfLives'", TextView.class);
    target.mask = Utils.findRequiredViewAsType(source, R.id.iv_home_live_mask, "field 'mask'", ImageView.class);
    target.titlePic = Utils.findRequiredViewAsType(source, R.id.iv_home_live_view_title_pic, "field 'titlePic'", ImageView.class);
    target.video = Utils.findRequiredViewAsType(source, R.id.vv_home_live_video, "field 'video'", ScalableVideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once. A second call sees the cleared target and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoLayout = null;
    target.country = null;
    target.sellers = null;
    target.visitors = null;
    target.numOfLives = null;
    target.mask = null;
    target.titlePic = null;
    target.video = null;

    this.target = null;
  }
}
