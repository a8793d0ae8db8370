/*
 * Keeps a sticker (watermark) set up to date and loads it for display. checkMarkVersion asks the
 * server at most once a day, showDialog offers the update, downLoadMark fetches the zip into the
 * app's private "mark" directory, and unZip checks that every entry stays inside the target
 * folder, extracts it on a background thread and hands the result to the subclass through
 * unZipFinish. Three preference keys carry state between runs: the extracted folder, the time of
 * the last check and the manifest version. getMarks reads the manifest from that folder into
 * WaterMark objects. On any missing or unreadable data, getMarks falls back to
 * DataHandler.markList and resets all three keys, so the next check goes to the server again.
 */
package com.mimevio.shop.reconstract.diary.diaryutils;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.mimevio.shop.reconstract.base.YMTNewApiCallback;
import com.tortanix.framework.utils.PreferenceUtil;
import com.mimevio.shop.reconstract.base.utils.YMTTimeUtil;
import com.mimevio.shop.reconstract.diary.manager.DiaryManager;
import com.mimevio.shop.reconstract.diary.model.MarkCheckResult;
import com.mimevio.shop.reconstract.diary.model.MarkModel;
import com.mimevio.shop.reconstract.diary.model.WaterMark;
import com.mimevio.shop.util.GlobalUtil;
import com.mimevio.shop.util.ListCheck;
import com.mimevio.shop.widgets.DialogCreator;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.utils.FileHelper;
import com.tortanix.framework.utils.JsonUtil;
import com.tortanix.framework.utils.ZipUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public abstract class MarkDownload {
    /**
     * Extracted sticker folder, stored with a trailing separator.
     */
    public static final String MARK_CACHE_PATH = "sp://mark//cache//path";
    /**
     * Time of the last successful server check, in milliseconds; 0 means never checked or reset.
     */
    public static final String MARK_TIME_FLAG = "sp://mark//time//flag";
    /**
     * Version string read from the manifest.
     */
    public static final String MARK_VERSION = "sp://mark//version";


    private Context context;
    /**
     * Created once per download and shared by the download listener and the unzip task.
     */
    private ProgressDialog dialog;
    public MarkDownload(Context context) {
        this.context = context;
    }
    public void checkMarkVersion(){
        long nowTimeMillis = PreferenceUtil.getLong2(MARK_TIME_FLAG,0);
        if(nowTimeMillis == 0
                || (Math.abs(YMTTimeUtil.getExactlyCurrentTime() - nowTimeMillis) > 86400000)){
            DiaryManager.getMark(new YMTNewApiCallback() {
                @Override
                public void onSuccess(Object rs) {
                    super.onSuccess(rs);
                    // The timestamp is saved only on success, so a failed call is retried on the
                    // next checkMarkVersion.
                    PreferenceUtil.putLong(MARK_TIME_FLAG, YMTTimeUtil.getExactlyCurrentTime());
                    MarkCheckResult result = (MarkCheckResult) rs;
                    // Only a result starting with "http" (which includes https) prompts the user;
                    // otherwise no new check is made for a day.
                    if(!TextUtils.isEmpty(result.Result) && result.Result.startsWith("http")) {
                        showDialog(result);
                    }
                }

                @Override
                public void onFailed(YMTAPIStatus ymtapiStatus) {
                    super.onFailed(ymtapiStatus);
                }
            });
        }
    }

    private void showDialog(final MarkCheckResult result) {
        DialogCreator dialogCreator = DialogCreator.newInstance("有新贴纸上架哦！是否更新下载替换原有贴纸？", "否", "是", new DialogCreator.OnClickButtonListener() {
            @Override
            public void onClick(View v, DialogCreator.ClickType clickType) {
                if(clickType == DialogCreator.ClickType.CONFIRM) {
                    downLoadMark(result.Result);
                }
            }
        });
        dialogCreator.show(context);
    }

    public void downLoadMark(String url){
        FileDownloader fileDownloader = FileDownloader.getImpl();
        Uri downloadUri = Uri.parse(url);
        // The name comes from the URL's last path segment, so a query string is not part of it;
        // for example, ".../stickers/pack.zip?x=1" gives "pack.zip".
        final String fileName = new File(downloadUri.getLastPathSegment()).getName();
        final String basePath = context.getDir("mark", Context.MODE_PRIVATE) + File.separator;
        final String finalPath = basePath + fileName;
        String[] split = fileName.split("\\.");
        // The folder is named after the text before the first dot, so "pack.v2.zip" extracts into
        // "pack/"; it is created before the download starts.
        final String unZipPath = basePath + split[0] + File.separator;
        FileHelper.ensureDir(unZipPath);

        dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Cannot be dismissed, so the user waits until the download fails or the unzip finishes.
        dialog.setCancelable(false);
        dialog.show();

        fileDownloader.create(url).setPath(finalPath).setListener(new FileDownloadSampleListener(){
            @Override
            protected void started(BaseDownloadTask task) {
                super.started(task);
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                super.error(task, e);
                e.printStackTrace();
                dialog.dismiss();
                GlobalUtil.shortToast(e.getMessage());
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.progress(task, soFarBytes, totalBytes);
                // Float division keeps fractions; 512 of 2048 bytes gives 0.25, shown as 25.
                float percent = (soFarBytes + 0.0f)/(totalBytes + 0.0f);
                dialog.setProgress((int) (percent*100));
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                super.completed(task);
                // Held at 99 while extracting; onPostExecute sets 100.
                dialog.setProgress(99);
                unZip(finalPath, unZipPath);
            }
        }).setCallbackProgressTimes(300).setMinIntervalUpdateSpeed(400).start();
    }

    private void unZip(final String path, final String unZipPath) {
        new AsyncTask<Void, Void, List<WaterMark>>(){

            @Override
            protected List<WaterMark> doInBackground(Void... params) {
                List<WaterMark> list = null;
                // The entry check runs first, so extraction happens only when every entry stays
                // inside unZipPath. The cache path is stored only after a successful unzip, so
                // getMarks then reads the new folder.
                if(entriesWithin(path, unZipPath) && ZipUtils.unzipFile(path, unZipPath)){
                    PreferenceUtil.putString(MARK_CACHE_PATH, unZipPath);
                    list = getMarks();
                }
                return list;
            }

            @Override
            protected void onPostExecute(List<WaterMark> list) {
                super.onPostExecute(list);
                dialog.setProgress(100);
                dialog.dismiss();
                // When ListCheck.noEmpty(list) is false, for example after a rejected or failed
                // unzip that left the list null, the subclass gets DataHandler.markList instead.
                unZipFinish(!ListCheck.noEmpty(list) ? DataHandler.markList : list);
            }
        }.execute();

    }

    /**
     * Compares canonical paths. For a dir ".../mark/pack", the entry "../x.png" resolves to
     * ".../mark/x.png", which lies outside the base, so the method returns false. An entry that
     * resolves to the folder itself passes through the second condition, and an unreadable zip
     * returns false.
     */
    private static boolean entriesWithin(String zipPath, String dirPath) {
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(zipPath);
            // The trailing separator stops a sibling folder such as ".../pack2" from passing the
            // prefix test for ".../pack".
            String base = new File(dirPath).getCanonicalPath() + File.separator;
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                String target = new File(dirPath, entries.nextElement().getName()).getCanonicalPath();
                if (!target.startsWith(base) && !(target + File.separator).equals(base)) {
                    return false;
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            // Runs on every exit, including the early return false.
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Called on the main thread with a list already replaced by the defaults when needed.
     */
    public abstract void unZipFinish(List<WaterMark> list);

    public static List<WaterMark> getMarks() {
        List<WaterMark> resultList = new ArrayList<>();
        String path = PreferenceUtil.getString3(MARK_CACHE_PATH, "");
        if (TextUtils.isEmpty(path)) {
            resultList = DataHandler.markList;
        } else {
            File file = new File(path);
            // A missing folder, for example after app data was cleared, falls back to the defaults
            // and resets the keys.
            if(file.isDirectory() && file.exists()) {
                InputStream inputStream;
                String result;
                try {
                    File[] listFiles = file.listFiles();
                    File targetFile = null;
                    for (int i = 0; i < listFiles.length; i++) {
                        File listFile = listFiles[i];
                        // Takes the first name ending in "json" in listFiles order; any other
                        // .json files are ignored.
                        if(listFile.getName().endsWith("json")){
                            targetFile = listFile;
                            break;
                        }
                    }
                    if(targetFile != null) {
                        inputStream = new FileInputStream(targetFile);
                        result = FileHelper.readText(inputStream);
                        MarkModel markModel = JsonUtil.fromJson(result, MarkModel.class);
                        assert markModel != null;
                        PreferenceUtil.putString(MARK_VERSION, markModel.Version);
                        List<MarkModel.PicModel> labelPics = markModel.LabelPics;
                        for (MarkModel.PicModel picModel : labelPics) {
                            resultList.add(new WaterMark("file://" + path + picModel.PicName));
                        }
                    }else {
                        resultList = DataHandler.markList;
                        resetCache();
                    }
                } catch (Exception e) {
                    resultList = DataHandler.markList;
                    resetCache();
                    e.printStackTrace();
                }
            }else {
                resultList = DataHandler.markList;
                resetCache();
            }
        }
        return resultList;
    }

    private static void resetCache() {
        PreferenceUtil.putString(MARK_VERSION, "");
        PreferenceUtil.putString(MARK_CACHE_PATH, "");
        // Setting the time to 0 makes the next checkMarkVersion call the server straight away.
        PreferenceUtil.putLong(MARK_TIME_FLAG, 0);
    }

}
