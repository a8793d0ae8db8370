package com.mimevio.diary.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Local store of the diary module (drafts and the cached brand, category and country lists), one
 * table per entity class. A failed query gives an empty list.
 */
public class DraftDao<T> {
    private static DiaryDbHelper helper;
    private Dao<T, Object> dao;

    public DraftDao(Context context, Class<T> clazz) {
        try {
            ConnectionSource source = getHelper(context).getConnectionSource();
            TableUtils.createTableIfNotExists(source, clazz);
            dao = DaoManager.createDao(source, clazz);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    private static synchronized DiaryDbHelper getHelper(Context context) {
        if (helper == null) {
            helper = new DiaryDbHelper(context.getApplicationContext());
        }
        return helper;
    }

    public List<T> queryAll() {
        try {
            return dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public List<T> queryByField(String columnName, Object value) {
        try {
            return dao.queryBuilder().where().eq(columnName, new SelectArg(value)).query();
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public List<T> findStartingWith(String columnName, String text) {
        return queryLike(columnName, text + "%");
    }

    public List<T> findContaining(String columnName, String text) {
        return queryLike(columnName, "%" + text + "%");
    }

    private List<T> queryLike(String columnName, String pattern) {
        try {
            return dao.queryBuilder().where().like(columnName, new SelectArg(pattern)).query();
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /** Inserts or updates each row in one transaction; rows already stored stay. */
    public void saveAll(final List<T> list) {
        if (list == null) {
            return;
        }
        try {
            TransactionManager.callInTransaction(helper.getConnectionSource(), new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    for (T item : list) {
                        dao.createOrUpdate(item);
                    }
                    return null;
                }
            });
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void saveDraft(T draft) {
        try {
            dao.createOrUpdate(draft);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteBySaveTime(long saveTime) {
        try {
            dao.deleteById(saveTime);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private static class DiaryDbHelper extends OrmLiteSqliteOpenHelper {
        DiaryDbHelper(Context context) {
            super(context, "diary.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
            // Tables are made on first use by each DraftDao.
        }

        @Override
        public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        }
    }
}
