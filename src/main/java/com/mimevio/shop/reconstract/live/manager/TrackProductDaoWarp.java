/*
 * Stores followed products in a local ORMLite table through one shared instance. The constructor
 * gets the DAO for TrackProductEntity from TrackProductDbHelper, and each method wraps one DAO or
 * table call. SQL errors are printed and swallowed, so callers get an empty list, no change or a
 * false return instead of an exception. The inner Callable classes run a batch of deletes or saves
 * inside one transaction.
 */
package com.mimevio.shop.reconstract.live.manager;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.table.TableUtils;
import com.mimevio.shop.reconstract.live.model.TrackProductEntity;
import com.tortanix.framework.app.App;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 跟单库相关操作
 * 
 */
public class TrackProductDaoWarp {
	private Dao dao;
	private TrackProductDbHelper dbHelper;
	private Class entityClass;
	private static TrackProductDaoWarp instance;

	private TrackProductDaoWarp(Context context, Class entityClass) {
		super();
		try {
			this.entityClass = entityClass;
			dbHelper = TrackProductDbHelper.getInstance(context);
			dao = dbHelper.getDao(entityClass);
		} catch (SQLException e) {
			// A SQLException here is printed and dao is left unset.
			e.printStackTrace();
		}

	}

	public static TrackProductDaoWarp getInstance() {
		if (instance == null) {
			// Built from App.getInstance() rather than a caller's Context, so getInstance takes no
			// arguments.
			instance = new TrackProductDaoWarp(App.getInstance(), TrackProductEntity.class);
		}
		return instance;
	}

	/**
	 * 保存跟单产品
	 */
	@SuppressWarnings("unchecked")
	public void saveOrUpdate(final TrackProductEntity entity) {
		try {
			// createOrUpdate inserts the row, or updates the existing row with the same id.
			dao.createOrUpdate(entity);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 查询所有跟单产品
	 */
	@SuppressWarnings("unchecked")
	public List<TrackProductEntity> queryAll() {
		List<TrackProductEntity> result = new ArrayList<TrackProductEntity>();
		try {
			QueryBuilder builder = dao.queryBuilder();
			// Sorted newest first by trackTime; on any error the empty list created above is
			// returned.
			builder.orderBy("trackTime", false);// 根据时间倒序排列
			result = builder.query();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 删除指定跟单
	 */
	@SuppressWarnings("unchecked")
	public void deleteById(String productId) {
		try {
			dao.deleteById(productId);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除多条跟单，单开一个事务
	 * 
	 * @param products
	 */
	public boolean deleteByIds(List<String> products) {
		try {
			// Each id goes through deleteById inside a single transaction; true is returned once
			// callInTransaction finishes without a SQLException.
			TransactionManager.callInTransaction(dao.getConnectionSource(), new DeleteTransactionCallBack(products));
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 清除所有记录
	 */
	@SuppressWarnings("unchecked")
	public void clearAll() {
		try {
			// Empties the whole table for the entity class, not only rows that were loaded.
			TableUtils.clearTable(dbHelper.getConnectionSource(), entityClass);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	// 删除事务回调
	public class DeleteTransactionCallBack implements Callable {
		List<String> list;

		public DeleteTransactionCallBack(List<String> list) {
			super();
			this.list = list;
		}

		@Override
		public Object call() throws Exception {
			if (list != null) {
				for (String productId : list) {
					deleteById(productId);
				}
			}
			return null;
		}
	}

	// 更新事务回调
	public class TransactionCallBack implements Callable {
		List<TrackProductEntity> list;

		public TransactionCallBack(List<TrackProductEntity> list) {
			super();
			this.list = list;
		}

		@Override
		public Object call() throws Exception {
			// Runs saveOrUpdate for each entity; a null list does nothing.
			if (list != null) {
				for (TrackProductEntity product : list) {
					saveOrUpdate(product);
				}
			}
			return null;
		}
	}

}
