/*
 * OrmLite SQLite helper for the TrackProductEntity table in the database
 * "sqlite-track_product.db", shared as one process-wide instance built on the application context.
 * DAOs are cached by class simple name, so repeated getDao calls for a class return the same
 * object. Any version upgrade drops the table and recreates it, so stored rows are lost.
 */
package com.mimevio.shop.reconstract.live.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.mimevio.shop.reconstract.live.model.TrackProductEntity;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class TrackProductDbHelper extends OrmLiteSqliteOpenHelper {

    private static String DB_NAME = "sqlite-track_product.db";
    private static final int DB_VERSION = 1;

    private Map<String, Dao> daoCache;
    private static TrackProductDbHelper instance = null;

    private TrackProductDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        daoCache = new HashMap<>();
    }

    public static synchronized TrackProductDbHelper getInstance(Context context) {
        // The helper is built on the application context rather than the caller's; once the
        // instance exists, contexts passed to later calls are not used.
        context = context.getApplicationContext();
        if (instance == null) {
            synchronized (TrackProductDbHelper.class) {
                if (instance == null) {
                    instance = new TrackProductDbHelper(context);
                }
            }
        }
        return instance;
    }

    @Override
    public synchronized Dao getDao(Class clazz) throws SQLException {
        Dao dao = null;
        // The cache key is the simple name, so classes with the same simple name in different
        // packages share one cached DAO.
        String className = clazz.getSimpleName();
        if (daoCache.containsKey(className)) {
            dao = daoCache.get(className);
        }
        if (dao == null) {
            dao = super.getDao(clazz);
            daoCache.put(className, dao);
        }
        return dao;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            // A creation error is only printed, and the helper carries on without the table.
            TableUtils.createTable(connectionSource, TrackProductEntity.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int i, int i1) {
        try {
            // Passing true ignores errors when the table does not exist. The old and new version
            // numbers are not consulted; the table is always rebuilt through onCreate.
            TableUtils.dropTable(connectionSource, TrackProductEntity.class, true);
            onCreate(sqLiteDatabase, connectionSource);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void close() {
        super.close();
        for (String key : daoCache.keySet()) {
            Dao dao = daoCache.get(key);
        }
    }

}
