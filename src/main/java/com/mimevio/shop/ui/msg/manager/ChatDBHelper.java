/*
 * Stores and reads chat sessions, messages (Conversation) and contacts in a SQLite database kept
 * per logged-in user, through ORMLite DAOs. One lazily created instance is shared, and every
 * operation first goes through getDbHelper, which reopens the database when the current user id no
 * longer matches the open file. The methods catch SQL errors and log or print them, then return
 * null, an empty list or false rather than throwing. The batch saves run their createOrUpdate
 * loops inside one ORMLite transaction, so an exception rolls back the whole batch.
 */
package com.mimevio.shop.ui.msg.manager;

import android.content.Context;

import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.table.TableUtils;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.ui.msg.model.Contact;
import com.mimevio.shop.ui.msg.model.Conversation;
import com.mimevio.shop.ui.msg.model.Session;
import com.tortanix.framework.app.App;
import com.tortanix.framework.log.LogUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 聊天相关的数据管理类。分别保存了消息会话和联系人的数据信息
 *
 */
public class ChatDBHelper {
    /**
     * Shared instance, built on the first getInstance call and kept for the life of the process.
     */
    private static ChatDBHelper instance = null;

    /**
     * Application context from App.getInstance(), passed to each MessageDbOpenHelper this class
     * creates.
     */
    private Context context = null;

    /**
     * Helper for the current user's database file; getDbHelper closes and replaces it when the
     * user changes.
     */
    private MessageDbOpenHelper dbHelper = null;

    /**
     * 账户管理对象，供数据库创建使用不同的数据库（区分用户）
     */
    private AccountController accountController = null;

    private ChatDBHelper() {
        context = App.getInstance();
        accountController = AccountController.getInstance();
    }

    /**
     * Synchronized so two threads making the first call at the same time still end up with one
     * instance.
     */
    public synchronized static ChatDBHelper getInstance() {
        if (instance == null) {
            instance = new ChatDBHelper();
        }

        return instance;
    }

    private MessageDbOpenHelper getDbHelper() {
        // Each user gets a separate database named "<userId>.db". When the logged-in user changes,
        // the cached helper points at the wrong file and is dropped here. For example, user 123
        // gives "123.db". The old helper is closed before it is dropped.
        if (dbHelper != null && !dbHelper.getDbName().equals(accountController.getUserId() + ".db")) {
            dbHelper.close();
            dbHelper = null;
        }

        // The 6 passed here is compared with the version stored in the file; a larger number makes
        // the open helper run onUpgrade, which drops and recreates all three chat tables.
        if (dbHelper == null) {
            // 根据当前登录的用户来创建不同的数据库
            dbHelper = new MessageDbOpenHelper(context, (accountController.getUserId() + ".db"),
                    null, 6);
        }

        return dbHelper;
    }

    /**
     * <p>
     * Title: clearTable
     * </p>
     * <p>
     * Description:清空数据库内数据
     * </p>
     * 
     * @param clazz 要清空数据库表对应的实体类
     */
    public <T> void clearTable(Class<T> clazz) {

        try {
            // Deletes every row of the table mapped to clazz in the current user's database; the
            // table itself stays. Errors are printed, not rethrown.
            TableUtils.clearTable(getDbHelper().getConnectionSource(), clazz);
        } catch (SQLException e) {

            e.printStackTrace();
        }
    }

    /**
     * <p>
     * Title: saveSession
     * </p>
     * <p>
     * Description:保存一个会话信息
     * </p>
     * 
     * @param contact 会话
     */
    public void saveSession(Session contact) {
        try {
            // createOrUpdate inserts the session when no row has its id and updates that row
            // otherwise, so saving the same session twice leaves one row.
            getDbHelper().getSessionDao().createOrUpdate(contact);
        } catch (SQLException e) {
            LogUtils.logException(e);
        }
    }

    /**
     * <p>
     * Title: saveConversation
     * </p>
     * <p>
     * Description: 保存当前聊天中的会话
     * </p>
     * 
     */
    public void saveConversation(Conversation conversation) {

        try {
            getDbHelper().getConversationDao().createOrUpdate(conversation);
        } catch (SQLException e) {
            LogUtils.logException(e);
        }
    }

