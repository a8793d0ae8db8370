/*
 * Opens the SQLite database file that stores cart product entities through ORMLite. onCreate
 * builds the table and onUpgrade drops and recreates it, so raising the version number discards
 * all stored cart rows. getInstance keeps one helper bound to the application context, and getDao
 * hands out DAOs from a per-class cache.
 */
package com.mimevio.shop.reconstract.cart.channel.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.mimevio.shop.reconstract.cart.channel.model.CartProdEntity;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class CartDbHelper extends OrmLiteSqliteOpenHelper {

    private static CartDbHelper instance;

    private Map<String,Dao>          daoCache = new HashMap<>();

    private CartDbHelper(Context context) {
        super(context, "sqlite-cart.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, CartProdEntity.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int i, int i1) {
        try {
            TableUtils.dropTable(connectionSource, CartProdEntity.class, true);
            onCreate(sqLiteDatabase, connectionSource);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static synchronized CartDbHelper getInstance(Context context) {
        // Converting to the application context first keeps the singleton from holding a
        // shorter-lived context such as an Activity.
        context = context.getApplicationContext();
        if (instance == null) {
            synchronized (CartDbHelper.class) {
                if (instance == null) {
                    instance = new CartDbHelper(context);
                }
            }
        }
        return instance;
    }

    @Override
    public synchronized Dao getDao(Class clazz) throws SQLException {
        Dao dao = null;
        // The cache is keyed by simple class name, so two entity classes with the same simple name
        // in different packages would share one cache entry.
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
    public void close() {
        super.close();

        for (String key : daoCache.keySet()) {
            Dao dao = daoCache.get(key);
        }
    }
}
