/*
 * A preview panel made of a description box, a PlayVideoView with its play button and seek bar
 * hidden, a cover image and a dot loading animation. The initViews override inflates the layout,
 * binds the views and makes a tap on the video open FullScreenVideoActivity with the stored path.
 * playLocalVideo and playVideoUri hand a source to the player, remember it and hide the cover and
 * loading views. playVideo and pauseVideo forward to the player, and the getters expose the stored
 * path and the typed description.
 */
package com.mimevio.diary.video.views;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevio.diary.diaryutils.DiaryNavigator;
import com.mimevio.diary.video.ui.FullScreenVideoActivity;
import com.mimevio.shop.R;
import com.tortanix.framework.ui.widgets.DotLoadingAnimView;
import com.tortanix.framework.utils.ImageLoadUtils;
import com.tortanix.framework.utils.StringUtils;
import com.tortanix.framework.widget.YMTLinearLayout;

/**
 * 发日记，视频发布前的预览view
 */
public class PrePublishVideoView extends YMTLinearLayout{
    @BindView(R.id.tv_video_describe)
    EditText tvVideoDescribe;//输入视频描述
    @BindView(R.id.vpv_pre_publish_video)
    PlayVideoView vpvPrePublishVideo;//播放视频
    @BindView(R.id.iv_thumb)
    ImageView ivThumb;//视频封面
    @BindView(R.id.dot_loading)
    DotLoadingAnimView dotLoading;
    @BindView(R.id.video_rl)
    RelativeLayout videoRl;
    /**
     * Set by both play methods, Uri strings included; the tap handler and getVideoLocalPath read
     * it.
     */
    private String videoLocalPath;
    private String videoLocalThumbPath;

    public PrePublishVideoView(Context context) {
        super(context);
    }

    public PrePublishVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, R.layout.layout_prepublish_video_view, this);
        ButterKnife.bind(this);
        vpvPrePublishVideo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before any play method has stored a path, a tap does nothing.
                if (!TextUtils.isEmpty(videoLocalPath)) {
                    Intent i = new Intent();
                    // The path is passed under the extra key "video_local_path".
                    i.putExtra("video_local_path", videoLocalPath);
                    i.setClass(mContext, FullScreenVideoActivity.class);
                    mContext.startActivity(i);
                }
            }
        });
        // With these hidden, playback is controlled only through playVideo and pauseVideo.
        vpvPrePublishVideo.hidePlayButton();
        vpvPrePublishVideo.hideSeekBar();
    }


    /**
     * @param videoPath
     *            本地视频路径
     */
    public void playLocalVideo(String videoPath) {
        // Returns with nothing changed when the views are not bound or the path is null or empty.
        if(vpvPrePublishVideo == null || videoPath == null || videoPath.equals("")){
            return;
        }
        videoLocalPath = videoPath;
        vpvPrePublishVideo.setVideoPath(videoPath);
        // A path source leaves loadedFromUri false, so play() can start straight away.
        vpvPrePublishVideo.play();
        ivThumb.setVisibility(GONE);
        dotLoading.setVisibility(GONE);

    }


    public void playVideoUri(String videoUrl){
        if(vpvPrePublishVideo == null || videoUrl == null || videoUrl.equals("")){
            return;
        }
        videoLocalPath = videoUrl;
        // No play() call is needed: setVideoUri's prepared callback starts playback once the Uri
        // is ready.
        vpvPrePublishVideo.setVideoUri(videoUrl);
        ivThumb.setVisibility(GONE);
        dotLoading.setVisibility(GONE);

    }
    /**
     * 隐藏正在加载的 dot loading
     */
    public void hideLoading(){
        if (dotLoading != null){
            dotLoading.setVisibility(GONE);
        }
    }

    public void playVideo(){
        if (vpvPrePublishVideo != null){
            vpvPrePublishVideo.play();
        }
    }

    public void pauseVideo(){
        if (vpvPrePublishVideo != null){
            vpvPrePublishVideo.pause();
        }
    }

    /**
     * 获取发表前预览view的描述内容的文本
     */
    public String getDescribeText() {
        // Returns an empty string when the views are not bound.
        return tvVideoDescribe != null ? tvVideoDescribe.getText().toString() : "";
    }
    public String getVideoLocalPath() {
        return videoLocalPath;
    }

    public String getVideoLocalThumbPath() {
        return videoLocalThumbPath;
    }

    public void setDesc(String desc) {
        if (tvVideoDescribe != null){
            // The hint is replaced with a new random slogan on each call, before the text is set.
            tvVideoDescribe.setHint(DiaryNavigator.getRandomSlogan());
            tvVideoDescribe.setText(desc);
        }

    }
    public void setTumb(String url) {
        ImageLoadUtils.displayImage2(StringUtils.toFileUrl(url), ivThumb);
    }
}
