package com.tortanix.tracker.common;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The buffer of records waiting for upload: one table of rows in arrival order.
 */
public class StatisticsBufferDB {
    private static final String TABLE = "statistics";
    private final SQLiteDatabase db;

    public StatisticsBufferDB(SQLiteDatabase db) {
        this.db = db;
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (data TEXT)");
    }

    public int count() {
        Cursor c = db.rawQuery("SELECT COUNT(*) FROM " + TABLE, null);
        try {
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    /**
     * Returns the new row id, or -1 on failure.
     */
    public long push(String data) {
        ContentValues values = new ContentValues();
        values.put("data", data);
        return db.insert(TABLE, null, values);
    }

    /**
     * Reads the oldest rows, as many as the arrays hold; returns how many were read.
     */
    public int read(int[] rowIds, String[] data) {
        Cursor c = db.rawQuery("SELECT rowid, data FROM " + TABLE + " ORDER BY rowid LIMIT ?",
                new String[]{String.valueOf(rowIds.length)});
        int n = 0;
        try {
            while (c.moveToNext() && n < rowIds.length) {
                rowIds[n] = c.getInt(0);
                data[n] = c.getString(1);
                n++;
            }
        } finally {
            c.close();
        }
        return n;
    }

    /**
     * The ids of the newest count rows.
     */
    public int[] getLastRows(int count) {
        Cursor c = db.rawQuery("SELECT rowid FROM " + TABLE + " ORDER BY rowid DESC LIMIT ?",
                new String[]{String.valueOf(count)});
        int[] ids = new int[count];
        int n = 0;
        try {
            while (c.moveToNext() && n < count) ids[n++] = c.getInt(0);
        } finally {
            c.close();
        }
        return ids;
    }

    public void delete(int[] rowIds, int offset, int count) {
        for (int i = offset; i < offset + count && i < rowIds.length; i++) {
            db.delete(TABLE, "rowid = ?", new String[]{String.valueOf(rowIds[i])});
        }
    }

    public void close() {
        // the database itself is closed by its owner
    }
}
