/*
 * Queries external-storage images through a support CursorLoader and groups them into albums for a
 * listener. The constructor gets the activity's LoaderManager and registers the all-images loader.
 * When rows arrive, DiaryLoadCallback keeps only files that still exist on disk. It groups them by
 * parent folder into mResultFolder and puts an all-photos album at the front. The list goes to
 * OnLoadResult, so setLoadCallback should be called before results arrive; when a listener is set,
 * loading stops after the first delivery.
 */
package com.mimevio.shop.reconstract.diary.manager;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;

import com.mimevio.shop.reconstract.diary.model.Album;
import com.mimevio.shop.reconstract.diary.model.PhotoItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片加载管理器
 */
public class PictureLoadMgr {

    private final static int LOADER_ALL = 0x00; // 加载所有的图片
    private final static int LOADER_CATEGORY = 0x01; // 分类加载图片

    /**
     * Set after the first non-empty result. Later results rebuild only the all-photos album, and
     * the folder albums stay as they were first built.
     */
    private boolean hasFolderGened = false;
    /**
     * Kept across deliveries and passed to the listener as this same list, so the listener sees
     * any later changes made to it.
     */
    private ArrayList<Album> mResultFolder = new ArrayList<>();

    private Context context;
    Loader loader;
    LoaderManager supportLoaderManager;
    private OnLoadResult onLoadResult;


    public PictureLoadMgr(FragmentActivity context) {
        this.context = context;
        supportLoaderManager = context.getSupportLoaderManager();
        init();
    }

    private void init() {
        // Loader id LOADER_ALL with null args selects the size-filtered all-images query in
        // onCreateLoader.
        loader = supportLoaderManager.initLoader(LOADER_ALL, null, new DiaryLoadCallback());
    }

    public void startLoad() {
        loader.startLoading();
    }

    private void stopLoad() {
        loader.stopLoading();
    }

    public void setLoadCallback(OnLoadResult onLoadResult) {
        this.onLoadResult = onLoadResult;
    }

    public interface OnLoadResult {
        void albumResult(List<Album> list);
    }


    private class DiaryLoadCallback implements LoaderManager.LoaderCallbacks<Cursor> {

        private final String[] IMAGE_PROJECTION = {
                MediaStore.Images.Media.DATA,  // 图片绝对路径
                MediaStore.Images.Media.DISPLAY_NAME,  // 图片名称
                MediaStore.Images.Media.DATE_ADDED,   // 添加时间
                MediaStore.Images.Media._ID  // _id
        };

        @Override
        public Loader onCreateLoader(int loaderId, Bundle args) {
            if (loaderId == LOADER_ALL) {
                // 只加载大于 10000 字节的图片
                return new CursorLoader(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION, "_size>?", new String[]{"10000"}, IMAGE_PROJECTION[2] + " DESC");
            } else if (loaderId == LOADER_CATEGORY) {
                // Matches any DATA path that contains the "path" string from args; for example,
                // path Camera gives the pattern %Camera%. args must be non-null on this branch,
                // and results are sorted newest first by DATE_ADDED.
                return new CursorLoader(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION,
                        IMAGE_PROJECTION[0] + " like ?", new String[]{"%" + args.getString("path") + "%"}, IMAGE_PROJECTION[2] + " DESC");
            }
            // Any other loader id yields no loader.
            return null;
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            if (data != null) {
                List<PhotoItem> images = new ArrayList<>();

                int count = data.getCount();
                // An empty cursor produces no callback at all and leaves hasFolderGened unchanged.
                if (count > 0) {
                    data.moveToFirst();

                    do {
                        // 获取图片的路径
                        String path = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[0]));
                        // 获取该图片的名称
                        String name = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[1]));
                        // 获取该图片的日期
                        long dateTime = data.getLong(data.getColumnIndexOrThrow(IMAGE_PROJECTION[2]));

                        // Rows whose file no longer exists are skipped; continue jumps to the
                        // moveToNext condition, so the loop still advances.
                        if (!(new File(path).exists())) {
                            continue;
                        }

                        PhotoItem image = new PhotoItem(path, dateTime);
                        images.add(image);

                        // 处理图片
                        if (!hasFolderGened) {
                            // 获取该图片的父路径名
                            File imageFile = new File(path);
                            File folderFile = imageFile.getParentFile();
                            Album folder = new Album();
                            folder.setTitle(folderFile.getName());
                            folder.setAlbumUri(folderFile.getAbsolutePath());

                            // contains and indexOf use Album.equals, so images land in an existing
                            // folder album only when that equality matches the new Album built
                            // here.
                            if (!mResultFolder.contains(folder)) {
                                // 如果没有包含
                                List<PhotoItem> imageList = new ArrayList<>();
                                imageList.add(image);
                                folder.setPhotos(imageList);
                                mResultFolder.add(folder);
                            }
                            else {
                                Album albumFolder = mResultFolder.get(mResultFolder.indexOf(folder));
                                albumFolder.getPhotos().add(image);
                            }
                        }

                    } while (data.moveToNext());

                    Album albumFolder = null;
                    if (images != null) {
                        albumFolder = new Album();
                        albumFolder.setPhotos(images);
                        albumFolder.setTitle("所有照片");
                    }
                    // Replaces an all-photos album already at index 0 rather than adding a second
                    // one, because folder albums persist across deliveries.
                    if (mResultFolder.isEmpty() || !TextUtils.equals(mResultFolder.get(0).getTitle(), "所有照片")) {
                        mResultFolder.add(0, albumFolder);
                    } else {
                        mResultFolder.remove(0);
                        mResultFolder.add(0, albumFolder);
                    }

                    if (onLoadResult != null) {
                        onLoadResult.albumResult(mResultFolder);
                        // Without a listener, neither the result is delivered nor stopLoad called.
                        stopLoad();
                    }

                    // 文件夹结构只生成一次
                    hasFolderGened = true;
                }
            }
        }

        @Override
        public void onLoaderReset(Loader loader) {

        }
    }
}
