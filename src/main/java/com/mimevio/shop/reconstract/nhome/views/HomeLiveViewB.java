/*
 * Live section with a muted, looping background video, a country-count line and two live entries.
 * initViews inflates the views, records when the video surface is destroyed, and waits for a
 * layout pass in which the first entry has a positive margin height. That pass sets the bottom
 * margin of the video container, then prepares and starts the video. Three flags, read and updated
 * by playVideo, stopVideo and releaseVideo, track whether the video is prepared, whether start was
 * issued, and whether the surface was lost.
 */
package com.mimevio.shop.reconstract.nhome.views;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.nhome.model.HomeLiveDataItem;
import com.mimevio.diary.video.views.ScalableType;
import com.mimevio.diary.video.views.ScalableVideoView;

import java.io.IOException;

/**
 * 直播底部列表，样式B
 */
public class HomeLiveViewB extends YMTLinearLayout{

    @InjectView(R.id.rl_home_live_video_layout_b)
    RelativeLayout videoLayout;

    @InjectView(R.id.vv_home_live_video)
    ScalableVideoView video;

    @InjectView(R.id.tv_home_live_view_a_country)
    TextView country;

    @InjectView(R.id.hlsv_one_b)
    HomeLiveSingleViewA one;

    @InjectView(R.id.hlsv_two_b)
    HomeLiveSingleViewA two;

    private HomeLiveDataItem.HomeLiveEntity entity;

    /**
     * True once start is issued; pause, release and a surface rebuild clear it.
     */
    private boolean isCallingStart = false;

    private boolean hasInitVideo = false;

    /**
     * Set on surface loss, so that the next playVideo prepares the video again first.
     */
    private boolean doesVideoBeenDestory = false;

    public HomeLiveViewB(Context context) {
        super(context);
    }

    public HomeLiveViewB(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.layout_home_live_view_b, this);
        ButterKnife.inject(this);

        video.addTextureChangeListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {

            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                doesVideoBeenDestory = true;
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }

        });

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed, and the margin applied, only once the first entry
                // reports a positive margin height. Removal needs API 16, so earlier versions keep
                // recalculating on every later pass where that height is positive.
                if (one != null && one.getMarginHeight() > 0){
                    if (Build.VERSION.SDK_INT >= 16){
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                    reCalcLayoutParams();
                }
            }
        });
    }

    /**
     * Both entries show only when there are two or more lives; otherwise both are GONE. A null
     * entity changes nothing.
     */
    public void bindData(HomeLiveDataItem.HomeLiveEntity entity){
        this.entity = entity;
        if (entity != null){
            country.setText("全世界"+entity.countries+"个国家的买手在各大商场帮你\n买买买");
            if (entity.lives != null && entity.lives.size() > 1){
                one.bindData(entity.lives.get(0));
                two.bindData(entity.lives.get(1));
                one.setVisibility(VISIBLE);
                two.setVisibility(VISIBLE);
            }else{
                one.setVisibility(GONE);
                two.setVisibility(GONE);
            }
        }
    }

    private void reCalcLayoutParams(){
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)videoLayout.getLayoutParams();
        // Only the bottom margin changes, taking the first entry's margin height, so video setup
        // waits until that height is known.
        lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, one.getMarginHeight());
        videoLayout.setLayoutParams(lp);
        initVideo();
        playVideo();
    }

    /**
     * On IOException the stack trace is printed and hasInitVideo keeps its previous value.
     */
    private void initVideo(){
        try {
            String uri = "android.resource://" + mContext.getPackageName() + "/2131034126";
            video.setDataSource(mContext, Uri.parse(uri));
            video.setScalableType(ScalableType.CENTER_CROP);
            video.setVolume(0,0);
            video.setLooping(true);
            video.prepare();
            video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Restarts on completion only while isCallingStart is true, so a paused or
                    // released video stays stopped.
                    if (isCallingStart){
                        initVideo();
                        video.start();
                    }
                }
            });
            hasInitVideo = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void playVideo(){
        if (doesVideoBeenDestory){
            initVideo();
            doesVideoBeenDestory = false;
            isCallingStart = false;
        }

        // Two playVideo calls in a row start the video once, while a call after stopVideo starts
        // it again.
        if (hasInitVideo && video != null && !isCallingStart){
            if (video.isPlaying()){
                video.reset();
            }
            video.start();
            isCallingStart = true;
        }
    }

    public void stopVideo(){
        // If the video is not playing, isCallingStart keeps its value.
        if (video != null && video.isPlaying()){
            video.pause();
            isCallingStart = false;
        }
    }

    public void releaseVideo(){
        // Clearing hasInitVideo keeps playVideo from starting until initVideo runs again, e.g.
        // after a surface loss.
        if (video != null){
            video.release();
            isCallingStart = false;
            hasInitVideo = false;
        }
    }
}
