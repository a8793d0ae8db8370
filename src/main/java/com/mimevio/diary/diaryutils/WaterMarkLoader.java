/*
 * Keeps a set of downloadable watermark images up to date. fetchMarks asks the server at most once
 * per day whether a pack is offered. When the server returns a download URL and the user confirms,
 * the zip is downloaded into a private "mark" directory while a progress dialog shows. It is then
 * checked and unpacked on a background task, and its image list goes to onMarksLoaded. Preferences
 * hold the unpacked folder path, the pack version and the last check time; loadCachedMarks reads
 * them to rebuild the list and clearMarkCache resets them. When no usable pack is cached, the
 * built-in DiaryUtils.waterMarks list is used.
 */
package com.mimevio.diary.diaryutils;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.mimevio.diary.data.DiaryApiService;
import com.mimevio.diary.model.MarkCheckResult;
import com.mimevio.diary.model.MarkModel;
import com.mimevio.diary.model.WaterMark;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.http.callback.LegacyCallback;
import com.tortanix.framework.ui.widgets.DialogCreator;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.FileHelper;
import com.tortanix.framework.utils.JsonUtils;
import com.tortanix.framework.utils.ListUtils;
import com.tortanix.framework.utils.PreferenceUtil;
import com.tortanix.framework.utils.TimeUtils;
import com.tortanix.framework.utils.ZipUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public abstract class WaterMarkLoader {

    /**
     * Used to show the dialogs and to resolve the private storage directory.
     */
    private Context context;

    /**
     * Created per download and shared by the download listener and the extraction task, which
     * dismisses it.
     */
    private ProgressDialog progressDialog;

    public WaterMarkLoader(Context context) {
        this.context = context;
    }

    public void fetchMarks() {
        long fetchTime = PreferenceUtil.getLong("sp://mark//time//flag", 0);
        // A stored time of 0 means never checked or cache cleared. Otherwise the check waits until
        // more than 24 hours of server time have passed, and abs also triggers it if the clock
        // moved back by over a day.
        if (fetchTime == 0 || Math.abs(TimeUtils.getServerTimeMillis() - fetchTime) > 24 * 3600 * 1000) {
            DiaryApiService.checkMarkVersion(new LegacyCallback() {
                @Override
                public void onSuccess(Object result) {
                    super.onSuccess(result);
                    // The time is recorded on any successful reply, so a reply without a URL still
                    // suppresses checks for a day; a failed request records nothing and the next
                    // call tries again.
                    PreferenceUtil.putLong("sp://mark//time//flag", TimeUtils.getServerTimeMillis());
                    MarkCheckResult checkResult = (MarkCheckResult) result;
                    // Only a non-empty value starting with "http" counts as a pack URL.
                    if (!TextUtils.isEmpty(checkResult.Result) && checkResult.Result.startsWith("http")) {
                        showConfirmDialog(checkResult);
                    }
                }

                @Override
                public void onFailed(HttpError error) {
                    super.onFailed(error);
                }
            });
        }
    }

    private void showConfirmDialog(final MarkCheckResult result) {
        DialogCreator.createConfirmDialog("哈尼，有一波萌新贴纸正在涌来是否要收留？？", "否", "是",
                new DialogCreator.OnDialogClickListener() {
                    @Override
                    public void onClick(View v, DialogCreator.ClickType clickType) {
                        // Declining downloads nothing, and the offer returns at the next daily
                        // check.
                        if (clickType == DialogCreator.ClickType.CONFIRM) {
                            downloadMarkPack(result.Result);
                        }
                    }
                }).show(context);
    }

    public void downloadMarkPack(String url) {
        FileDownloader fileDownloader = FileDownloader.getImpl();
        Uri uri = Uri.parse(url);
        // String.valueOf turns a missing last segment into the text "null" instead of throwing.
        String fileName = new File(String.valueOf(uri.getLastPathSegment())).getName();
        String root = context.getDir("mark", Context.MODE_PRIVATE) + File.separator;
        String targetFileName = root + fileName;
        // The unzip folder is named after the file up to its first dot, e.g. "marks.v2.zip"
        // unpacks into "marks" beside the zip. The path ends in a separator, which loadCachedMarks
        // relies on when appending picture names.
        String unzipRoot = root + fileName.split("\\.")[0] + File.separator;
        FileHelper.ensureDir(unzipRoot);
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Not cancelable, so the dialog stays until a download error or the end of extraction.
        progressDialog.setCancelable(false);
        progressDialog.show();
        fileDownloader.create(url).setPath(targetFileName).setListener(new FileDownloadSampleListener() {
            @Override
            protected void started(BaseDownloadTask task) {
                super.started(task);
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                super.error(task, e);
                e.printStackTrace();
                progressDialog.dismiss();
                AndroidUtils.showAppToast(e.getMessage());
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.progress(task, soFarBytes, totalBytes);
                // Percent of bytes received, e.g. 512 of 2048 bytes shows 25.
                progressDialog.setProgress((int) ((soFarBytes + 0f) / (totalBytes + 0f) * 100));
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                super.completed(task);
                // Held at 99 until extraction finishes and sets 100.
                progressDialog.setProgress(99);
                extractMarks(targetFileName, unzipRoot);
            }
        }).setCallbackProgressTimes(300).setMinIntervalUpdateSpeed(400).start();
    }

    private void extractMarks(final String targetFileName, final String unzipRoot) {
        new AsyncTask<Void, Void, List<WaterMark>>() {
            @Override
            protected List<WaterMark> doInBackground(Void... params) {
                // The directory check runs first and short-circuits, so the archive is unpacked
                // only when every entry stays inside unzipRoot; the cache path is stored only
                // after a successful unpack.
                boolean result = entriesStayInDir(targetFileName, unzipRoot)
                        && ZipUtils.unzipFromPath(targetFileName, unzipRoot);
                if (result) {
                    PreferenceUtil.putString("sp://mark//cache//path", unzipRoot);
                    return loadCachedMarks();
                } else {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(List<WaterMark> result) {
                super.onPostExecute(result);
                progressDialog.setProgress(100);
                progressDialog.dismiss();
                // A null or empty list, from a failed check, unpack or load, falls back to the
                // built-in marks.
                onMarksLoaded(ListUtils.isNotEmpty(result)
                        ? result : DiaryUtils.waterMarks);
            }
        }.execute();
    }

    /**
     * Resolves each entry name against dir and compares canonical paths, so names like "../x.png"
     * that land outside dir make it return false. Any read error also returns false, and the zip
     * file is closed in every case.
     */
    private static boolean entriesStayInDir(String zipPath, String dir) {
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(zipPath);
            String base = new File(dir).getCanonicalPath() + File.separator;
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                String path = new File(dir, entries.nextElement().getName()).getCanonicalPath();
                // The second test accepts an entry that resolves to dir itself, such as "./",
                // whose canonical path lacks the trailing separator.
                if (!path.startsWith(base) && !(path + File.separator).equals(base)) {
                    return false;
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Does file and JSON work on the calling thread; extractMarks calls it from doInBackground.
     */
    public static List<WaterMark> loadCachedMarks() {
        List<WaterMark> result = new ArrayList<>();
        String cachedRootPath = PreferenceUtil.getString("sp://mark//cache//path", "");
        if (TextUtils.isEmpty(cachedRootPath)) {
            result = DiaryUtils.waterMarks;
        } else {
            File root = new File(cachedRootPath);
            // A recorded folder that no longer exists counts as no cache, and the preferences are
            // reset so the next fetchMarks checks the server again.
            if (!root.isDirectory() || !root.exists()) {
                result = DiaryUtils.waterMarks;
                clearMarkCache();
            } else {
                try {
                    File jsonMetaFile = null;
                    // The first file whose name ends in "json" is taken as the pack metadata;
                    // listFiles returns no fixed order, so a folder with several such files may
                    // yield any of them.
                    for (File f : root.listFiles()) {
                        if (f.getName().endsWith("json")) {
                            jsonMetaFile = f;
                            break;
                        }
                    }
                    if (jsonMetaFile != null) {
                        MarkModel markModel = JsonUtils.fromJson(FileHelper.readString(new FileInputStream(jsonMetaFile)), MarkModel.class);
                        assert markModel != null;
                        String version = markModel.Version;
                        // The pack version is recorded each time the metadata is read.
                        PreferenceUtil.putString("sp://mark//version", version);
                        String rootCanonical = root.getCanonicalPath() + File.separator;
                        for (MarkModel.PicModel picModel : markModel.LabelPics) {
                            // A picture whose name resolves outside the pack folder is skipped
                            // rather than failing the whole load.
                            if (!new File(root, String.valueOf(picModel.PicName)).getCanonicalPath().startsWith(rootCanonical)) {
                                continue;
                            }
                            // cachedRootPath already ends with a separator, so the name is
                            // appended directly to form a file URL.
                            String filePath = "file://" + cachedRootPath + picModel.PicName;
                            result.add(new WaterMark(filePath));
                        }
                    } else {
                        result = DiaryUtils.waterMarks;
                        clearMarkCache();
                    }
                } catch (Exception e) {
                    // Any read or parse failure falls back to the built-in marks and resets the
                    // cache preferences.
                    result = DiaryUtils.waterMarks;
                    clearMarkCache();
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Resetting the time flag to 0 makes the next fetchMarks call check the server at once.
     */
    private static void clearMarkCache() {
        PreferenceUtil.putString("sp://mark//version", "");
        PreferenceUtil.putString("sp://mark//cache//path", "");
        PreferenceUtil.putLong("sp://mark//time//flag", 0L);
    }

    /**
     * Called on the main thread with the unpacked pack's marks or the built-in list.
     */
    public abstract void onMarksLoaded(List<WaterMark> marks);
}
