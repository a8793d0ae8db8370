/*
 * Wraps an ORMLite DAO for cart product entities in a lazily created singleton built on the
 * application context. The constructor obtains the shared CartDbHelper and its cached DAO; save,
 * findByProdId, saveAll and clearTable then run against that DAO or its connection source. Each
 * method prints and swallows SQLException, so callers see null, false or nothing instead of an
 * exception.
 */
package com.mimevio.shop.reconstract.cart.channel.manager;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.table.TableUtils;
import com.mimevio.shop.reconstract.cart.channel.model.CartProdEntity;
import com.tortanix.framework.app.App;
import com.tortanix.framework.utils.ListUtils;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

public class CartDaoWarp {

    private static CartDaoWarp instance;

    private CartDbHelper                  dbHelper;

    private Dao                           dao;

    private Class entityClass;

    private CartDaoWarp(Context context,Class entityClass) {
        try {
            this.entityClass = entityClass;
            dbHelper = CartDbHelper.getInstance(context);
            dao = dbHelper.getDao(entityClass);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static CartDaoWarp getInstance() {
        if (instance == null) {
            instance = new CartDaoWarp(App.getInstance(), CartProdEntity.class);
        }
        return instance;
    }

    public void save(CartProdEntity cartProdEntity) {
        try {
            dao.createOrUpdate(cartProdEntity);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public CartProdEntity findByProdId(String prodId) {
        try {
            // Matches on the cartProdId column; when several rows match only the first returned is
            // used, and null means either no match or a query error.
            List<CartProdEntity> cartProds = dao.queryForEq("cartProdId", prodId);
            if (ListUtils.isNotEmpty(cartProds)) {
                return cartProds.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean saveAll(final List<CartProdEntity> cartProdEntities) {
        try {
            // The callback saves each entity inside one transaction; because save catches its own
            // SQLException, a failing row does not abort the batch, and false is returned only
            // when the transaction call itself throws.
            TransactionManager.callInTransaction(dao.getConnectionSource(), new TransactionCallBack(cartProdEntities));
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public void clearTable() {
        try {
            // Deletes all rows but keeps the table, working through the helper's connection source
            // rather than the DAO.
            TableUtils.clearTable(dbHelper.getConnectionSource(), entityClass);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public class TransactionCallBack implements Callable {

        List<CartProdEntity> list;

        public TransactionCallBack(List<CartProdEntity> list) {
            this.list = list;
        }

        @Override
        public Object call() throws Exception {
            if (list != null) {
                for (CartProdEntity cartProdEntity : list) {
                    save(cartProdEntity);
                }
            }
            return null;
        }
    }
}
