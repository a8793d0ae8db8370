/*
 * Stores chat contacts and conversations in a per-user SQLite database through ORMLite DAOs, keyed
 * by the logged-in user's id. Every operation first goes through getDatabaseHelper, which opens or
 * reopens the database for whoever is currently logged in. Saving a conversation also derives a
 * contact from it and upserts that contact, so the contact list tracks the latest message per
 * peer. Contacts are soft-deleted with a Deleted flag, and the list queries filter them out. SQL
 * errors are logged and turned into empty lists, zero, null or silently skipped writes instead of
 * being rethrown.
 */
package com.mimevio.shop.services.talk;

import android.content.Context;

import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.momock.service.IAsyncTaskService;
import com.momock.util.Logger;
import com.mimevio.shop.models.Contact;
import com.mimevio.shop.models.Conversation;
import com.mimevio.shop.services.IAccountService;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 专门用作数据库操作的封装，客户端存储根据用户id来区分具体的聊天数据
 * 
 */
public class TalkDatabaseService implements ITalkDatabaseService {
  /**
   * Passed to TalkDatabaseHelper as the schema version of each per-user database file.
   */
  static final int DATABASE_VERSION = 1;

  @Inject
  IAccountService accountService;

  @Inject
  IAsyncTaskService asyncTask;

  Context context;

  /**
   * Cached helper for the user whose id names its database file; getDatabaseHelper replaces it
   * when the logged-in user changes.
   */
  TalkDatabaseHelper databaseHelper;


  public TalkDatabaseService(Context context) {
    this.context = context;
  }

  /**
   * Returns a helper for the database named after the current user id. For example, user "42" gets
   * "42.db". If the account later becomes "43", the name no longer matches, the cached helper is
   * dropped and a new one for "43.db" is built.
   */
  private TalkDatabaseHelper getDatabaseHelper() {
    // Checks that a user is logged in, since the file name depends on the user id.
    Logger.check(accountService.isLogined(), "can not create database if not login");
    if (databaseHelper != null) {
      if (!databaseHelper.getMyDatabaseName().equals(accountService.getUserId() + ".db")) {
        // 当前登录用户已变化，需要重新创建数据库
        databaseHelper.close();
        databaseHelper = null;
      }
    }
    if (databaseHelper == null) {
      // 因为数据库登录用户后才可创建，所以需要动态检查当前accountService
      // 必须要连接用户id来创建，防止多用户时，数据库冲突
      databaseHelper =
          new TalkDatabaseHelper(context, accountService.getUserId() + ".db", null, DATABASE_VERSION);
    }
    return databaseHelper;
  }

  /** 更新原来的联系人，放入联系列表中 */
  @Override
  public Contact createOrUpdateContact(Contact contact) {
    try {
      Contact oriContact =
          getDatabaseHelper().getContactsDAO().queryForId(contact.getSessionId());
      // Writes only when the contact is new or strictly newer by time, so an older or same-time
      // update never overwrites the stored preview.
      if (oriContact == null || contact.getTime() > oriContact.getTime()) {
        getDatabaseHelper().getContactsDAO().createOrUpdate(contact);
      }
    } catch (SQLException e) {
      Logger.error(e);
    }
    return contact;
  }

  /** 创建 或者 更新联系人---针对收到新消息的情景 */
  @Override
  public void createOrUpdateNewContact(Contact contact) {
    try {
      Contact oriContact =
          getDatabaseHelper().getContactsDAO().queryForId(contact.getSessionId());
      // The unread count builds on the stored row: the first message gives 1, and a stored count
      // of 3 gives 4.
      contact.setUnReadNum(oriContact == null ? 1 : oriContact.getUnReadNum() + 1);
      if (oriContact == null || contact.getTime() > oriContact.getTime()) {
        getDatabaseHelper().getContactsDAO().createOrUpdate(contact);
      }
    } catch (SQLException e) {
      Logger.error(e);
    }
  }

  @Override
  public void createOrUpdateContacts(List<Contact> contacts) {

    // Copied to a final local so the anonymous Runnable can capture it.
    final List<Contact> cla = contacts;

    Runnable task = new Runnable() {
      @Override
      public void run() {

        for (Contact contact : cla) {
          createOrUpdateContact(contact);
        }
      }
    };
    // The task runs at once on the calling thread, upserting each contact in list order under
    // createOrUpdateContact's newer-time rule.
    task.run();
  }

