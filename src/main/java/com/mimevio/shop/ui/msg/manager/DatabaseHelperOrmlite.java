/*
 * Opens the messaging SQLite database through ORMLite. It creates the Conversation, Contact and
 * Session tables on first use, and drops and rebuilds them when the stored schema is version 3 or
 * older. Callers get typed DAOs from the three getters, and each getter returns null if ORMLite
 * cannot build the DAO. SQL errors during create or upgrade are only logged or printed, never
 * rethrown.
 */
package com.mimevio.shop.ui.msg.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.mimevio.shop.ui.msg.model.Contact;
import com.mimevio.shop.ui.msg.model.Conversation;
import com.mimevio.shop.ui.msg.model.Session;
import com.tortanix.framework.log.LogUtils;

import java.sql.SQLException;

public class DatabaseHelperOrmlite extends OrmLiteSqliteOpenHelper {

	/**
	 * The name passed to the constructor, which getMyDatabaseName returns.
	 */
	private String databaseName;

	public DatabaseHelperOrmlite(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
		this.databaseName = name;
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		// Tables are created one after another. An exception stops the sequence and is only
		// logged, so any later tables stay missing.
		try {
			TableUtils.createTable(connectionSource, Conversation.class);
			TableUtils.createTable(connectionSource, Contact.class);
			TableUtils.createTable(connectionSource, Session.class);

		} catch (SQLException e) {
			LogUtils.error(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		// Only the old version is checked. An upgrade from 2 to 5 rebuilds every table and loses
		// all rows, while an upgrade from 4 to 5 leaves the schema untouched.
		upgradeVersion3(connectionSource, oldVersion);
	}

	// 旧版本数据库升级时删除并重建所有表
	private void upgradeVersion3(ConnectionSource connectionSource, int oldVersion) {
		if(oldVersion <= 3){
			try {
				// ignoreErrors is true, so dropping a table that does not exist does not abort the
				// rebuild.
				TableUtils.dropTable(connectionSource, Conversation.class, true);
				TableUtils.dropTable(connectionSource, Contact.class, true);
				TableUtils.dropTable(connectionSource, Session.class, true);
				TableUtils.createTable(connectionSource, Conversation.class);
				TableUtils.createTable(connectionSource, Contact.class);
				TableUtils.createTable(connectionSource, Session.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void close() {
		super.close();
	}

	public String getMyDatabaseName() {
		return databaseName;
	}

	/**
	 * Returns null instead of throwing when the DAO cannot be created, so callers must check
	 * before use; ids are typed as String.
	 */
	public Dao<Conversation, String> getConversationDAO() {
		Dao<Conversation, String> conversationDAO = null;

		try {
			conversationDAO = this.getDao(Conversation.class);
		} catch (SQLException e) {
			LogUtils.error(e);
		}

		return conversationDAO;
	}

	public Dao<Contact, String> getContactsDAO() {
		Dao<Contact, String> contactsDAO = null;

		try {
			contactsDAO = this.getDao(Contact.class);
		} catch (SQLException e) {
			LogUtils.error(e);
		}

		return contactsDAO;
	}

	public Dao<Session, String> getSessionDAO() {
		Dao<Session, String> sessionDao = null;
		try {
			sessionDao = this.getDao(Session.class);
		} catch (SQLException e) {
			LogUtils.error(e);
		}
		return sessionDao;
	}
}
