/*
 * Declares the contact-list service. It covers reading and refreshing contacts, updating them from
 * push items, clearing unread counts, and removing a contact with the outcome reported through
 * OnContactRemoved.
 */
package com.mimevio.shop.services.talk;

import com.momock.service.IService;
import com.mimevio.shop.models.Contact;
import com.mimevio.shop.models.PushItem;

import java.util.List;

public interface IContactsService extends IService
{
	public interface OnContactRemoved
	{
		void onRemoved(Contact contact, int error);
	}
	
	/**
	 * These are the error values passed to onRemoved.
	 */
	public static final int REMOVED_OK = 0;
	public static final int REMOVED_ERROR = 1;
	
	// 所有聊天记录
	List<Contact> getAllContacts();

	void refreshAllContacts();

	void updateContactsByPushItem(PushItem pushItem);

	void refreshAllContacts(int p, long time, int count);

	// 设置联系人未读消息数0
	void clearContactUnReadNum(Contact contact);

	void clearContactUnReadNum(String contactId);

	void createOrUpdateContact(Contact contact);
	
	void removeContact(Contact contact, OnContactRemoved removed);
}