  /** 清除联系人未读消息数量 */
  @Override
  public void clearContactUnReadNum(Contact contact) {
    try {
      // Resets the count on the caller's object too, so in-memory state matches the stored row.
      contact.setUnReadNum(0);
      getDatabaseHelper().getContactsDAO().createOrUpdate(contact);
    } catch (SQLException e) {
      Logger.error(e);
    }
  }

  @Override
  public void clearContactUnReadNum(final String contactId) {
    try {
      // The session id is built as userId + "_" + contactId, for example "42_7", matching
      // conversationToContact.
      Contact contact =
          getDatabaseHelper().getContactsDAO().queryForId(
              accountService.getUserId() + "_" + contactId);
      if (contact == null) {
        return;
      }
      contact.setUnReadNum(0);
      getDatabaseHelper().getContactsDAO().createOrUpdate(contact);
    } catch (SQLException e) {
      Logger.error(e);
    }
  }

  @Override
  public void removeContact(Contact contact) {
    try {
      UpdateBuilder<Contact, String> updateBuilder =
          getDatabaseHelper().getContactsDAO().updateBuilder();
      // Soft delete: the row stays but gets Deleted = true, which getAllContacts and getContacts
      // exclude.
      updateBuilder.updateColumnValue("Deleted", true);
      updateBuilder.where().eq("SessionId", contact.getSessionId());

      updateBuilder.update();
    } catch (SQLException e) {
      Logger.error(e);
    }
  }

  @Override
  public List<Contact> getAllContacts() {
    try {
      // Newest first by Time; deleted contacts are excluded.
      return getDatabaseHelper().getContactsDAO().queryBuilder()
          .orderBy("Time", false).where().ne("Deleted", true).query();
    } catch (SQLException e) {
      Logger.error(e);
      return new ArrayList<Contact>();
    }
  }

  @Override
  public List<Contact> getContacts(long offset, long limit) {
    try {
      // One page of the same newest-first, non-deleted list, skipping offset rows and returning at
      // most limit.
      return getDatabaseHelper().getContactsDAO().queryBuilder().limit(limit).offset(offset)
          .orderBy("Time", false).where().ne("Deleted", true).query();
    } catch (SQLException e) {
      Logger.error(e);
      return new ArrayList<Contact>();
    }
  }

  /**
   * Builds the contact for the other party of a conversation. If the sender name equals the
   * current account's name, the peer is the receiver; otherwise the peer is the sender.
   */
  private Contact conversationToContact(Conversation conversation) {
    Contact contact = new Contact();
    if (conversation.getSender().equals(accountService.getName())) {
      contact.setSessionId(accountService.getUserId() + "_" + conversation.getRecverId());
      contact.setContactId(conversation.getRecverId());
      contact.setContactName(conversation.getRecver());
      contact.setContactUrl(conversation.getRecverUrl());
    } else {

      contact.setSessionId(accountService.getUserId() + "_" + conversation.getSenderId());
      contact.setContactId(conversation.getSenderId());
      contact.setContactName(conversation.getSender());
      contact.setContactUrl(conversation.getSenderUrl());
    }
    contact.setContent(conversation.getContent());
    contact.setTime(conversation.getTime());
    // A new message brings a soft-deleted contact back into the list once it is upserted.
    contact.setDeleted(false);
    return contact;
  }

  @Override
  public Conversation saveConversation(Conversation conversation) {
    try {
      // The contact is upserted only after the conversation row is created; on failure the method
      // returns null.
      getDatabaseHelper().getConversationDAO().create(conversation);
      createOrUpdateContact(conversationToContact(conversation));
    } catch (SQLException e) {
      Logger.error(e);
      conversation = null;
    }
    return conversation;
  }

  @Override
  public void updateConversation(Conversation conversation) {
    try {
      getDatabaseHelper().getConversationDAO().update(conversation);
    } catch (SQLException e) {
      Logger.error(e);
    }
  }

  @Override
  public void removeConversation(Conversation conversation) {
    try {
      getDatabaseHelper().getConversationDAO().delete(conversation);
    } catch (SQLException e) {
      Logger.error(e);
    }
  }

  @Override
  public long getConversationsCount(String id) {
    try {
      // Counts messages sent to or from the given id.
      return getDatabaseHelper().getConversationDAO().queryBuilder().where()
          .eq("RecverId", id).or().eq("SenderId", id)
          .countOf();
    } catch (SQLException e) {
      Logger.error(e);
      return 0;
    }
  }

