/*
 * Exposes one SQLite table, cache_content, as a content provider that records cached downloads and
 * keeps the files on disk in step with their rows. A request names either the whole table or one
 * row by numeric id, and the matcher built in the static block decides which; the id form is
 * folded into the WHERE clause. Every query that finds rows calls update to stamp access_time,
 * update and delete look rows up through query before touching files, and writes notify observers
 * of the affected URI. The helper created in onCreate must exist before any other call.
 */
package com.mimevio.shop.cache;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

public class CacheProvider extends ContentProvider {

    // DB
    private static final String DATABASE_NAME = "cache.db";

    private static final int DATABASE_VERSION = 1;

    /**
     * The matcher in the static block recognises incoming URIs only under this authority.
     */
    private static final String AUTHORITY = CacheConstants.PACKAGE_NAME + ".cache";

    /**
     * The content:// style URL for this table
     */
    static final Uri CONTENT_URI = Uri.parse("content://" + CacheConstants.PACKAGE_NAME + ".cache");

    // DB Actions
    private static final int CACHES = 1;

    /**
     * Match codes from sUriMatcher: CACHES for cache_content, CACHE_ID for cache_content/<number>.
     * The static block registers them as the literals 1 and 2, so the two places must agree.
     */
    private static final int CACHE_ID = 2;

    private static final UriMatcher sUriMatcher;

