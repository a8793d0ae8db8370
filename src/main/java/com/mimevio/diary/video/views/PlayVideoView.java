/*
 * A RelativeLayout that inflates a video view, thumbnail, seek bar and play/pause toggle, and
 * plays either a file path or a Uri string through the video view. setVideoPath passes a prepare
 * listener that starts the player directly. setVideoUri prepares asynchronously and only lets
 * play() run once its callback has set prepared. play, pause and stop keep the flags playStarted,
 * sourceSet, prepared and surfaceDestroyed in step with the toggle and with a runnable that polls
 * the position into the seek bar. When a new surface texture appears, the stored source is loaded
 * again.
 */
package com.mimevio.diary.video.views;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.mimevio.shop.R;
import com.tortanix.framework.ui.dialog.LoadingDialog;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.ImageLoadUtils;

public class PlayVideoView extends RelativeLayout {
    @BindView(R.id.videoView)
    ScalableVideoView videoView;//视频
    @BindView(R.id.videoThumbView)
    ImageView videoThumbView;//视频缩略图
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.playOrPauseButton)
    ToggleButton playOrPauseButton;//暂停，放开播放按钮
    /**
     * Created in init; play() and the error listener dismiss it.
     */
    private LoadingDialog progressDialog = null;

    public PlayVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlayVideoView(Context context) {
        super(context);
        init();
    }

    // 视频文件路径
    private String videoPath;
    // 视频来源是否为Uri
    private boolean loadedFromUri = false;
    /**
     * Only consulted for Uri sources: setVideoUri clears it, its async prepared callback sets it,
     * and play() returns early while it is false.
     */
    private boolean prepared = false;
    // 播放是否开始
    private boolean playStarted = false;
    // 视频源是否已赋值
    private boolean sourceSet = false;
    // Surface是否已销毁
    private boolean surfaceDestroyed = false;
    // 进度更新
    private Handler progressHandler = new Handler(Looper.myLooper());
    /**
     * Writes the position as a percentage, e.g. 30000 of 120000 ms gives 25, and reposts itself
     * every 100 ms only while playing, so polling stops on its own after a pause and play() must
     * post it again.
     */
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (videoView.isPlaying()) {
                seekBar.setProgress((int) (100f * videoView.getCurrentPosition() / videoView.getDuration()));
                progressHandler.postDelayed(progressUpdater, 100L);
            }
        }
    };

    protected void init() {
        inflate(getContext(), R.layout.video_play_view_layout, this);
        ButterKnife.bind(this);

        // On error the toggle is unchecked and polling removed, so the UI no longer shows a
        // running video; returning true marks the error as handled.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                progressDialog.dismiss();
                playOrPauseButton.setChecked(false);
                progressHandler.removeCallbacks(progressUpdater);
                AndroidUtils.showAppToast("播放视频出错哦！");
                // Returning true keeps MediaPlayer from calling the completion listener as well.
                return true;
            }
        });

        videoView.addSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // The stored source is reloaded on every new surface; a Uri source then starts
                // through its prepared callback, while a path source is started here right away.
                if (!TextUtils.isEmpty(videoPath)) {
                    if (loadedFromUri) {
                        setVideoUri(videoPath);
                    } else {
                        setVideoPath(videoPath);
                        play();
                    }
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // The flag makes the next play() reload the path before starting; returning false
                // tells TextureView not to release the SurfaceTexture itself.
                surfaceDestroyed = true;
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }

        });

        seekBar.setOnSeekBarChangeListener(seekBarListener);

        playOrPauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // ToggleButton flips its checked state before the click listener runs, so
                // isChecked already holds the state the user asked for.
                if (playOrPauseButton.isChecked()) {
                    play();
                } else {
                    pause();
                }
            }
        });

        progressDialog = new LoadingDialog(getContext());
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("缓冲中...");

        this.requestFocus();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Once the video view has a measured size, the container is forced to exactly that size;
        // on the first pass the sizes are 0 and the incoming specs are kept.
        if (videoView != null && videoView.getMeasuredWidth() > 0 && videoView.getMeasuredHeight() > 0) {
            int width = videoView.getMeasuredWidth();
            int height = videoView.getMeasuredHeight();

            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 设置视频缩略图
     */
    public void setVideoThumb(String thumbUrl) {
        ImageLoadUtils.displayImage2(!thumbUrl.startsWith("http://") && !thumbUrl.startsWith("https://")
                && !thumbUrl.startsWith("file://") ? ImageDownloader.Scheme.FILE.wrap(thumbUrl) : thumbUrl, videoThumbView);
    }

    /**
     * 设置视频数据源（uri）
     */
    public void setVideoUri(String uri) {
        // These flags change before the try, so even a failed source switches play() into Uri mode
        // and blocks it until a later prepare succeeds.
        loadedFromUri = true;
        prepared = false;

        try {
            videoPath = uri;
            videoView.setUriDataSource(getContext(), Uri.parse(uri));
            videoView.setScalableType(ScalableType.FIT_START);
            videoView.setLooping(true);
            // play() returns early until this callback sets prepared, then it is called again here
            // to start playback.
            videoView.prepareAsync(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (videoView != null) {
                        videoView.onVideoPrepared();
                    }
                    prepared = true;
                    play();
                }
            });

            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Reloading through setVideoPath also clears loadedFromUri, so after the first
                    // completion the source is treated as a path.
                    setVideoPath(videoPath);
                    videoView.start();
                }
            });

            // Reached only if every call above succeeded; an exception leaves sourceSet false,
            // which makes play() do nothing.
            sourceSet = true;
            playStarted = false;
        } catch (Exception ex) {
            ex.printStackTrace();
            sourceSet = false;
        }
    }

    /**
     * 设置视频路径
     */
    public void setVideoPath(String path) {
        loadedFromUri = false;

        try {
            videoPath = path;
            videoView.setDataSource(path);
            videoView.setScalableType(ScalableType.FIT_START);
            videoView.setLooping(true);
            videoView.requestFocus();

            videoView.prepare(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (videoView != null) {
                        videoView.onVideoPrepared();
                    }
                    // The player is started here without going through play(), so playStarted
                    // stays false and the toggle and polling are left unchanged.
                    mp.start();
                }
            });

            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    setVideoPath(videoPath);
                    videoView.start();
                }
            });

            sourceSet = true;
            playStarted = false;
        } catch (Exception ex) {
            ex.printStackTrace();
            sourceSet = false;
        }
    }

    /**
     * 播放视频
     *
     */
    public void play() {
        if (loadedFromUri) {
            // A Uri still preparing is skipped; the prepared callback calls play() again.
            if (!prepared) {
                return;
            }
        }

        if (surfaceDestroyed) {
            // The old surface is gone, so the path is set again before starting.
            setVideoPath(videoPath);
            surfaceDestroyed = false;
        }

        if (sourceSet && videoView != null) {
            // playStarted prevents a second start from reposting the updater; pause() and stop()
            // clear it.
            if (!playStarted) {
                // A player already started by a prepare listener is paused first, then started
                // again with the toggle and polling set.
                if (videoView.isPlaying()) videoView.pause();
                playOrPauseButton.setChecked(true);
                videoView.start();
                progressDialog.dismiss();
                progressHandler.post(progressUpdater);
                playStarted = true;
            }
        }
    }

    /**
     * 暂停视频
     *
     */
    public void pause() {
        if (videoView != null) {
            // Nothing changes unless the video is actually playing, so the toggle and playStarted
            // stay as they were.
            if (videoView.isPlaying()) {
                videoView.pause();
                playOrPauseButton.setChecked(false);
                playStarted = false;
            }
        }
    }

    /**
     * 停止播放
     *
     */
    public void stop() {
        if (videoView != null) {
            // Polling is removed before release; clearing sourceSet keeps play() inert until a new
            // source is set.
            progressHandler.removeCallbacks(progressUpdater);
            videoView.release();
            playStarted = false;
            sourceSet = false;
        }
    }

    public SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Maps the released seek bar position to milliseconds, e.g. progress 50 of max 100 on
            // a 120000 ms video seeks to 60000; the 1f keeps the product in float.
            videoView.seekTo((int) ((1f * videoView.getDuration() * seekBar.getProgress() / seekBar.getMax())));
        }
    };

    /**
     * 隐藏播放按钮
     */
    public void hidePlayButton(){
        if (playOrPauseButton != null){
            // INVISIBLE keeps the button's space in the layout.
            playOrPauseButton.setVisibility(INVISIBLE);
        }
    }
    /**
     * 隐藏播放条
     */
    public void hideSeekBar(){
        if (seekBar != null){
            seekBar.setVisibility(INVISIBLE);
        }
    }
}