  @Override
  public List<Conversation> getConversation(String id, long offset, long limit) {
    try {
      QueryBuilder<Conversation, Integer> queryBuider =
          getDatabaseHelper().getConversationDAO().queryBuilder();
      // Pages that peer's messages newest first.
      queryBuider.offset(offset).limit(limit).orderBy("Time", false).where()
          .eq("RecverId", id).or().eq("SenderId", id);
      return queryBuider.query();
    } catch (SQLException e) {
      Logger.error(e);
      return new ArrayList<Conversation>();
    }
  }

  @Override
  public List<Conversation> getLastestNormalConversation(String id) {
    try {
      QueryBuilder<Conversation, Integer> queryBuider =
          getDatabaseHelper().getConversationDAO().queryBuilder();
      // At most one row: the newest message with the peer whose State is neither 1 nor 0. The list
      // is empty if none match.
      queryBuider.limit(1L).orderBy("Time", false).where()
          .eq("RecverId", id).or().eq("SenderId", id).and()
          .ne("State", 1).and()
          .ne("State", 0);


      return queryBuider.query();
    } catch (SQLException e) {
      Logger.error(e);
      return new ArrayList<Conversation>();
    }
  }

  @Override
  public List<Conversation> getEldestNormalConversation(String id) {
    try {
      QueryBuilder<Conversation, Integer> queryBuider =
          getDatabaseHelper().getConversationDAO().queryBuilder();
      // Same filter as getLastestNormalConversation, but ordered oldest first.
      queryBuider.limit(1L).orderBy("Time", true).where()
          .eq("RecverId", id).or().eq("SenderId", id).and()
          .ne("State", 1).and()
          .ne("State", 0);


      return queryBuider.query();
    } catch (SQLException e) {
      Logger.error(e);
      return new ArrayList<Conversation>();
    }
  }

  @Override
  public List<Conversation> getConversationBefore(String id, long timeline) {
    try {
      QueryBuilder<Conversation, Integer> queryBuider =
          getDatabaseHelper().getConversationDAO().queryBuilder();
      // not().ge gives strictly Time < timeline, so a message exactly at timeline is excluded here
      // and in getConversationAfter.
      queryBuider.orderBy("Time", false).where()
          .eq("RecverId", id).or().eq("SenderId", id).and()
          .not().ge("Time", timeline);

      return queryBuider.query();
    } catch (SQLException e) {
      Logger.error(e);
      return new ArrayList<Conversation>();
    }
  }

  @Override
  public List<Conversation> getConversationAfter(String id, long timeline) {
    try {
      QueryBuilder<Conversation, Integer> queryBuider =
          getDatabaseHelper().getConversationDAO().queryBuilder();
      // Strictly later than timeline, still ordered newest first.
      queryBuider.orderBy("Time", false).where()
          .eq("RecverId", id).or().eq("SenderId", id).and()
          .gt("Time", timeline);


      return queryBuider.query();
    } catch (SQLException e) {
      Logger.error(e);
      return new ArrayList<Conversation>();
    }
  }

  @Override
  public List<Conversation> getConversationBefore(String id, long timeline, long limit) {
    try {
      QueryBuilder<Conversation, Integer> queryBuider =
          getDatabaseHelper().getConversationDAO().queryBuilder();
      // Newest first, so limit keeps the messages closest to timeline.
      queryBuider.limit(limit).orderBy("Time", false).where()
          .eq("RecverId", id).or().eq("SenderId", id).and()
          .not().ge("Time", timeline);


      return queryBuider.query();
    } catch (SQLException e) {
      Logger.error(e);
      return new ArrayList<Conversation>();
    }
  }

  @Override
  public List<Conversation> getConversationAfter(String id, long timeline, long limit) {
    try {
      QueryBuilder<Conversation, Integer> queryBuider =
          getDatabaseHelper().getConversationDAO().queryBuilder();
      // Newest first, so limit keeps the latest messages rather than those just after timeline.
      queryBuider.limit(limit).orderBy("Time", false).where()
          .eq("RecverId", id).or().eq("SenderId", id).and()
          .gt("Time", timeline);


      return queryBuider.query();
    } catch (SQLException e) {
      Logger.error(e);
      return new ArrayList<Conversation>();
    }
  }

  @Override
  public Class<?>[] getDependencyServices() {
    return null;
  }

  @Override
  public void start() {

  }

  @Override
  public void stop() {

  }

  @Override
  public boolean canStop() {
    return true;
  }
}
