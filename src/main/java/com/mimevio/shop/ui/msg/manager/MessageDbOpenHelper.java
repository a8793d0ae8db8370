/*
 * ORMLite SQLite helper for one database file and its three chat tables: Conversation, Contact and
 * Session. It creates the tables when the file is first created and, on any version upgrade, drops
 * and recreates them, which throws away all stored chat data. It remembers its file name so
 * ChatDBHelper can tell whose database it holds, and it hands out DAOs that come back null when
 * they can't be built.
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

/**
 * 类名：MessageDbOpenHelper.java
 * 描述：数据库服务类 
 */
public class MessageDbOpenHelper extends OrmLiteSqliteOpenHelper {

    /**
     * Kept so getDbName can report which file this helper opened; ChatDBHelper compares it with
     * "<userId>.db".
     */
    private String databaseName;

    public MessageDbOpenHelper(Context context, String databaseName, 
    		SQLiteDatabase.CursorFactory factory, int databaseVersion) {

        super(context, databaseName, factory, databaseVersion);
        
        this.databaseName = databaseName;

    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        // If one createTable call throws, the error is logged and the calls after it are skipped,
        // so the later tables are not created.
        try {
            TableUtils.createTable(connectionSource, Conversation.class);
            TableUtils.createTable(connectionSource, Contact.class);
            TableUtils.createTable(connectionSource, Session.class);
        } catch (SQLException e) {
            LogUtils.logException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion,
            int newVersion) {
        // Every upgrade, whatever the old and new numbers, is handled by dropping and rebuilding
        // the tables.
        recreateTables(connectionSource, oldVersion);
    }

    private void recreateTables(ConnectionSource connectionSource, int oldVersion) {
        try {
            // 删除并重建聊天相关的表
        	TableUtils.dropTable(connectionSource, Conversation.class,true);
        	TableUtils.dropTable(connectionSource, Contact.class, true);
        	TableUtils.dropTable(connectionSource, Session.class, true);

            TableUtils.createTable(connectionSource, Conversation.class);
            TableUtils.createTable(connectionSource, Contact.class);
            TableUtils.createTable(connectionSource, Session.class);

        } catch (Exception e) {
            // A failure is only printed, so the tables may end up partly rebuilt.
            e.printStackTrace();
        }
    }

    @Override
    public void close() {
        super.close();
    }

    /**
     * 描述：获取初始化的数据库名称
     * @return 数据库名称
     */
    public String getDbName() {
        return databaseName;
    }
    
    /**
     * 描述：获取表 Conversation 的 dao 对象
     * @return Conversation 的 dao 对象
     */
    public Dao<Conversation, String> getConversationDao() {
        Dao<Conversation, String> conversationDao = null;
        try {
            // getDao throws SQLException when the DAO can't be built; that error is logged and
            // null is returned, so callers get null instead of an exception.
            conversationDao = getDao(Conversation.class);
        } catch (SQLException e) {
            LogUtils.logException(e);
        }
        return conversationDao;
    }

    /**
     * 描述：获取表 Contact 的 dao 对象
     * @return Contact 的 dao 对象
     */
    public Dao<Contact, String> getContactDao() {
        Dao<Contact, String> contactDao = null;
        try {
            // Same pattern as getConversationDao: null after a logged failure.
            contactDao = getDao(Contact.class);
        } catch (SQLException e) {
            LogUtils.logException(e);
        }
        return contactDao;
    }

    /**
     * 描述：获取表 Session 的 dao 对象
     * @return Session 的 dao 对象
     */
    public Dao<Session, String> getSessionDao() {
        Dao<Session, String> sessionDao = null;
        try {
            // Same pattern: null after a logged failure.
            sessionDao = getDao(Session.class);
        } catch (SQLException e) {
            LogUtils.logException(e);
        }
        return sessionDao;
    }
}
