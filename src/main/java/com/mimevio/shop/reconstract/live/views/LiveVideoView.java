/*
 * A video player that plays a locally cached copy of a live video. setLiveVideoEntity sets up
 * playback straight away only if the file is already in the cache. Otherwise the first tap on
 * start downloads the file to the cache path and, on completion, sets up the player and clicks
 * start again. That second click finds the file and falls through to normal playback. getVideoPath
 * is the shared rule used both for the existence check and the download target. setLiveInfo
 * supplies the ids that logVideoClick sends.
 */
package com.mimevio.shop.reconstract.live.views;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.live.model.LiveVideoEntity;
import com.tortanix.framework.app.App;
import com.tortanix.framework.stat.EventLogger;
import com.tortanix.framework.utils.FileHelper;
import com.tortanix.framework.utils.UmengEventUtil;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class LiveVideoView extends JCVideoPlayerStandard {


    private LiveVideoEntity liveVideoEntity;
    private String liveId;
    private String sellerId;

    public LiveVideoView(Context context) {
        super(context);
    }

    public LiveVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void setLiveVideoEntity(LiveVideoEntity liveVideoEntity) {
        this.liveVideoEntity = liveVideoEntity;
        currentScreen = 0;
        // When the video is not cached, setUp is skipped and the back button is hidden. Playback
        // then waits for the download started from onClick.
        if (null != liveVideoEntity && isVideoDownloaded(liveVideoEntity.videoUrl)) {
            setUp(getVideoPath(liveVideoEntity.videoUrl), 0, null != liveVideoEntity.title ? liveVideoEntity.title : "小视频");
        } else {
            backButton.setVisibility(GONE);
        }
        startButton.setImageResource(R.drawable.video_play_icon);
    }

    public void setLiveInfo(String liveId, String sellerId) {
        this.liveId = liveId;
        this.sellerId = sellerId;
    }

    @Override
    public void onClick(View v) {
        // Only the start button is intercepted. Every other click goes straight to the base
        // player.
        if (v.getId() == R.id.start) {
            UmengEventUtil.onEvent(getContext(), "b_btn__video_f_l_d_click");
            logVideoClick();
            // Returns without calling super so the player does not start before a file exists. On
            // success, completed() clicks start again and this check then passes.
            if (null != liveVideoEntity && !isVideoDownloaded(liveVideoEntity.videoUrl)) { //没下载的时候，先下载
                setUiWitStateAndScreen(1);
                downloadVideo(liveVideoEntity);
                return;
            }
        }
        super.onClick(v);
    }

    private boolean isVideoDownloaded(String videoUrl) {
        return FileHelper.exists(getVideoPath(videoUrl));
    }

    private void downloadVideo(final LiveVideoEntity liveVideoEntity) {
        // The same path is used for the download and the later setUp, so isVideoDownloaded finds
        // the file on the next tap.
        final String savePath = getVideoPath(liveVideoEntity.videoUrl);
        FileDownloader.getImpl()
                .create(liveVideoEntity.videoUrl)
                .setPath(savePath)
                .setListener(new FileDownloadSampleListener() {

                    @Override
                    protected void started(BaseDownloadTask task) {
                        super.started(task);
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        super.error(task, e);
                        e.printStackTrace();
                        // Back to the normal state so the start tap can try the download again.
                        setUiWitStateAndScreen(0);
                        Toast.makeText(getContext(), "视频下载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.progress(task, soFarBytes, totalBytes);
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        super.completed(task);
                        if (liveVideoEntity != null) {
                            setUp(savePath, 0, null != liveVideoEntity.title ? liveVideoEntity.title : "小视频");
                            // performClick re-enters onClick. Since the file now exists, the click
                            // reaches super.onClick and playback starts.
                            startButton.performClick();
                        }
                    }

                })
                .setCallbackProgressTimes(300)
                .setMinIntervalUpdateSpeed(400).start();
    }

    /**
     * Builds <cache dir>/video/<last URL path segment>, using external cache when storage is
     * mounted and app cache otherwise. For example, a URL ending in /a/clip.mp4 maps to
     * <cache>/video/clip.mp4. Two URLs with the same last segment share one file. If neither dir
     * exists, the null prefix is concatenated as the text "null".
     */
    private String getVideoPath(String url) {
        String fileName = Uri.parse(url).getLastPathSegment();
        String savePath;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && getContext().getExternalCacheDir() != null) {
            savePath = getContext().getExternalCacheDir().getAbsolutePath();
        } else if (App.getInstance().getCacheDir() != null) {
            savePath = App.getInstance().getCacheDir().getAbsolutePath();
        } else {
            savePath = null;
        }
        return savePath + "/video" + File.separator + fileName;
    }

    /**
     * liveId and sellerId stay null until setLiveInfo is called, and the map then carries null
     * values.
     */
    private void logVideoClick(){
        Map<String,String> logParams = new HashMap<>();
        logParams.put("liveid",liveId);
        logParams.put("sellerid",sellerId);
        EventLogger.logClick("video",logParams,"seller_live");
        EventLogger.printEvent(getClass().getName(),logParams);
    }
}
