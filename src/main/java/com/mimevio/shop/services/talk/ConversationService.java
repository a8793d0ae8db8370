/*
 * Keeps one chat session's messages in step between the server and the local talk database.
 * setCurrSession fixes the other party's id. Every local query, server request and listener filter
 * uses that id, so it must be called first. Server replies arrive through jsonService callbacks,
 * are parsed on asyncTask, saved through dbService and announced on uiTask to the single listener
 * of each kind. Text sends post one JSON body. Image sends upload the bitmap, copy the local file
 * into the image cache under the returned content, then post the message, reporting progress along
 * the way.
 */
package com.mimevio.shop.services.talk;

import android.graphics.Bitmap;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import com.momock.app.App;
import com.momock.event.IEventHandler;
import com.momock.service.IAsyncTaskService;
import com.momock.service.IImageService;
import com.momock.service.IJsonService;
import com.momock.service.IJsonService.JsonEventArgs;
import com.momock.service.IUITaskService;
import com.momock.util.FileHelper;
import com.momock.util.HttpHelper;
import com.momock.util.JsonHelper;
import com.momock.util.Logger;
import com.mimevio.shop.models.Conversation;
import com.mimevio.shop.services.IAccountService;
import com.mimevio.shop.services.IConfigService;
import com.mimevio.shop.util.GlobalUtil;
import com.mimevio.shop.util.JsonUtil;
import com.mimevio.shop.util.TalkImageHelper;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class ConversationService implements IConversationService
{

	// 会话的其中一方(或者系统)
	String id;
	String name;
	String url;

	/**
	 * Gson target for the "Session" object of a conversation-list reply. Its From and To fields
	 * fill in sender and receiver names and logo URLs on each parsed message, chosen by comparing
	 * the message's sender id with senderId.
	 */
	class Session
	{

		@SerializedName("SessionId")
		public String	sessionId;

		@SerializedName("FromId")
		public String	senderId;

		@SerializedName("FromLoginId")
		public String	sender;

		@SerializedName("FromLogoUrl")
		public String	senderUrl;

		@SerializedName("ToId")
		public String	recverId;

		@SerializedName("ToLoginId")
		public String	recver;

		@SerializedName("ToLogoUrl")
		public String	recverUrl;

	}

	/**
	 * All persistence goes through this service. Every save passes the whole Conversation, so
	 * state, server id and time are set before each saveConversation call.
	 */
	@Inject
	ITalkDatabaseService	dbService;

	@Inject
	IAsyncTaskService		asyncTask;

	@Inject
	IUITaskService			uiTask;

	@Inject
	IJsonService			jsonService;

	@Inject
	IConfigService			configService;

	@Inject
	IAccountService			accountService;
	
	@Inject
	IImageService imageService;

	@Override
	public Class<?>[] getDependencyServices()
	{
		return null;
	}

	@Override
	public void start()
	{
	}

	@Override
	public void stop()
	{
	}

	@Override
	public boolean canStop()
	{
		return true;
	}

	/**
	 * Sets id, name and url together. The send callbacks call id.equals, so id must be set before
	 * any send completes.
	 */
	@Override
	public void setCurrSession(String id, String name, String url)
	{
		this.id = id;
		this.name = name;
		this.url = url;
	}

	/**
	 * Each listener kind holds only one listener. A later setter call replaces the earlier one,
	 * and passing null silences that kind.
	 */
	OnHistoryAcquiredListener	onHistoryAcquiredListener;

	public void setOnHistoryAcquiredListener(OnHistoryAcquiredListener listener)
	{
		this.onHistoryAcquiredListener = listener;
	}
	OnNewAcquiredListener onNewAcquiredListener;
	@Override
	public void setOnNewAcquiredListener(OnNewAcquiredListener listener)
	{
		this.onNewAcquiredListener = listener;
	}
	OnSentListener onSentListener;

	@Override
	public void setOnSentListener(OnSentListener listener)
	{
		this.onSentListener = listener;
	}
	
	OnImageSendListener onImageSendListener;
	@Override
	public void setOnImageSendListener(OnImageSendListener listener)
	{
		this.onImageSendListener = listener;
	}

	/**
	 * Posts the call to uiTask so listeners run there, whatever thread the network or async task
	 * finished on. The listener field is read when the runnable runs, not when it is queued.
	 */
	private void doOnHistoryAcquiredListener(final long fromTime,
			final int itemCount, final int error)
	{
		uiTask.run(new Runnable()
		{
			@Override
			public void run()
			{
				if (onHistoryAcquiredListener != null)
				{
					onHistoryAcquiredListener.onHistoryAcquired(fromTime,
							itemCount,
							error);
				}
			}
		});
	}
	
	private void doOnNewAcquiredListener(final long eldestItemTime, final int error)
	{
		uiTask.run(new Runnable()
		{
			@Override
			public void run()
			{
				if (onNewAcquiredListener != null)
				{
					onNewAcquiredListener.onNewAcquired(eldestItemTime, error);
				}
			}
		});
	}

	/**
	 * Delivers only when the message's receiver is the current session id. A send that finishes
	 * after setCurrSession switched parties is still saved but not reported.
	 */
	private void doOnSentListener(final Conversation conversation,
			final int error)
	{
		uiTask.run(new Runnable()
		{
			@Override
			public void run()
			{
				if (onSentListener != null && id.equals(conversation.getRecverId()))
					onSentListener.onSent(conversation, error);
			}
		});
	}
	
	/**
	 * Applies the same receiver filter to image progress. Percent is 0 at the start and on
	 * failure, random mid values after the upload and the copy, and 100 once the message post
	 * succeeds.
	 */
	private void doOnImageSendListener(final Conversation conversation, final int percent, final int error)
	{
		uiTask.run(new Runnable()
		{
			@Override
			public void run()
			{
				if (onImageSendListener != null && id.equals(conversation.getRecverId()))
					onImageSendListener.onImageSent(conversation, percent, error);
			}
		});
	}
	
	/**
	 * Builds the body from the conversation and posts it. On Status 200 it stores the server
	 * MessageId and LongPostTime, sets state 3, saves and reports SEND_OK. Otherwise it sets
	 * state 1, saves and reports SEND_ERROR.
	 */
	@Override
	public void sendConversation(final Conversation conversation)
	{
		JSONObject jsonObject = new JSONObject();
		try
		{
			jsonObject.put("FromUserId", conversation.getSenderId());
			jsonObject.put("ToUser", conversation.getRecver());
			jsonObject.put("ToUserId", conversation.getRecverId());
			jsonObject.put("Message", conversation.getContent());
			jsonObject.put("ClientMessageId", conversation.getNativeId());
			// attach holds JSON-array text, and only its first item supplies Type and Content. An
			// empty array makes get(0) throw, because Logger.check does not stop execution.
			if (conversation.getAttach() != null)
			{
				JsonParser parser = new JsonParser();
				JsonArray array = parser.parse(conversation.getAttach())
						.getAsJsonArray();
				List<Conversation.AttachItem> attachItems = JsonUtil
						.fromJsonToList(array,
								Conversation.AttachItem.class);
				Logger.check(attachItems.size() == 1, "attachItems.size() != 1");
				jsonObject.put("Type", String.valueOf(attachItems.get(0).getType()));
				jsonObject.put("Content",
						String.valueOf(attachItems.get(0).getContent()));
			}
		}
		catch (JSONException e)
		{
			Logger.error(e);
		}
		jsonService.<JsonEventArgs> post(configService
				.getSendConversationUrl(), jsonObject, null, new IEventHandler<JsonEventArgs>()
		{
			@Override
			public void process(Object sender, JsonEventArgs args)
			{
				Logger.debug(args.getResponse());
				// resultCheck inspects the parsed reply. The raw response is then parsed again
				// with JsonHelper so slash paths such as "Result/MessageId" can be selected.
				if (resultCheck(args.getJson()))
				{
					JSONObject result = JsonHelper.parse(args.getResponse());
					String nativeId = JsonHelper.selectString(result, "Result/ClientMessageId");
					String serverId = JsonHelper.selectString(result, "Result/MessageId");
					Long time = JsonHelper.selectLong(result, "Result/LongPostTime");
					Logger.debug("conversation nativeId = "+ nativeId + ",serverId = " + serverId + "sent");
					conversation.setServerId(serverId);
					conversation.setTime(time);
					// 3: sent
					conversation.setState(Conversation.STATE_NORMAL);
					dbService.saveConversation(conversation);
					conversation.setServerId(serverId);
					conversation.setTime(time);
					doOnSentListener(conversation, SEND_OK);
				}
				else
				{
					// 1: send failed
					conversation
							.setState(Conversation.STATE_FAIL);
					dbService.saveConversation(conversation);
					doOnSentListener(conversation, SEND_ERROR);
				}
			}
		});
	}

	// ///////////////////////nativedatabase////////////////////////
	@Override
	public void remove(Conversation conversation)
	{
		dbService.removeConversation(conversation);
	}

	/**
	 * The counts and queries below are all scoped by the current session id, so they read
	 * whichever party setCurrSession last named.
	 */
	@Override
	public long getNativeConversationsCount()
	{
		return dbService.getConversationsCount(id);
	}

	@Override
	public List<Conversation> getNativeConversations(long offset, long limit)
	{
		return dbService.getConversation(id, offset, limit);
	}

	@Override
	public List<Conversation> getNativeConversationsBefore(long timeline,
			long limit)
	{
		return dbService.getConversationBefore(id, timeline, limit);
	}

	@Override
	public List<Conversation> getNativeConversationsAfter(long timeline)
	{
		return dbService.getConversationAfter(id, timeline);
	}

	// ///////////////////////serverdatabase/////////////////////////////////
	public void getServerConversationsAfter(long timeline)
	{
		// Asks for up to 2000 messages newer than timeline (IsNew=1) between the logged-in user
		// and the current party. Parsing and saving run on asyncTask, not in the callback.
		Map<String, String> params = new HashMap<String, String>();
		params.put("FromUserId", accountService.getUserId());
		params.put("ToUserId", id);
		params.put("IsNew", String.valueOf(1));
		params.put("LongTimeline", String.valueOf(timeline));
		params.put("MessageCount", String.valueOf(2000));
		String url = HttpHelper.getFullUrl(configService
				.getConversationsUrl(), params);
		jsonService.<JsonEventArgs> get(url, null, new IEventHandler<JsonEventArgs>()
		{
			@Override
			public void process(Object sender, JsonEventArgs args)
			{
				Logger.debug(args.getResponse());
				if (resultCheck(args.getJson()))
				{
					final String json = args.getResponse();
					Runnable run = new Runnable()
					{
						@Override
						public void run()
						{
							JsonParser parer = new JsonParser();
							JsonObject root = parer.parse(json)
									.getAsJsonObject();
							JsonObject jsonResult = root
									.getAsJsonObject("Result");
							JsonObject jsonSession = jsonResult
									.getAsJsonObject("Session");
							// When the reply has no Session, this path saves nothing and fires no
							// listener. The history path instead reports zero items.
							if (jsonSession != null)
							{
								Session session = JsonUtil.fromJson(jsonSession, Session.class);
								JsonArray jsonMsgList = jsonResult
										.getAsJsonArray("MessageList");
								List<Conversation> conversations = JsonUtil
										.fromJsonToList(jsonMsgList,
												Conversation.class);
								if (conversations.size() > 0)
								{
									for (Conversation cnvrst : conversations)
									{
										// Message roles follow the session. For a session from A
										// to B, a message sent by A gets A's name as sender and
										// B's as receiver. A message from B gets the swapped pair.
										if (cnvrst.getSenderId().equals(session.senderId))
										{
											cnvrst.setSender(session.sender);
											cnvrst.setSenderUrl(session.senderUrl);
											cnvrst.setRecver(session.recver);
											cnvrst.setRecverUrl(session.recverUrl);
										}
										else
										{
											cnvrst.setSender(session.recver);
											cnvrst.setSenderUrl(session.recverUrl);
											cnvrst.setRecver(session.sender);
											cnvrst.setRecverUrl(session.senderUrl);
										}
										// The server's attach array is re-serialized into the
										// attach string. Stored rows and sendConversation then
										// both read the same JSON-array text.
										if (cnvrst.getAttachArray() != null)
											cnvrst.setAttach(JsonUtil.toJson(Arrays.asList(cnvrst.getAttachArray())));
										dbService
												.saveConversation(cnvrst);
									}
									// Reports only for the current party, passing the time of the
									// first message in the reply as eldestItemTime.
									if (session.recverId.equals(id))
									{
										doOnNewAcquiredListener(conversations
												.get(0).getTime(), ACQUIRE_OK);
									}
								}
							}
						}
					};
					asyncTask.run(run);
				}
				else
				{
					// A failed request reports time 0 with ACQUIRE_ERROR.
					doOnNewAcquiredListener(0, ACQUIRE_ERROR);
				}
			}
		});
	}

	public void getServerConversationsBefore(final long timeline)
	{
		// With timeline 0, LongTimeline is omitted and the request has no time bound. MessageCount
		// is ACQUIRE_COUNT, which is 100.
		Map<String, String> params = new HashMap<String, String>();
		params.put("FromUserId", accountService.getUserId());
		params.put("ToUserId", id);
		if (timeline != 0)
			params.put("LongTimeline", String.valueOf(timeline));
		params.put("MessageCount", String.valueOf(ACQUIRE_COUNT));
		String url = HttpHelper.getFullUrl(configService
				.getConversationsUrl(), params);
		jsonService.<JsonEventArgs> get(url, null, new IEventHandler<JsonEventArgs>()
		{
			@Override
			public void process(Object sender, JsonEventArgs args)
			{
				Logger.debug(args.getResponse());
				if (resultCheck(args.getJson()))
				{
					final String json = args.getResponse();
					Runnable run = new Runnable()
					{
						@Override
						public void run()
						{
							JsonParser parer = new JsonParser();
							JsonObject root = parer.parse(json)
									.getAsJsonObject();
							JsonObject jsonResult = root
									.getAsJsonObject("Result");
							JsonObject jsonSession = jsonResult
									.getAsJsonObject("Session");
							// A reply without Session counts as success with zero items for the
							// requested timeline.
							if (jsonSession == null)
							{
								doOnHistoryAcquiredListener(timeline, 0, ACQUIRE_OK);
							}
							else
							{
								Session session = JsonUtil.fromJson(jsonSession, Session.class);
								JsonArray jsonMsgList = jsonResult
										.getAsJsonArray("MessageList");
								List<Conversation> conversations = JsonUtil
										.fromJsonToList(jsonMsgList,
												Conversation.class);
								// Unlike the new-message path, an empty list still reaches the
								// listener with itemCount 0 when the receiver matches.
								if (conversations != null)
								{
									for (Conversation cnvrst : conversations)
									{
										if (cnvrst.getSenderId().equals(session.senderId))
										{
											cnvrst.setSender(session.sender);
											cnvrst.setSenderUrl(session.senderUrl);
											cnvrst.setRecver(session.recver);
											cnvrst.setRecverUrl(session.recverUrl);
										}
										else
										{
											cnvrst.setSender(session.recver);
											cnvrst.setSenderUrl(session.recverUrl);
											cnvrst.setRecver(session.sender);
											cnvrst.setRecverUrl(session.senderUrl);
										}
										if (cnvrst.getAttachArray() != null)
											cnvrst.setAttach(JsonUtil.toJson(Arrays.asList(cnvrst.getAttachArray())));
										dbService
												.saveConversation(cnvrst);
									}
									if (session.recverId.equals(id))
									{
										// fromTime is the timeline that was asked for, not a time
										// taken from the reply.
										doOnHistoryAcquiredListener(timeline,
												conversations.size(), ACQUIRE_OK);
									}
								}
							}
						}
					};
					asyncTask.run(run);
				}
				else
				{
					doOnHistoryAcquiredListener(timeline, 0, ACQUIRE_ERROR);
				}
			}
		});
	}

	@Override
	public void getServerHistoryConversations()
	{
		// Uses the eldest stored message's time as the upper bound. For example, a stored eldest
		// message at time T fetches up to 100 messages before T. With nothing stored, timeline 0
		// fetches unbounded.
		List<Conversation> cnvrsts = dbService.getEldestNormalConversation(id);
		if (cnvrsts.size() > 0)
		{
			getServerConversationsBefore(cnvrsts.get(0).getTime());
		}
		else
		{
			getServerConversationsBefore(0);
		}
	}

	@Override
	public void getServerNewConversations()
	{
		// Uses the newest stored message's time as the lower bound. With nothing stored, it falls
		// back to the unbounded history fetch, so the history listener receives that result
		// instead of the new-message listener.
		List<Conversation> cnvrsts = dbService.getLastestNormalConversation(id);
		if (cnvrsts.size() > 0)
		{
			getServerConversationsAfter(cnvrsts.get(0).getTime());
		}
		else
		{
			getServerConversationsBefore(0);
		}
	}

	/**
	 * Returns true only for an org.json JSONObject whose Status reads as integer 200. Null, other
	 * types, or a missing or unreadable Status give false, and any exception is logged.
	 */
	private boolean resultCheck(Object obj)
	{
		boolean ret = false;
		if (obj != null && obj instanceof JSONObject)
		{
			JSONObject data = (JSONObject) obj;
			try
			{
				if (data.getInt("Status") == 200)
				{
					ret = true;
				}
			}
			catch (Exception e)
			{
				Logger.error(e);
			}
		}
		return ret;
	}

	// ////////////////image conversation//////////////////////
	@Override
	public void sendImageConversation(final Conversation conversation)
	{
		// Reports 0% through uiTask before any work starts.
		doOnImageSendListener(conversation, 0, SEND_OK);
		// Loading the bitmap and HttpHelper.upload both return their results directly, so they run
		// inside this async task.
		asyncTask.run(new Runnable()
		{
			@Override
			public void run()
			{
				Map<String, String> forms = new HashMap<String, String>();
				forms.put("UserId", accountService.getUserId());
				forms.put("ClientUserId", accountService.getUserId());
				forms.put("AccessToken", accountService.getAccessToken());
				forms.put("DeviceToken", GlobalUtil.getDeviceToken());
				forms.put("AppName", "Buyer");
				forms.put("ClientType", String.valueOf(2));
				String clientId = App
						.get()
						.getSettings()
						.getStringProperty(
								"GETUI_PUSH_CLIENT_ID",
								null);
				// ClientId is added only when a push client id is stored in settings and the user
				// is logged in.
				if (clientId != null
						&& accountService.isLogined())
				{
					forms.put("ClientId", clientId);
				}
				Bitmap btm = imageService.loadBitmap(
						TalkImageHelper.getImageUriFromContent(conversation.getContent()));
				HttpHelper.Response rsp = HttpHelper.upload(
						configService.getSendImageConversationUrl(),
						forms, btm);
				Logger.error(rsp.getBody());
				// Progress values are cosmetic. nextInt()%20 lies in -19..19, so the first report
				// is 21..59 and the second 51..89.
				Random random = new Random(System.currentTimeMillis());
				JSONObject out = JsonHelper.parse(rsp.getBody());
				if (resultCheck(out))
				{
					doOnImageSendListener(conversation, random.nextInt() % 20 + 40, SEND_OK);
					String content = JsonHelper.selectString(out, "Result/Message");
					String filePath = 
							TalkImageHelper.getImageUriFromContent(conversation.getContent());
					// local path lies between the "file://" prefix and the '#'
					File srcFile = new File(filePath.substring(
							filePath.indexOf("file://") + "file://".length(), 
							filePath.indexOf("#")));
					// The local file is copied to the file imageService.getCacheOf gives for the
					// server's new image URI. A failed copy is only logged, and the send
					// continues.
					File destFile = imageService.getCacheOf(
							TalkImageHelper.getImageUriFromContent(content));
					try
					{
						FileHelper.copy(srcFile, destFile);
					}
					catch (IOException e)
					{
						Logger.error(e);
					}
					// The content is replaced by the server's Message before the post, so the
					// posted message carries the uploaded image reference.
					conversation.setContent(content);
					doOnImageSendListener(conversation, random.nextInt() % 20 + 70, SEND_OK);
					sendImageConversationInner(conversation);
				}
				else
				{
					// A failed upload saves state 1 and reports percent 0 with SEND_ERROR. No
					// message post is attempted.
					conversation.setState(Conversation.STATE_FAIL);
					dbService.saveConversation(conversation);
					doOnImageSendListener(conversation, 0, SEND_ERROR);
				}
			}
		});
	}
	
	/**
	 * Builds and posts the same body as sendConversation. Results go to the image listener: 100
	 * with SEND_OK on success, and 0 with SEND_ERROR on failure.
	 */
	private void sendImageConversationInner(final Conversation conversation)
	{
		JSONObject jsonObject = new JSONObject();
		try
		{
			jsonObject.put("FromUserId", conversation.getSenderId());
			jsonObject.put("ToUser", conversation.getRecver());
			jsonObject.put("ToUserId", conversation.getRecverId());
			jsonObject.put("Message", conversation.getContent());
			jsonObject.put("ClientMessageId", conversation.getNativeId());
			if (conversation.getAttach() != null)
			{
				JsonParser parser = new JsonParser();
				JsonArray array = parser.parse(conversation.getAttach())
						.getAsJsonArray();
				List<Conversation.AttachItem> attachItems = JsonUtil
						.fromJsonToList(array,
								Conversation.AttachItem.class);
				Logger.check(attachItems.size() == 1, "attachItems.size() != 1");
				jsonObject.put("Type", String.valueOf(attachItems.get(0).getType()));
				jsonObject.put("Content",
						String.valueOf(attachItems.get(0).getContent()));
			}
		}
		catch (JSONException e)
		{
			Logger.error(e);
		}
		jsonService.<JsonEventArgs> post(configService
				.getSendConversationUrl(), jsonObject, null, new IEventHandler<JsonEventArgs>()
		{
			@Override
			public void process(Object sender, JsonEventArgs args)
			{
				Logger.debug(args.getResponse());
				if (resultCheck(args.getJson()))
				{
					JSONObject result = JsonHelper.parse(args.getResponse());
					String nativeId = JsonHelper.selectString(result, "Result/ClientMessageId");
					String serverId = JsonHelper.selectString(result, "Result/MessageId");
					Long time = JsonHelper.selectLong(result, "Result/LongPostTime");
					Logger.debug("conversation nativeId = "+ nativeId + ",serverId = " + serverId + "sent");
					conversation.setServerId(serverId);
					conversation.setTime(time);
					conversation.setState(Conversation.STATE_NORMAL);
					dbService.saveConversation(conversation);
					doOnImageSendListener(conversation, 100, SEND_OK);
				}
				else
				{
					conversation
							.setState(Conversation.STATE_FAIL);
					dbService.saveConversation(conversation);
					doOnImageSendListener(conversation, 0, SEND_ERROR);
				}
			}
		});
	}
}