    /**
     * <p>
     * Title: getContact
     * </p>
     * 
     * @param contactId 联系人对应的唯一标识
     * @return 当前与选择的用户进行会话的联系人信息
     */
    public Contact getContact(String contactId) {

        Contact contact = null;

        try {
            // Contact rows are keyed as "<userId>_<contactId>", so user 123 looking up contact 456
            // queries id "123_456". No matching row gives null, and a SQL error also gives null.
            contact =
                    getDbHelper().getContactDao().queryForId(
                            (accountController.getUserId() + "_" + contactId));

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return contact;

    }

    /**
     * <p>
     * 描述：通过联系人类型获取联系人在数据库中保存的信息
     * </p>
     * 
     * @param contactType 联系人类型
     * @return 联系人信息
     */
    public Contact getContactByType(int contactType) {

        Contact contact = null;
        List<Contact> contacts;

        try {
            // 如果有多个则只获取第一个
            contacts =
                    getDbHelper().getContactDao().queryBuilder().where()
                            .eq("ContactType", contactType).query();

            // No orderBy is set, so when several contacts share a type, which one comes first is
            // up to the database. No match or any exception gives null.
            if (contacts != null && contacts.size() > 0) {

                contact = contacts.get(0);
            }

        } catch (Exception e) {
            LogUtils.logException(e);
        }
        return contact;

    }

    /**
     * <p>
     * Title: getContacts
     * </p>
     * <p>
     * Description:从数据库中获取联系人
     * </p>
     * 
     * @return 联系人列表
     */
    public List<Contact> getContacts() {

        List<Contact> contacts = null;

        try {

            // Newest contacts first by Time, skipping rows whose Deleted is true. On failure an
            // empty list is returned instead of null.
            contacts =
                    getDbHelper().getContactDao().queryBuilder().orderBy("Time", false)
                            .where().ne("Deleted", true).query();

        } catch (Exception e) {
            LogUtils.logException(e);
            contacts = new ArrayList<Contact>();
        }

        return contacts;
    }
    
    /**
     * <p>Title: getSessionByUser</p>
     * <p>Description: 根据userId获取Session记录</p>
     * @param userId 会话的用户Id
     * @return 返回会话
     */
    public Session getSessionByUser(String userId) {
        try {
            List<Session> sessions = null;
            QueryBuilder<Session,String> builder = getDbHelper().getSessionDao().queryBuilder();
            // Matches a session where the user is either the sender or the receiver. Only the
            // first match is returned, and null when none match or the query fails.
            builder.where().eq("FromId", userId).or().eq("ToId", userId);
            sessions = builder.query();
            if (sessions != null && sessions.size() > 0) {
                return sessions.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * <p>
     * Title: saveContact
     * </p>
     * <p>
     * Description:保存联系人信息到数据库
     * </p>
     * 
     * @param contact 联系人
     * @return 保存在数据库中的联系人
     */
    public Contact saveContact(Contact contact) {

        // A null contact is skipped and handed back as null, with no database call.
        if (contact != null) {
            try {
                getDbHelper().getContactDao().createOrUpdate(contact);

            } catch (SQLException e) {
                LogUtils.logException(e);
            }
        }

        return contact;
    }

    public boolean saveContacts(List<Contact> contacts) {
        MessageDbOpenHelper helper = getDbHelper();
        try {
            // The whole list is saved in one transaction. Any exception rolls it back and the
            // method returns false; the exception is neither logged nor rethrown.
            TransactionManager.callInTransaction(helper.getConnectionSource(),
                    new TransactionContactCallable(contacts));
            return true;
        } catch (Exception e) {

        }
        return false;
    }

    public boolean saveConversations(List<Conversation> conversations) {
        MessageDbOpenHelper helper = getDbHelper();
        try {
            // Same transaction pattern as saveContacts, applied to messages: all are saved or none
            // are, and failure gives false.
            TransactionManager.callInTransaction(helper.getConnectionSource(),
                    new TransactionConversationCallable(conversations));
            return true;
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * <p>
     * Title: deleteConversation
     * </p>
     * <p>
     * Description: 从数据库中删除一个消息
     * </p>
     * 
     * @param conversation 要删除的消息
     */
    public void deleteConversation(Conversation conversation) {
        try {
            // Deletes the row whose id matches this conversation's id. A missing row is not an
            // error.
            getDbHelper().getConversationDao().delete(conversation);
        } catch (SQLException e) {
            LogUtils.logException(e);
        }

    }

    /**
     * <p>
     * Title: getConversations
     * </p>
     * <p>
     * Description: 获取当前会话的对话
     * </p>
     * 
     * @param conversationId 对话id
     * @param longPostTime 消息时间 longPostTime=0时，默认查询最新消息
     * @return 对话列表
     */
    public List<Conversation> getConversations(String conversationId, long longPostTime,
            long messageCount) {
        List<Conversation> conversations = null;

        // 0 means "start from the newest": Long.MAX_VALUE lets the "not >= time" filter below
        // accept every message.
        if (longPostTime == 0) {
            longPostTime = Long.MAX_VALUE;
        }

        try {
            QueryBuilder<Conversation, String> qb =
                    getDbHelper().getConversationDao().queryBuilder();

            // Returns at most messageCount messages, newest first, whose sender or receiver id
            // equals conversationId and whose LongPostTime is below the cursor. For example,
            // cursor 1000 and count 20 give up to 20 messages older than 1000. Passing the oldest
            // loaded time pages further back.
            qb.limit(messageCount).orderBy("LongPostTime", false).where()
                    .eq("MsgFromId", conversationId).or()
                    .eq("MsgToId", conversationId).and().not()
                    .ge("LongPostTime", longPostTime);

            conversations = qb.query();

        } catch (SQLException e) {
            LogUtils.logException(e);
        }

        // Null when the query fails, unlike getContacts, so callers must check for null.
        return conversations;
    }

    /**
     * 在事务中批量保存联系人
     */
    private class TransactionContactCallable implements Callable {

        List<Contact> contacts = null;

        public TransactionContactCallable(List<Contact> contacts) {
            this.contacts = contacts;
        }

        @Override
        public Object call() throws Exception {
            // A null list is a no-op. Each item goes through the DAO of the helper that is current
            // when call runs, and the return value is always null.
            if (contacts != null) {
                for (Contact contact : contacts) {
                    getDbHelper().getDao(Contact.class).createOrUpdate(contact);
                }
            }
            return null;
        }

    }

    /**
     * 在事务中批量保存消息
     */
    private class TransactionConversationCallable implements Callable {

        List<Conversation> conversations = null;

        public TransactionConversationCallable(List<Conversation> conversations) {
            this.conversations = conversations;
        }

        @Override
        public Object call() throws Exception {
            // Like the contact callable: a null list saves nothing, and each message is inserted
            // or updated by id inside the caller's transaction.
            if (conversations != null) {
                for (Conversation conversation : conversations) {
                    getDbHelper().getDao(Conversation.class).createOrUpdate(conversation);
                }
            }
            return null;
        }

    }

}
