package com.mimevio.diary.video.views;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A TextureView that plays one video with a MediaPlayer and scales it by its ScalableType.
 */
public class ScalableVideoView extends TextureView implements TextureView.SurfaceTextureListener {
    private MediaPlayer mediaPlayer;
    private ScalableType scalableType = ScalableType.FIT_START;
    private final List<SurfaceTextureListener> listeners = new ArrayList<>();

    public ScalableVideoView(Context context) {
        this(context, null);
    }

    public ScalableVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    private MediaPlayer player() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            if (isAvailable()) {
                mediaPlayer.setSurface(new Surface(getSurfaceTexture()));
            }
        }
        return mediaPlayer;
    }

    /** The player, emptied for a new source. */
    private MediaPlayer freshPlayer() {
        MediaPlayer player = player();
        player.reset();
        return player;
    }

    public void setDataSource(String path) throws IOException {
        freshPlayer().setDataSource(path);
    }

    public void setUriDataSource(Context context, Uri uri) throws IOException {
        freshPlayer().setDataSource(context, uri);
    }

    public void setRawData(int rawId) throws IOException {
        AssetFileDescriptor afd = getResources().openRawResourceFd(rawId);
        freshPlayer().setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        afd.close();
    }

    public void setScalableType(ScalableType type) {
        this.scalableType = type;
        onVideoPrepared();
    }

    /** Scales the picture to the video's size once it is known. */
    public void onVideoPrepared() {
        if (mediaPlayer == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float videoWidth = mediaPlayer.getVideoWidth();
        float videoHeight = mediaPlayer.getVideoHeight();
        if (videoWidth == 0 || videoHeight == 0) {
            return;
        }
        float sx = videoWidth / getWidth();
        float sy = videoHeight / getHeight();
        Matrix matrix = new Matrix();
        if (scalableType == ScalableType.CENTER_CROP) {
            float min = Math.min(sx, sy);
            matrix.setScale(sx / min, sy / min, getWidth() / 2f, getHeight() / 2f);
        } else {
            float max = Math.max(sx, sy);
            matrix.setScale(sx / max, sy / max, 0, 0);
        }
        setTransform(matrix);
    }

    public void prepare(MediaPlayer.OnPreparedListener listener) throws IOException {
        mediaPlayer.setOnPreparedListener(listener);
        mediaPlayer.prepare();
    }

    public void prepare() throws IOException {
        prepare(null);
        onVideoPrepared();
    }

    public void prepareAsync(MediaPlayer.OnPreparedListener listener) {
        mediaPlayer.setOnPreparedListener(listener);
        mediaPlayer.prepareAsync();
    }

    public void setLooping(boolean looping) {
        mediaPlayer.setLooping(looping);
    }

    public void setVolume(float left, float right) {
        mediaPlayer.setVolume(left, right);
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        mediaPlayer.setOnCompletionListener(listener);
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        player().setOnErrorListener(listener);
    }

    public void addSurfaceTextureListener(SurfaceTextureListener listener) {
        listeners.add(listener);
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public int getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    public int getDuration() {
        return mediaPlayer.getDuration();
    }

    public void seekTo(int msec) {
        mediaPlayer.seekTo(msec);
    }

    public void start() {
        mediaPlayer.start();
    }

    public void pause() {
        mediaPlayer.pause();
    }

    public void stop() {
        mediaPlayer.stop();
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(new Surface(surface));
        }
        for (SurfaceTextureListener l : listeners) {
            l.onSurfaceTextureAvailable(surface, width, height);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        onVideoPrepared();
        for (SurfaceTextureListener l : listeners) {
            l.onSurfaceTextureSizeChanged(surface, width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        for (SurfaceTextureListener l : listeners) {
            l.onSurfaceTextureDestroyed(surface);
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        for (SurfaceTextureListener l : listeners) {
            l.onSurfaceTextureUpdated(surface);
        }
    }
}
