/*
 * Large first live row. bindData shows the counts, title picture and description of a live entity,
 * then starts a muted, looping, center-cropped clip from a raw resource behind a fixed mask image.
 * Three flags drive playback: prepared is set once the player is set up, isPlaying marks a start
 * made through startPlayback, and surfaceDestroyed makes the next start prepare the player again.
 * The surface becoming available triggers startPlayback, while pausePlayback and stopPlayback are
 * left to callers. After stopPlayback nothing plays until prepareVideo runs again.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.diary.video.views.ScalableType;
import com.mimevio.diary.video.views.ScalableVideoView;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.nhome.model.HomeLiveDataItem;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.widget.YMTRelativeLayout;

/**
 * 包含直播小视频的第一个直播view(大view）
 */
public class HomeLiveViewA extends YMTRelativeLayout {

  @BindView(R.id.tv_home_live_view_a_country)
  TextView country;
  @BindView(R.id.tv_home_live_view_a_sellers)
  TextView sellers;
  @BindView(R.id.tv_home_live_view_a_visitors)
  TextView visitors;
  @BindView(R.id.tv_home_live_view_a_nums)
  TextView numOfLives;
  @BindView(R.id.iv_home_live_mask)
  ImageView mask;
  @BindView(R.id.iv_home_live_view_title_pic)
  ImageView titlePic;
  @BindView(R.id.rl_home_live_video_layout)
  RelativeLayout videoLayout;
  @BindView(R.id.vv_home_live_video)
  ScalableVideoView video;

  /**
   * Last bound entity. Binding null only clears this and changes no view.
   */
  private HomeLiveDataItem.HomeLiveEntity entity;
  private int rawVideoRes;
  private boolean isPlaying = false;
  private boolean prepared = false;
  private boolean surfaceDestroyed = false;
  private int playCount = 0;

  public HomeLiveViewA(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public HomeLiveViewA(Context context) {
    super(context);
  }

  @Override
  protected void initViews() {
    contentView = inflate(mContext, R.layout.layout_home_live_view_a, this);
    ButterKnife.bind(this);

    // Gives the row list-row layout params with a fixed height of 155dp.
    this.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(155)));
    this.setBackgroundColor(getResources().getColor(R.color.color_c12));

    ImageLoadUtils.displayImage2("drawable://2130839228", mask);

    video.addSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
      @Override
      public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        startPlayback();
      }

      @Override
      public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

      }

      @Override
      public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Only flags the loss, and the next startPlayback sees the flag and prepares the player
        // again. Returning false tells TextureView not to release the SurfaceTexture itself.
        surfaceDestroyed = true;
        return false;
      }

      @Override
      public void onSurfaceTextureUpdated(SurfaceTexture surface) {

      }
    });

    rawVideoRes = this.getRawVideoRes();
  }

  public void bindData(HomeLiveDataItem.HomeLiveEntity entity) {
    this.entity = entity;
    if (entity != null) {
      sellers.setText(entity.sellers + "");
      visitors.setText(entity.visitors + "");
      numOfLives.setText(entity.nums + "");

      // An empty title picture or description leaves whatever the view showed before.
      if (!TextUtils.isEmpty(entity.titlepic)) {
        ImageLoadUtils.displayImage2(entity.titlepic, titlePic);
      }

      if (!TextUtils.isEmpty(entity.desc)) {
        country.setText(entity.desc);
      }

      // Every bind prepares the player again before starting it.
      prepareVideo();
      startPlayback();
    }
  }

  private int getRawVideoRes() {
    return R.raw.video_home_live_one;
  }

  private void prepareVideo() {
    // Any failure is printed and swallowed. prepared then keeps its earlier value, so a failed
    // first prepare leaves startPlayback doing nothing.
    try {
      video.setRawData(rawVideoRes);
      video.setScalableType(ScalableType.CENTER_CROP);
      video.setVolume(0, 0);
      video.setLooping(true);
      video.prepare();
      // On completion the clip is prepared again and started directly, which leaves isPlaying
      // false.
      video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
          prepareVideo();
          video.start();
        }
      });

      prepared = true;
      isPlaying = false;
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Does nothing once isPlaying is true or before a successful prepare. If the player is running
   * while isPlaying is false, it is stopped before start is called again.
   */
  public void startPlayback() {
    if (surfaceDestroyed) {
      prepareVideo();
      surfaceDestroyed = false;
    }

    if (prepared && video != null && !isPlaying) {
      //暂停播放后重新播放
      if (video.isPlaying()) {
        video.stop();
      }
      video.start();
      isPlaying = true;
    }
  }

  public void pausePlayback() {
    // Only a player that reports playing is paused. isPlaying then drops, so startPlayback will
    // start it again.
    if (video != null && video.isPlaying()) {
      video.pause();
      isPlaying = false;
    }
  }

  public void stopPlayback() {
    // Releases the player and clears prepared, so startPlayback stays idle until bindData or a
    // destroyed surface leads to prepareVideo.
    if (video != null) {
      video.release();
      isPlaying = false;
      prepared = false;
    }
  }
}
