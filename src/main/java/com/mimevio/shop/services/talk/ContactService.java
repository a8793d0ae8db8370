/*
 * Keeps the local contact list in step with the server through the injected database service. Push
 * items and direct calls write to the database at once. The two refresh methods send a request and
 * check with resultCheck that the response Status is 200. They then parse the raw response with
 * Gson on a background task, mark each contact loaded, store it and broadcast the server time as a
 * message. removeContact deletes locally only after the server confirms, and reports 0 for success
 * or 1 for failure to its optional callback.
 */
package com.mimevio.shop.services.talk;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.momock.event.IEventHandler;
import com.momock.service.IAsyncTaskService;
import com.momock.service.IJsonService;
import com.momock.service.IJsonService.JsonEventArgs;
import com.momock.service.IMessageService;
import com.momock.util.HttpHelper;
import com.momock.util.Logger;
import com.mimevio.shop.models.Contact;
import com.mimevio.shop.models.PushItem;
import com.mimevio.shop.services.IAccountService;
import com.mimevio.shop.services.IConfigService;
import com.mimevio.shop.util.JsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactService implements IContactsService {

	@Inject
	IJsonService jsonService;

	@Inject
	IConfigService configService;

	@Inject
	IAccountService accountService;

	@Inject
	IAsyncTaskService asyncTask;

	@Inject
	ITalkDatabaseService dbService;

	@Inject
	IMessageService messageService;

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

	@Override
	public void createOrUpdateContact(Contact contact) {
		dbService.createOrUpdateContact(contact);
	}

	@Override
	public void updateContactsByPushItem(PushItem pi) {
		// Copies the push item's talk fields into a new contact and sets deleted to false. The
		// contact goes to createOrUpdateNewContact, not to createOrUpdateContact as the server
		// refreshes do.
		Contact contact = new Contact();
		contact.setSessionId(pi.getTalk().getSessionId());
		contact.setContactId(pi.getTalk().getContactId());
		contact.setContactName(pi.getTalk().getContactName());
		contact.setContactUrl(pi.getTalk().getContactUrl());
		contact.setContent(pi.getTalk().getContent());
		contact.setTime(pi.getTalk().getTime());
		contact.setDeleted(false);
		dbService.createOrUpdateNewContact(contact);
	}

	@Override
	public void clearContactUnReadNum(Contact contact) {
		dbService.clearContactUnReadNum(contact);
	}

	@Override
	public void clearContactUnReadNum(final String friendId) {
		dbService.clearContactUnReadNum(friendId);
	}

	
	@Override
	public List<Contact> getAllContacts() {
		return dbService.getAllContacts();
	}

	@Override
	public void refreshAllContacts() {
		// The body carries the user id, an empty ToUserIds array and Count as the string "1000". A
		// JSONException is only logged, so the post still goes out with whatever fields were set.
		JSONObject json = new JSONObject();
		try {
			json.put("UserId", accountService.getUserId());
			json.put("ToUserIds", new JSONArray());
			json.put("Count", String.valueOf(1000));
		} catch (JSONException e) {
			Logger.error(e);
		}
		Logger.error(json.toString());
		jsonService.post(configService.getLoadContactsUrl(),
				json, null,
				new IEventHandler<JsonEventArgs>() {
					@Override
					public void process(Object sender, final JsonEventArgs e) {

						Logger.debug(e.getResponse());
						// Any response other than Status 200 is dropped with no message sent, so
						// listeners are not told of a failed load.
						if (resultCheck(e.getJson())) {
							// The raw text is kept final for the runnable, so Gson parsing and
							// database writes run through asyncTask rather than inside this
							// handler.
							final String json = e.getResponse();
							Runnable task = new Runnable() {
								@Override
								public void run() {
									JsonParser parser = new JsonParser();
									JsonObject jsonObject = parser.parse(json)
											.getAsJsonObject();
									String serverTime = jsonObject.get(
											"ServerTime").getAsString();
									JsonArray jsonArray = jsonObject
											.getAsJsonArray("Result");
									List<Contact> contacts = JsonUtil
											.fromJsonToList(jsonArray,
													Contact.class);
									// An empty Result still reaches the send below, so
									// contacts_changed fires even when nothing was stored.
									if (contacts.size() > 0) {
										for (Contact contact : contacts) {
											contact.setLoaded(true);
											dbService
													.createOrUpdateContact(contact);
										}
									}
									messageService.send(serverTime,
											"msg://contacts_changed");
								}
							};
							asyncTask.run(task);
						}
					}
				});
	}

	@Override
	public void removeContact(final Contact contact,
			final OnContactRemoved onContactRemoved) {
		JSONObject json = new JSONObject();
		try {
			// Only the contact's id is sent, under the key FromUserId.
			json.put("FromUserId", contact.getContactId());
		} catch (JSONException e1) {
			Logger.error(e1);
		}
		jsonService.post(configService.getRemoveContactUrl(), json, null,
				new IEventHandler<JsonEventArgs>() {

					@Override
					public void process(Object sender, JsonEventArgs e) {
						Logger.debug(e.getResponse());
						// The local row is removed only on confirmed success, so a failed request
						// leaves the database unchanged and reports code 1.
						if (resultCheck(e.getJson())) {
							dbService.removeContact(contact);
							if (null != onContactRemoved) {
								onContactRemoved.onRemoved(contact, 0);
							}
						} else {
							if (null != onContactRemoved) {
								onContactRemoved.onRemoved(contact, 1);
							}
						}
					}
				});
	}

	// True when the response is a JSON object whose Status is 200.
	private boolean resultCheck(Object json) {
		if (json != null && json instanceof JSONObject) {
			JSONObject jo = (JSONObject) json;
			try {
				// A missing or non-integer Status makes getInt throw; the exception is logged and
				// the method falls through to false.
				int status = jo.getInt("Status");
				if (status == 200) {
					return true;
				}
			} catch (Exception e) {
				Logger.error(e);
			}
		}
		return false;
	}

	@Override
	public void refreshAllContacts(final int unRead, long lastTime , final int isNew) {
		// All parameters are strings, and Count is fixed at 10, so each call loads one page. For
		// example, unRead 1, lastTime 0 and isNew 1 become UnRead=1, Count=10, IsNew=1 and
		// LongPostTime=0 in the query built by HttpHelper.getFullUrl.
		Map<String , String> data = new HashMap<String , String>();
		String url = configService.getNewLoadContactsUrl();
		data.put("UserId", accountService.getUserId());
		data.put("UnRead", String.valueOf(unRead));
		data.put("Count", String.valueOf(10));
		data.put("IsNew", String.valueOf(isNew));
		data.put("LongPostTime", String.valueOf(lastTime));
		String fullUrl = HttpHelper.getFullUrl(url, data);
		Logger.error("fullUrl============================================"+ fullUrl);
		jsonService.get(fullUrl, null,
				new IEventHandler<JsonEventArgs>() {
					@Override
					public void process(Object sender, final JsonEventArgs e) {
						Logger.debug(e.getResponse());
						if (resultCheck(e.getJson())) {
							final String json = e.getResponse();
							Runnable task = new Runnable() {
								@Override
								public void run() {
									JsonParser parser = new JsonParser();
									JsonObject jsonObject = parser.parse(json)
											.getAsJsonObject();
									String serverTime = jsonObject.get(
											"ServerTime").getAsString();
									// Unlike the other refresh, Result here is an object, and the
									// contacts sit in its SessionList array.
									JsonArray jsonArray = jsonObject
											.getAsJsonObject("Result").getAsJsonArray("SessionList");
									Logger.error("refreshAllContacts==================="+jsonArray.toString());
									List<Contact> contacts = JsonUtil
											.fromJsonToList(jsonArray,
													Contact.class);
									if (contacts.size() > 0) {
										for (Contact contact : contacts) {
											contact.setLoaded(true);
											dbService
													.createOrUpdateContact(contact);
										}
									}
									// Only an unRead of exactly 1 sends
									// unread_conversation_loaded; 0, 2 or any other value sends
									// read_conversation_loaded.
									if(unRead == 1){
										messageService.send(serverTime,
											"msg://unread_conversation_loaded");
									}else{
										messageService.send(serverTime,
												"msg://read_conversation_loaded");
									}
								}
							};
							asyncTask.run(task);
						}
					}
				});
	}
}
