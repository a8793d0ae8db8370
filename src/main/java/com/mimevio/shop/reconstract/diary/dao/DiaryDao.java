/*
 * Implements BaseDao for one entity class on top of an ORMLite Dao that the constructor gets from
 * DatabaseHelper. Each method catches SQLException, prints the stack trace and returns a fallback
 * instead of throwing: null from queryAll, an empty list from queryLike or from a failed
 * queryForEq, false from insertAll and clear, and nothing from the void methods. insertAll runs
 * insert for each element inside one transaction through the inner TransactionCallBack.
 */
package com.mimevio.shop.reconstract.diary.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class DiaryDao<T> implements BaseDao<T> {
    private DatabaseHelper helper;
    /**
     * ORMLite Dao for clazz; every query and write except clear goes through it.
     */
    private Dao branchIntegerDao;
    /**
     * Entity class; clear needs it to pick the table.
     */
    private Class clazz;




    public DiaryDao(Context context,Class clazz) {
        try {
            this.clazz = clazz;
            helper = DatabaseHelper.getHelper(context);
            branchIntegerDao = helper.getDao(clazz);
        } catch (SQLException e) {
            e.printStackTrace();

        }

    }

    public List<T> queryAll() {
        List<T> list=null;
        try {
            // On a SQLException the list stays null, so callers of queryAll must handle null.
            list = branchIntegerDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return list;
    }

    @Override
    public List<T> queryLike(String columnName,String condition) {
        List<T> resultList;
        try {
            QueryBuilder builder =branchIntegerDao.queryBuilder();
            Where stmt = builder.where();
            // Wraps the input in SQL wildcards for a "contains" match; for example, "jap" becomes
            // "%jap%" and matches "Japan".
            stmt.like(columnName, "%"+condition+"%");
            resultList = builder.query();
            if (null == resultList) resultList = new ArrayList<>();
        } catch (SQLException e) {
            resultList = new ArrayList<>();
            e.printStackTrace();
        }
       return resultList;
    }

    @Override
    public List<T> queryForEq(String name, String value) {
        List<T> list;
        try {
            list= branchIntegerDao.queryForEq(name,value);
        } catch (SQLException e) {
            list = new ArrayList<>();
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public void insert(T entity) {
        try {
            // createOrUpdate updates the row when one with the same id already exists, so calling
            // insert twice with one entity does not add a duplicate.
            branchIntegerDao.createOrUpdate(entity);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public class TransactionCallBack implements Callable {
        List<T> list;
        public  TransactionCallBack(List<T> list){
            this.list = list;
        }

        /**
         * Runs on the transaction's connection; because insert handles its own SQLException, a
         * failing element is logged and the loop goes on to the next one.
         */
        public Object call() throws Exception {
            if(list!=null)
                for (T t : list) {
                    insert(t);
                }

            return null;
        }
    }

    @Override
    public void delete(int id) {
        try {
            branchIntegerDao.deleteById(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteList(List<T> list) {
        try {
            branchIntegerDao.delete(list);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean insertAll(List<T> list) {
        try {
            // Reaching the next line means the callback finished without throwing, so true is
            // returned.
            TransactionManager.callInTransaction(branchIntegerDao.getConnectionSource(),new TransactionCallBack(list));
            return true;
        }catch (SQLException e){
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean clear() {
        try {
            // Deletes all rows of clazz's table but keeps the table itself.
            TableUtils.clearTable(helper.getConnectionSource(), clazz);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
     // Returns false only when the table could not be cleared.
     return false;
    }

}
