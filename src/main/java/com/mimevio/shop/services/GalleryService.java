/*
 * Pages image records out of the device's MediaStore into one shared DataList, forty at a time,
 * newest first. refreshGallery starts a background query whose page offset is the count of rows
 * fetched since the last reset; the queries run one at a time. The rows become GalleryItems in a
 * temporary list, which setGalleryData merges into the shared list on the UI task service, after
 * which a gallery_items_loaded message is sent. Passing
 * false clears the list and restarts paging; passing true appends the next page until a short page
 * marks the end.
 */
package com.mimevio.shop.services;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.momock.data.DataList;
import com.momock.service.IAsyncTaskService;
import com.momock.service.IMessageService;
import com.momock.service.IUITaskService;

import javax.inject.Inject;

/**
 * 获取系统相册的图片数据，注意需要读取SDCard的权限
 *
 */
public class GalleryService implements IGalleryService {

    @Inject
    IAsyncTaskService asyncService;
    @Inject
    IMessageService messageService;
    @Inject
    IUITaskService uiTaskService;

    final String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID};
    final String orderBy = MediaStore.Images.Media.DATE_ADDED + " desc";
    final int COUNT_PER_REFRESH = 40;
    DataList<GalleryItem> gallery = new DataList<GalleryItem>();
    /**
     * Set once a page returns fewer than COUNT_PER_REFRESH rows; while true, append calls do
     * nothing, and only refreshGallery(false) clears it.
     */
    boolean isCompleted = false;
    /**
     * Rows fetched since the last refreshGallery(false); the offset of the next page.
     */
    volatile int loadedCount = 0;
    Context context;

    public GalleryService(Context context) {
        this.context = context;
    }


    @Override
    public DataList<GalleryItem> getGallery() {
        return gallery;
    }

    private void setGalleryData(final DataList<GalleryItem> galleryToMerge, final boolean isRefresh) {
        uiTaskService.run(new Runnable() {
            @Override
            public void run() {
                gallery.beginBatchChange();
                // isRefresh true appends; false replaces, so a fresh first page never mixes with
                // old rows.
                if (!isRefresh) {
                    gallery.removeAllItems();
                }
                for (int i = 0; i < galleryToMerge.getItemCount(); i++) {
                    gallery.addItem(galleryToMerge.getItem(i));
                }
                gallery.endBatchChange();
            }
        });
    }

    @Override
    public void refreshGallery(final boolean isRefresh) {
        if (!isRefresh) {
            isCompleted = false;
            loadedCount = 0;
            gallery.beginBatchChange();
            gallery.removeAllItems();
            gallery.endBatchChange();
        }
        if (!isCompleted) {
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    synchronized (GalleryService.this) {
                        // Paging rides on the sort-order string: with 40 items fetched this yields
                        // DATE_ADDED desc Limit 40 OFFSET 40, the second page. The offset counts
                        // rows already fetched, and tasks run one at a time, so each takes the next page.
                        String limit = " Limit " + COUNT_PER_REFRESH + " OFFSET " + loadedCount;
                        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, orderBy + limit);
                        if (cursor != null) {
                            int idColumn = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                            int dataColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                            int count = cursor.getCount();
                            loadedCount += count;

                            // Example: a page of 15 rows is below 40, so loading stops after those 15
                            // are appended.
                            if (count < COUNT_PER_REFRESH) {
                                isCompleted = true;
                            }
                            DataList<GalleryItem> galleryToMerge = new DataList<GalleryItem>();
                            for (int i = 0; i < count; i++) {
                                cursor.moveToPosition(i);
                                int id = cursor.getInt(idColumn);
                                String data = cursor.getString(dataColumn);
                                galleryToMerge.addItem(new GalleryItem(id, data));
                            }

                            cursor.close();
                            setGalleryData(galleryToMerge, isRefresh);

                            // Sent after the merge is posted; the payload tells listeners whether the
                            // page was appended or replaced. A null cursor sends nothing and merges
                            // nothing.
                            messageService.send(null, "msg://gallery_items_loaded", isRefresh);
                        }
                    }
                }
            };
            asyncService.run(task);
        }
    }

    @Override
    public Class<?>[] getDependencyServices() {
        return null;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {
    }

    @Override
    public boolean canStop() {
        return true;
    }

}
