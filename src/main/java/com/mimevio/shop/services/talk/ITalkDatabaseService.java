/*
 * Declares local storage for conversations and contacts. Conversation reads are scoped by the
 * other party's id and bounded by offset and limit or by a timeline. The save and createOrUpdate
 * methods return the stored object.
 */
package com.mimevio.shop.services.talk;

import com.momock.service.IService;
import com.mimevio.shop.models.Contact;
import com.mimevio.shop.models.Conversation;

import java.util.List;

public interface ITalkDatabaseService extends IService
{
	Conversation saveConversation(Conversation conversation);

	void removeConversation(Conversation conversation);
	
	void updateConversation(Conversation conversation);

	List<Conversation> getConversation(String id, long offset, long limit);

	List<Conversation> getConversationAfter(String id, long timeline);

	List<Conversation> getConversationBefore(String id, long timeline);

	List<Conversation> getConversationBefore(String id, long timeline, long limit);

	/**
	 * ConversationService reads only the first element of this list and of the next one, checking
	 * size before using it. An empty list means no stored message for that party.
	 */
	List<Conversation> getEldestNormalConversation(String id);

	List<Conversation> getLastestNormalConversation(String id);

	long getConversationsCount(String id);

	void createOrUpdateContacts(List<Contact> contactList);

	void createOrUpdateNewContact(Contact contact);

	void clearContactUnReadNum(String contactId);

	List<Contact> getAllContacts();
	
	List<Contact> getContacts(long offset, long limit);
	
	void clearContactUnReadNum(Contact contact);
	
	void removeContact(Contact contact);

	Contact createOrUpdateContact(Contact contact);
	
	List<Conversation> getConversationAfter(String id, long timeline, long limit);
}
