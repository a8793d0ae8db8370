/*
 * Queries the device media store for images, and optionally videos, on external storage, and
 * groups each file that still exists on disk into an album named after its parent folder. The
 * caller hands the album list to a callback with one combined album at index 0. `load` starts the
 * image loader. When its cursor arrives, `readImageCursor` fills `photos` and then either
 * finishes, or releases itself and starts a video loader whose `readVideoCursor` adds videos and
 * finishes. `photos`, `albums`, `allAlbum` and `albumsBuilt` are shared by both passes, and
 * `albums` outlives a single `load`. `setCallback` must be called before a cursor arrives, because
 * both finish paths call `callback` directly.
 */
package com.mimevio.diary.data;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.mimevio.diary.model.Album;
import com.mimevio.diary.model.PhotoItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaAlbumLoader {

    private Context context;
    /**
     * The images use loader id 0 and the videos use id 1 in this manager, and both are destroyed
     * after each pass.
     */
    LoaderManager loaderManager;
    Loader imageLoader;
    Loader videoLoader;

    private boolean includeVideos;
    private List<PhotoItem> photos;
    private AlbumsCallback callback;
    /**
     * Becomes true after the first callback. From then on, folder albums are never added to or
     * updated, and `prependAllAlbum` swaps the head entry instead of inserting one.
     */
    private boolean albumsBuilt = false;
    private ArrayList<Album> albums = new ArrayList<>();
    Album allAlbum = null;

    public MediaAlbumLoader(FragmentActivity act) {
        context = act;
        loaderManager = act.getSupportLoaderManager();
        imageLoader = loaderManager.initLoader(0, null, new ImageLoaderCallbacks());
    }

    public void load(boolean includeVideos) {
        // Each `load` starts a fresh combined list and album, so items from earlier passes are not
        // carried over.
        photos = new ArrayList<>();
        allAlbum = new Album();
        allAlbum.setTitle("全部照片");
        this.includeVideos = includeVideos;
        // `releaseLoader` resets and destroys loader 0 after every pass, so a second `load` must
        // register it again before starting.
        if (imageLoader.isReset()) {
            imageLoader = loaderManager.initLoader(0, null, new ImageLoaderCallbacks());
        }
        imageLoader.startLoading();
    }

    /**
     * Stops, resets and destroys the loader by id, which frees that id for a later `initLoader` to
     * create a new loader.
     */
    private void releaseLoader(Loader loader) {
        loader.stopLoading();
        loader.reset();
        loaderManager.destroyLoader(loader.getId());
    }

    /**
     * Must run after every folder album exists.
     */
    private void prependAllAlbum() {
        // On later passes, the head entry is the previous combined album, so removing index 0
        // discards only that album and never a folder album.
        allAlbum.setPhotos(photos);
        // The combined album is added on the first pass; later passes replace the one at the head.
        if (!albumsBuilt) {
            albums.add(0, allAlbum);
        } else {
            // replace
            albums.remove(0);
            albums.add(0, allAlbum);
        }
    }

    /**
     * Builds a probe album from the parent folder. For example, `/sdcard/DCIM/Camera/a.jpg` gives
     * the title `Camera` and the uri `/sdcard/DCIM/Camera`. Whether an existing album matches the
     * probe depends on how `Album` defines equality.
     */
    private void addPhotoToAlbum(String path, PhotoItem photoItem) {
        File parentFile = new File(path).getParentFile();

        Album temp = new Album();
        temp.setTitle(parentFile.getName());
        temp.setAlbumUri(parentFile.getAbsolutePath());

        if (!albums.contains(temp)) {
            // A new list is created only for a folder's first item. Later items are appended to
            // the list that `getPhotos` returns.
            ArrayList<PhotoItem> photos = new ArrayList<>();
            photos.add(photoItem);
            temp.setPhotos(photos);
            albums.add(temp);
        } else {
            // update
            Album album = albums.get(albums.indexOf(temp));
            List<PhotoItem> list = album.getPhotos();
            list.add(photoItem);
        }
    }

    public void setCallback(AlbumsCallback callback) {
        this.callback = callback;
    }

    public interface AlbumsCallback {
        void onAlbumsLoaded(List<Album> albums);
    }

    private class ImageLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {

        private final String[] PROJECTION_IMAGE = {
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.ImageColumns._ID,
                MediaStore.Images.ImageColumns.SIZE
        };

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            readImageCursor(loader, cursor);
        }

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            // Keeps only images whose size is greater than 10000 bytes, sorted newest first by
            // date added.
            return new CursorLoader(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION_IMAGE, MediaStore.Images.ImageColumns.SIZE + ">?", new String[]{"10000"}, PROJECTION_IMAGE[2] + " DESC");
        }

        public void readImageCursor(Loader<Cursor> loader, Cursor cursor) {
            // A null cursor returns early, so the callback is not called and the video
            // pass never starts.
            if (cursor != null) {
                final int DATA_INDEX = cursor.getColumnIndexOrThrow(PROJECTION_IMAGE[0]);
                final int DATEADDED_INDEX = cursor.getColumnIndexOrThrow(PROJECTION_IMAGE[2]);

                // Rewinds before the first row, so every row is read even if the cursor has been
                // moved before.
                cursor.moveToPosition(-1);
                while (cursor.moveToNext()) {
                    String data = cursor.getString(DATA_INDEX);
                    long dateAdded = cursor.getLong(DATEADDED_INDEX);
                    File file = new File(data);
                    // Rows whose file no longer exists on disk are skipped. They appear in neither
                    // the combined album nor the folder albums.
                    if (file.exists()) {
                        final PhotoItem photo = new PhotoItem(data, dateAdded);
                        photo.size = cursor.getLong(cursor.getColumnIndexOrThrow(PROJECTION_IMAGE[4]));
                        photos.add(photo);
                        // After the first completed pass, the folder albums keep their original
                        // contents, and only the combined album reflects new items.
                        if (!albumsBuilt) {
                            addPhotoToAlbum(data, photo);
                        }
                    }
                }

                // In video mode, the combined album and the callback wait for the video pass, so
                // the combined album covers both images and videos.
                if (includeVideos) {
                    releaseLoader(imageLoader);
                    videoLoader = loaderManager.initLoader(1, null, new VideoLoaderCallbacks());
                    videoLoader.startLoading();
                } else {
                    // The combined album is prepended before the callback, and `albumsBuilt` is
                    // set only afterwards. The first pass therefore inserts at index 0, and later
                    // passes replace the entry there.
                    prependAllAlbum();
                    releaseLoader(imageLoader);
                    callback.onAlbumsLoaded(albums);
                    albumsBuilt = true;
                }
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
            loader.reset();
        }
    }

    private class VideoLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
        private final String[] PROJECTION_VIDEO = {
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DATE_ADDED,
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.SIZE
        };

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            readVideoCursor(loader, cursor);
        }

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            // Unlike the image query, there is no size filter, so every video row is read, newest
            // first.
            return new CursorLoader(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PROJECTION_VIDEO, null, null, PROJECTION_VIDEO[2] + " DESC");
        }

        public void readVideoCursor(Loader<Cursor> loader, Cursor cursor) {
            if (cursor != null) {
                // The count check is needed because the `do`/`while` reads a row before it tests
                // `moveToNext`.
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        final int DATA_INDEX = cursor.getColumnIndexOrThrow(PROJECTION_VIDEO[0]);
                        final int DATEADDED_INDEX = cursor.getColumnIndexOrThrow(PROJECTION_VIDEO[2]);
                        String data = cursor.getString(DATA_INDEX);
                        long dateAdded = cursor.getLong(DATEADDED_INDEX);
                        File file = new File(data);
                        if (file.exists()) {
                            final PhotoItem photoItem = new PhotoItem(data, dateAdded);
                            // Duration and size are filled in only when `PhotoItem` reports a
                            // video. Otherwise the item is added without them.
                            if (photoItem.isVideo()) {
                                photoItem.setDuration(cursor.getLong(cursor.getColumnIndexOrThrow(PROJECTION_VIDEO[4])));
                                photoItem.size = cursor.getLong(cursor.getColumnIndex(PROJECTION_VIDEO[5]));
                            }

                            photos.add(photoItem);
                            if (!albumsBuilt) {
                                addPhotoToAlbum(data, photoItem);
                            }
                        }
                    } while (cursor.moveToNext());
                }
                // Images come first in `photos`, followed by videos, each sorted by date. The
                // combined list is not re-sorted across the two groups.
                prependAllAlbum();
                // Replaces the title set in `load`, marking that the combined album holds both
                // media types.
                allAlbum.setTitle("图片和视频");
                callback.onAlbumsLoaded(albums);
                albumsBuilt = true;
                // Released even when the video cursor is empty.
                releaseLoader(videoLoader);
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
            loader.reset();
        }
    }
}