    /**
     * This class helps open, create, and upgrade the database file.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            CacheFiles.createTable(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.w("mimevio", "Upgrading database from version " + oldVersion + " to " + newVersion
                    + ", which will destroy all old data");
            // An upgrade discards every cached row instead of migrating it, and the files those
            // rows pointed to are left on disk.
            db.execSQL("DROP TABLE IF EXISTS cache_content");
            onCreate(db);
        }
    }

    private SQLiteOpenHelper mOpenHelper;

    @Override
    public boolean onCreate() {
        // Only constructs the helper; the database file is opened later by the first
        // getWritableDatabase call.
        mOpenHelper = new DatabaseHelper(getContext());
        return true;
    }

    @Override
    protected void finalize() throws Throwable {
        // The null check covers finalize running before onCreate or after the helper was already
        // closed.
        if (mOpenHelper != null) {
            mOpenHelper.close();
            mOpenHelper = null;
        }
        super.finalize();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables("cache_content");

        switch (sUriMatcher.match(uri)) {
            case CACHES:
                break;

            case CACHE_ID:
                // Path segment 0 is cache_content and segment 1 is the id, so .../cache_content/7
                // limits the query to _id=7 as well as any caller selection.
                qb.appendWhere("_id=" + uri.getPathSegments().get(1));
                break;

            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();

        Cursor ret = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
        if (ret != null) {
            // Cursor holders are told of changes notified on this URI, which update, insert and
            // delete all send.
            ret.setNotificationUri(getContext().getContentResolver(), uri);
            // Reads have a side effect: the same uri and selection go to update, so every matched
            // row gets access_time set to now and observers are notified again.
            if (ret.getCount() > 0) {
                // Update access time.
                ContentValues values = new ContentValues();
                values.put("access_time", System.currentTimeMillis());
                update(uri, values, selection, selectionArgs);
            }
        }
        return ret;
    }

    @Override
    public int update(Uri uri,
            ContentValues values,
            String where,
            String[] whereArgs) {
        int count;
        switch (sUriMatcher.match(uri)) {
            case CACHES:
                break;

            case CACHE_ID:
                // The id is put before the caller's clause: id 5 with where URL=? becomes _id=5
                // AND (URL=?), and an empty where leaves just _id=5.
                String id = uri.getPathSegments().get(1);
                where = "_id=" + id + (!TextUtils.isEmpty(where) ? " AND ("
                        + where + ')' : "");
                break;

            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // Only known columns are copied from values into cv, so any other keys the caller supplies
        // are ignored.
        ContentValues cv = new ContentValues();
        String suri = values.getAsString("URL");
        if (suri != null) {
            cv.put("URL", suri);
        }
        String filePath = values.getAsString("file_path");
        if (filePath != null) {
            // A new file_path is stored only when that file exists. update_time is then refreshed,
            // and post_hash, expires and auth_level are written too, each set to 0 when absent, so
            // omitted fields are reset rather than kept. A missing file leaves all five columns
            // unchanged.
            if (new File(filePath).exists()) {
                cv.put("file_path", filePath);
                // Update cache time.
                cv.put("update_time", System.currentTimeMillis());
                Integer postHash = values.getAsInteger("post_hash");
                if (postHash != null) {
                    cv.put("post_hash", postHash);
                } else {
                    cv.put("post_hash", 0);
                }

                Long expires = values.getAsLong("expires");
                if (expires != null) {
                    cv.put("expires", expires);
                } else {
                    cv.put("expires", 0);
                }
                Integer authLevel = values.getAsInteger("auth_level");
                if (authLevel != null) {
                    cv.put("auth_level", authLevel);
                } else {
                    cv.put("auth_level", 0);
                }

                // Delete old file if update file path.
                Cursor cursor = query(uri, null, where, whereArgs, null);
                // The lookup above also stamps access_time through a nested update; that call
                // carries no file_path, so it does not recurse further.
                if (cursor != null) {
                    String fpath;
                    int filePathIndex = cursor.getColumnIndex("file_path");
                    fpath = null;
                    try {
                        int i = cursor.getCount();
                        // Only the last matched row's path is compared. With zero rows,
                        // moveToPosition(-1) leaves the cursor before the first row, getString
                        // throws, the catch logs it, and fpath stays null, so nothing is deleted.
                        cursor.moveToPosition(i - 1);
                        fpath = cursor.getString(filePathIndex);
                    } catch (Exception e) {
                        Log.e("mimevio", "Unknow error:", e);
                    } finally {
                        cursor.close();
                    }
                    // The previous file is removed only when the path changes, so saving again to
                    // the same path keeps the file.
                    if (fpath != null && !filePath.equals(fpath)) {
                        try {
                            new File(fpath).delete();
                        } catch (Exception e) {
                            Log.w("CacheLib", "Meet some error when delete expired file.", e);
                        }
                    }
                }
            }
        }

        // access_time is always written, so cv is never empty even when the caller passed none of
        // the known columns.
        cv.put("access_time", System.currentTimeMillis());
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        count = db.update("cache_content", cv, where, whereArgs);
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }

        return count;
    }

    @Override
    public Uri insert(Uri uri, ContentValues initialValues) {
        // Rows can be added only through the collection URI; an id URI is rejected.
        if (sUriMatcher.match(uri) != CACHES) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }

        ContentValues values = new ContentValues();
        values.put("URL",
                initialValues.getAsString("URL"));

        String filePath = initialValues.getAsString("file_path");
        try {
            // new File(null) throws NullPointerException and the catch only logs it. A missing or
            // nonexistent path therefore yields a row without file_path rather than a failure.
            if (new File(filePath).exists()) {
                values.put("file_path", filePath);
            }
        } catch (Exception e) {
            Log.e("mimevio", "Cached File path is null.", e);
        }

        Integer postHash = initialValues.getAsInteger("post_hash");
        if (postHash == null) {
            values.put("post_hash", 0);
        } else {
            values.put("post_hash", postHash);
        }

        Long expires = initialValues.getAsLong("expires");
        if (expires == null) {
            values.put("expires", 0);
        } else {
            values.put("expires", expires);
        }
        // update_time and access_time share one timestamp, so a new row counts as both just
        // written and just read.
        long now = System.currentTimeMillis();
        values.put("update_time", now);
        values.put("access_time", now);
        Integer authLevel = initialValues.getAsInteger("auth_level");
        if (authLevel == null) {
            values.put("auth_level", 0);
        } else {
            values.put("auth_level", authLevel);
        }
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        // SQLiteDatabase.insert returns -1 on failure, which falls through to the SQLException
        // below.
        long rowId = db.insert("cache_content", null, values);
        if (rowId > 0) {
            // The returned row URI is built from CacheFiles.CONTENT_URI plus the new id, and
            // observers of that row URI are notified.
            Uri cacheUri = ContentUris.withAppendedId(CacheFiles.CONTENT_URI, rowId);
            getContext().getContentResolver().notifyChange(cacheUri, null);
            return cacheUri;
        }

        throw new SQLException("Failed to insert row into " + uri);
    }

    @Override
    public int delete(Uri uri, String where, String[] whereArgs) {
        int count;
        switch (sUriMatcher.match(uri)) {
            case CACHES:
                break;

            case CACHE_ID:
                String id = uri.getPathSegments().get(1);
                where = "_id=" + id + (!TextUtils.isEmpty(where) ? " AND ("
                        + where + ')' : "");
                break;

            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // Delete cache file.
        Cursor cursor = query(uri, null, where, whereArgs, null);
        // Files are removed before rows because their paths can be read only while the rows exist.
        // This lookup also stamps access_time on the rows about to be deleted.
        if (cursor != null && cursor.moveToFirst()) {
            String fpath;
            int filePathIndex = cursor.getColumnIndex("file_path");
            count = cursor.getCount();
            for (int i = 0; i < count; i++) {
                cursor.moveToPosition(i);
                fpath = cursor.getString(filePathIndex);
                if (fpath != null) {
                    try {
                        // A failed file delete is logged and skipped, so the row is still removed
                        // even if its file remains.
                        new File(fpath).delete();
                    } catch (Exception e) {
                        Log.w("mimevio", "Meet some error when delete expired file.", e);
                    }
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }

        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        // count is reassigned here, so the result is the number of deleted rows, not of deleted
        // files.
        count = db.delete("cache_content", where, whereArgs);
        // Observers are notified even when no row was deleted.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        String s;
        switch (sUriMatcher.match(uri)) {
            case CACHES:
                s = CacheFiles.CONTENT_TYPE;
                break;

            case CACHE_ID:
                s = CacheFiles.CONTENT_ITEM_TYPE;
                break;

            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return s;
    }

    static
    {
        // An unknown uri gives NO_MATCH, which every switch above turns into
        // IllegalArgumentException; the # in the second pattern matches only a numeric segment.
        sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        sUriMatcher.addURI(AUTHORITY, "cache_content", CACHES);
        sUriMatcher.addURI(AUTHORITY, "cache_content/#", CACHE_ID);
    }
}
