/*
 * An ORMLite SQLite helper that creates the Conversation and Contact tables on first open and
 * lazily hands out one DAO per table. close drops the cached DAOs, so a later getter call fetches
 * them again. onCreate only logs table-creation failures.
 */
package com.mimevio.shop.services.talk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.momock.util.Logger;
import com.mimevio.shop.models.Contact;
import com.mimevio.shop.models.Conversation;

import java.sql.SQLException;

public class TalkDatabaseHelper extends OrmLiteSqliteOpenHelper
{

	public TalkDatabaseHelper(Context context, String databaseName,
			SQLiteDatabase.CursorFactory factory, int databaseVersion)
	{
		super(context, databaseName, factory, databaseVersion);
		this.databaseName = databaseName;
	}

	@Override
	public void onCreate(SQLiteDatabase database,
			ConnectionSource connectionSource)
	{
		try
		{
			TableUtils.createTable(connectionSource, Conversation.class);
			TableUtils.createTable(connectionSource, Contact.class);
		}
		catch (SQLException e)
		{
			Logger.error(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database,
			ConnectionSource connectionSource, int oldVersion, int newVersion)
	{
	}

	/**
	 * Clears the cached DAOs after closing so that no getter returns a DAO bound to the closed
	 * connection.
	 */
	@Override
	public void close()
	{
		super.close();
		conversationDAO = null;
		contactsDAO = null;
	}

	private String						databaseName;
	private Dao<Conversation, Integer>	conversationDAO;
	private Dao<Contact, String>		contactsDAO;

	public String getMyDatabaseName()
	{
		return databaseName;
	}

	/**
	 * Fetched on first use. On SQLException the error is logged and null is returned, and the next
	 * call tries again.
	 */
	public Dao<Conversation, Integer> getConversationDAO()
	{
		if (conversationDAO == null)
		{
			try
			{
				conversationDAO = getDao(Conversation.class);
			}
			catch (SQLException e)
			{
				Logger.error(e);
			}
		}
		return conversationDAO;
	}

	public Dao<Contact, String> getContactsDAO()
	{
		if (contactsDAO == null)
		{
			try
			{
				contactsDAO = getDao(Contact.class);
			}
			catch (SQLException e)
			{
				Logger.error(e);
			}
		}
		return contactsDAO;
	}
}
