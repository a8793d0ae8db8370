package com.mimevio.diary.video.ui;

import android.os.Bundle;

import com.mimevio.diary.video.views.PlayVideoView;
import com.tortanix.framework.ui.base.BaseActivity;

/**
 * Plays the local video "video_local_path" over the whole screen.
 */
public class FullScreenVideoActivity extends BaseActivity {
    private PlayVideoView playVideoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        playVideoView = new PlayVideoView(this);
        setContentView(playVideoView);
        playVideoView.setVideoPath(getIntent().getStringExtra("video_local_path"));
        playVideoView.play();
    }

    @Override
    protected void onPause() {
        super.onPause();
        playVideoView.pause();
    }

    @Override
    protected void onDestroy() {
        playVideoView.stop();
        super.onDestroy();
    }
}
