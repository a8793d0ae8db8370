/*
 * Shows a version-update prompt and, once the user confirms, downloads the new package through the
 * system DownloadManager. It shows the download progress in the same dialog and then hands the
 * file to the package installer. A single shared instance holds the dialog, the download id and a
 * content observer. show builds the views and wires the buttons, the confirm button calls
 * startDownload, each change the observer sees calls updateProgress, and a successful status leads
 * to installApk. Dismissing the dialog unregisters the observer and clears the shared instance, so
 * the next getInstance call creates a fresh one. After the installer is launched the app exits.
 */
package com.mimevio.shop.reconstract.settings.views;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.global.model.CheckVersionEntity;
import com.mimevio.shop.reconstract.settings.manager.YMTDownloadManager;
import com.mimevio.shop.reconstract.widgets.progressbar.NumberProgressBar;
import com.tortanix.framework.app.App;
import com.tortanix.framework.utils.DensityUtils;

public class NewVersionDownloadDialog {

    /**
     * Shared instance returned by getInstance; the dismiss listener sets it back to null.
     */
    public static NewVersionDownloadDialog instance;
    private Dialog dialog;
    private View tipsLayout;
    private TextView tipsText;
    private View cancelLayout;
    private TextView confirmText;
    private NumberProgressBar progressBar;
    private View percentLayout;
    private DownloadChangeObserver downloadObserver;

    /**
     * Created in show on the calling thread, so observer callbacks arrive on that thread's looper;
     * show therefore has to run on a thread with a looper.
     */
    private Handler handler;
    private DownloadManager downloadManager;
    private YMTDownloadManager ymtDownloadManager;
    /**
     * Id returned by enqueue; it is used both to read progress and to look up the finished file.
     */
    private long downloadId;

    /**
     * Guards the success branch of updateProgress so that only the first successful status
     * schedules the install, even if more change notifications follow.
     */
    private boolean completed = false;
    private boolean forceUpdate = false;

    private Context context;

    private NewVersionDownloadDialog() {

    }

    public static NewVersionDownloadDialog getInstance() {
        if (instance == null) {
            instance = new NewVersionDownloadDialog();
        }
        return instance;
    }

    /**
     * Each call builds a new Dialog and resets completed and forceUpdate; the download starts only
     * when the confirm text is tapped.
     */
    public void show(Context context, boolean forceUpdate, final CheckVersionEntity versionDataItem) {
        this.context = context;
        handler = new Handler();
        completed = false;
        this.forceUpdate = forceUpdate;
        dialog = new Dialog(context, R.style.fullscreen_dialog);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_new_version_download, null);
        tipsLayout = ButterKnife.findById(dialogView, R.id.ll_new_version_tips);
        tipsText = (TextView) ButterKnife.findById(dialogView, R.id.tv_new_version_update_tips);
        cancelLayout = ButterKnife.findById(dialogView, R.id.rl_new_version_operation_cancel);
        confirmText = (TextView) ButterKnife.findById(dialogView, R.id.tv_new_version_update_confirm);
        progressBar = (NumberProgressBar) ButterKnife.findById(dialogView, R.id.npb_new_version_download);
        percentLayout = ButterKnife.findById(dialogView, R.id.rl_new_version_download_percent);

        tipsText.setText(versionDataItem.text);

        dialog.setContentView(dialogView);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // The observer stays null until a download has started, hence the check before
                // unregistering.
                if (downloadObserver != null) {
                    NewVersionDownloadDialog.this.context.getContentResolver().unregisterContentObserver(downloadObserver);
                }
                instance = null;
            }
        });
        if (this.forceUpdate) {
            //强制更新时不可取消
            dialog.setCancelable(false);
            cancelLayout.setVisibility(View.GONE);
        } else {
            dialog.setCancelable(true);
        }
        dialog.show();
        // Window attributes are applied after show: a fixed width of 200dp converted to pixels,
        // with the height wrapping the content.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = DensityUtils.dip2px(200f);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        dialog.getWindow().setAttributes(params);

        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // When forceUpdate is true, closing the prompt exits the whole app.
                if(NewVersionDownloadDialog.this.forceUpdate){
                    //假如是强制更新，则直接退出应用
                    App.getInstance().forceExit();
                }
            }
        });

        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the tips area for the progress area before the download is queued.
                tipsLayout.setVisibility(View.GONE);
                percentLayout.setVisibility(View.VISIBLE);

                try {
                    startDownload(versionDataItem.href);
                } catch (Exception e) {
                    NewVersionDownloadDialog.this.context.startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(versionDataItem.href)));
                }
            }
        });

    }

    private void startDownload(String url) {
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        ymtDownloadManager = new YMTDownloadManager(downloadManager);
        downloadObserver = new DownloadChangeObserver();
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // The file is saved in the public external directory named ymt as YmtNew.apk.
        request.setDestinationInExternalPublicDir("ymt", "YmtNew.apk");
        downloadId = downloadManager.enqueue(request);
        // notifyForDescendants is true, so changes under child paths of this URI also trigger
        // onChange.
        context.getContentResolver().registerContentObserver(YMTDownloadManager.DOWNLOAD_CONTENT_URI, true, downloadObserver);
    }

    public void updateProgress() {
        // Index 0 is read as bytes so far, index 1 as total bytes and index 2 as the
        // DownloadManager status.
        int[] bytesAndStatus = ymtDownloadManager.getBytesAndStatus(downloadId);

        // Example: 512 of 2048 bytes gives 0.25, which shows as 25 after the int cast truncates.
        double fraction = (double) bytesAndStatus[0] / (double) bytesAndStatus[1];

        progressBar.setProgress((int) (fraction * 100));

        // A failed download stops further updates, and the dialog keeps its last progress.
        if (DownloadManager.STATUS_FAILED == bytesAndStatus[2]) {
            context.getContentResolver().unregisterContentObserver(downloadObserver);
        }

        if (DownloadManager.STATUS_SUCCESSFUL == bytesAndStatus[2] && !completed) {
            completed = true;

            // Waits 1500 ms before installing; exceptions from installApk are swallowed, so a
            // failed lookup or launch shows nothing.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    context.getContentResolver().unregisterContentObserver(downloadObserver);
                    try {
                        installApk();
                    } catch (Exception e) {

                    }
                }
            }, 1500);
        }
    }

    private void installApk() {
        // Dismissing first fires the dismiss listener, which unregisters the observer and clears
        // the shared instance.
        dialog.dismiss();
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);
        String downloadFileUriString;
        try {
            cursor.moveToFirst();
            // local_uri is the DownloadManager column that holds the file's local URI.
            downloadFileUriString = cursor.getString(cursor.getColumnIndex("local_uri"));
        } finally {
            cursor.close();
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(downloadFileUriString), "application/vnd.android.package-archive");
        context.startActivity(intent);
        // The app exits right after handing the file to the installer.
        App.getInstance().forceExit();
    }

    class DownloadChangeObserver extends ContentObserver {
        public DownloadChangeObserver() {
            // Uses the handler from show, so onChange runs on that handler's thread.
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            updateProgress();
        }
    }

}
