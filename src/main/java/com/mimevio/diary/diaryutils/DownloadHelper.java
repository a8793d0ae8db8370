/*
 * Saves remote files into app cache space using FileDownloader, naming each file after the URL's
 * last path segment. The public download methods differ only in the subdirectory (download, video
 * or downloadPic) under a base directory picked from external storage state. All of them go
 * through downFile, whose listener hands the saved path to the overridable onResult or onErr
 * hooks, so callers subclass this helper to learn the outcome.
 */
package com.mimevio.diary.diaryutils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.tortanix.framework.app.App;

import java.io.File;

/**
 * 下载文件帮助类
 */
public class DownloadHelper {

    private Context context;

    public DownloadHelper(Context context) {
        this.context = context;
    }

    /**
     * Returns once the task is started; completion and errors arrive later through the listener,
     * each reporting the filePath captured here rather than anything read from the task.
     */
    public void downFile(final String filePath, String url) {
        FileDownloader.getImpl().create(url)
                .setPath(filePath)
                .setListener(new FileDownloadSampleListener() {

                    // started and progress only defer to the base listener, so progress is not
                    // exposed to subclasses.
                    @Override
                    protected void started(BaseDownloadTask task) {
                        super.started(task);

                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        super.error(task, e);
                        e.printStackTrace();
                        onErr(filePath);
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.progress(task, soFarBytes, totalBytes);
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        super.completed(task);
                        onResult(filePath);
                    }
                })
                .setCallbackProgressTimes(300)
                .setMinIntervalUpdateSpeed(400)
                .start();
    }

    /**
     * 下载文件,以url最后一段作为文件名
     *
     * @param url url 要保存通用目录
     */
    public void downSkinFile(String url) {
        downFile(getGeneralSavedFilePath(url), url);
    }


    /**
     * 下载文件,以url最后一段作为文件名
     *
     * @param url url 要保存video目录
     */
    public void download(String url) {
        downFile(getSavedFiledPath(url), url);
    }

    /**
     * 下载文件,以url最后一段作为文件名 以图片的方式下载，且保存目录在downloadPic目录下
     *
     * @param url url 要保存downloadPic目录
     */
    public void downloadPicFromUrl(String url) {
        downFile(getSavedPicFilePath(url), url);
    }


    /**
     * 下载完成回调
     *
     * @param path
     */
    public void onResult(String path) {
    }

    /**
     * Empty hook, called after the error's stack trace is printed; override it to handle a failed
     * download.
     */
    protected void onErr(String filePath) {
    }

    private String getBasicFilePath() {
        String basePath;
        // Mounted external storage selects the context's external cache dir; otherwise the App
        // singleton's internal cache dir is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // 有sd卡，是否有外置的存储目录
            basePath = context.getExternalCacheDir().getAbsolutePath();
        } else {
            basePath = App.getInstance().getCacheDir().getAbsolutePath();
        }
        return basePath;
    }

    /**
     * 获取video目录下保存文件的路径
     */
    private String getSavedFiledPath(String path) {
        String name = Uri.parse(path).getLastPathSegment();
        return getBasicFilePath() + "/video" + File.separator + name;
    }

    /**
     * 获取下载图片保存文件的路径
     */
    private String getSavedPicFilePath(String path) {
        String name = Uri.parse(path).getLastPathSegment();
        return getBasicFilePath() + "/downloadPic" + File.separator + name;
    }

    /**
     * 通用下载保存文件路径
     */
    public String getGeneralSavedFilePath(String path) {
        String name = Uri.parse(path).getLastPathSegment();
        return getBasicFilePath() + "/download" + File.separator + name;
    }

    /**
     * 通用下载保存文件目录
     */
    public String getDownloadFilePath() {
        // Ends with a slash, whereas getGeneralSavedFilePath joins a file name onto this same
        // download directory.
        return getBasicFilePath() + "/download/";
    }
}
