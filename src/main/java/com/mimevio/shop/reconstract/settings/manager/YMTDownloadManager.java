package com.mimevio.shop.reconstract.settings.manager;

import android.app.DownloadManager;
import android.database.Cursor;
import android.net.Uri;

/**
 * Reads the progress of a DownloadManager download.
 */
public class YMTDownloadManager {

    /** The content the download provider notifies on each change of the app's downloads. */
    public static final Uri DOWNLOAD_CONTENT_URI = Uri.parse("content://downloads/my_downloads");

    private final DownloadManager downloadManager;

    public YMTDownloadManager(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    /**
     * Returns bytes downloaded so far, total bytes and the DownloadManager status; -1, -1, 0 when
     * the download is not found.
     */
    public int[] getBytesAndStatus(long downloadId) {
        int[] bytesAndStatus = new int[]{-1, -1, 0};
        Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
        if (cursor == null) {
            return bytesAndStatus;
        }
        try {
            if (cursor.moveToFirst()) {
                bytesAndStatus[0] = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                bytesAndStatus[1] = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                bytesAndStatus[2] = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            cursor.close();
        }
        return bytesAndStatus;
    }
}
