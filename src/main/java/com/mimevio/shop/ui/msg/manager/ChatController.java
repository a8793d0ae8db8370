/*
 * Drives one chat conversation: it loads messages from the server and the local database, turns
 * them into list rows, and sends new messages. loadMessages asks ChatManager for the page at
 * pageCursor; sessionCallback stores the returned session and messages through ChatDBHelper, then
 * loadLocalMessages reads them back into the conversations DataSource, whose onDataChanged hook
 * rebuilds every adapter row. An idle scroll to the top loads an older page, and the loadingMore
 * flag, tied to the header's loading state, blocks overlapping loads. Sends go through
 * SendChatCallBack, which puts the message at the front of conversations, stores it as sending,
 * and updates its state and database row from the server's reply.
 */
package com.mimevio.shop.ui.msg.manager;

import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mimevio.shop.R;
import com.mimevio.shop.reconstract.cart.order.ui.CartOrderDetailsActivity;
import com.mimevio.shop.reconstract.live.manager.ProductActions;
import com.mimevio.shop.reconstract.live.model.ProductDataItem;
import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.ui.msg.MsgHelper;
import com.mimevio.shop.ui.msg.MsgManager2;
import com.mimevio.shop.ui.msg.activity.ChatActivity;
import com.mimevio.shop.ui.msg.adapter.ChatAdapter;
import com.mimevio.shop.ui.msg.model.Attach;
import com.mimevio.shop.ui.msg.model.ChatItem;
import com.mimevio.shop.ui.msg.model.ChatModel;
import com.mimevio.shop.ui.msg.model.ChatOrderItem;
import com.mimevio.shop.ui.msg.model.Contact;
import com.mimevio.shop.ui.msg.model.Conversation;
import com.mimevio.shop.ui.msg.model.NewChatOrder;
import com.mimevio.shop.ui.msg.model.OrderVersionParser;
import com.mimevio.shop.ui.msg.model.ScoreMsg;
import com.mimevio.shop.ui.msg.model.SendChatModel;
import com.mimevio.shop.ui.msg.model.Session;
import com.mimevio.shop.util.TalkImageHelper;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.MessageCallback;
import com.tortanix.framework.model.SellerStatus;
import com.tortanix.framework.utils.DensityUtils;
import com.tortanix.framework.utils.JsonUtils;
import com.tortanix.framework.utils.AndroidUtils;
import com.tortanix.framework.utils.LocalBroadcasts;
import com.mimevio.shop.util.NetworkUtil;
import com.tortanix.framework.utils.TimeUtils;
import com.tortanix.framework.utils.UmengEventUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class ChatController implements AbsListView.OnScrollListener {

	private ChatActivity activity = null;
	private Session session = null;
	private String chatUserId = null;
	private Contact contact = null;
	private ListView listView = null;
	private View headerView = null;
	private View footerView = null;
	private ChatAdapter adapter = null;
	private ChatManager chatManager = null;
	private ChatDBHelper dbHelper = null;
	private AccountController accountController = null;
	/**
	 * Ordered newest first: sends insert at index 0, rebuildItems walks from the end so the oldest
	 * message is drawn first, and updateCursor reads the last element as the oldest.
	 */
	private final DataSource<Conversation> conversations = new DataSource<Conversation>() {
		@Override
		public void onDataChanged() {
			rebuildItems();
		}
	};

	/**
	 * 0 means the newest page; otherwise it holds the LongPostTime of the oldest loaded
	 * conversation and is passed to both the server and the database to fetch older messages.
	 */
	private long pageCursor = 0;
	/**
	 * True while the header shows loading; onScrollStateChanged will not start another load until
	 * hideHeaderLoading resets it.
	 */
	private boolean loadingMore = false;

	private TextView titleView;

	/**
	 * Pending attachment JSON: rebuildItems draws it as trailing order or product rows, and
	 * creating a SendChatCallBack clears it.
	 */
	private String attachJson = null;
	private String sendExtra;
	/**
	 * Applied to chatManager as the message source together with sendExtra before each send.
	 */
	private int sendType = 0;

	public ChatController(ChatActivity activity, ListView listView, String chatUserId) {
		this.listView = listView;
		this.activity = activity;
		this.chatUserId = chatUserId;
		this.pageCursor = 0;
		initViews();
	}

	private void initViews() {
		chatManager = new ChatManager(chatUserId);
		accountController = AccountController.getInstance();
		dbHelper = ChatDBHelper.getInstance();

		// A session is built locally only when a contact exists but no session is stored; if both
		// are missing, the send buttons stay disabled until sessionCallback receives a session.
		session = dbHelper.getSessionByUser(chatUserId);
		contact = dbHelper.getContact(chatUserId);
		if (session == null && contact != null) {
			createSession();
		}

		if (session != null) {
			activity.enableSendButtons();
		}
		listView.setOnScrollListener(this);
		headerView = View.inflate(activity, R.layout.chat_list_header, null);
		// The header and footer are added before setAdapter, which older ListView versions
		// require.
		listView.addHeaderView(headerView);

		footerView = new View(activity);
		listView.addFooterView(footerView);
		adapter = new ChatAdapter(activity, session, this);
		listView.setAdapter(adapter);
		hideHeaderLoading();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
				// Row 0 is the header view, so adapter indexes are shifted by one and a tap on the
				// header is ignored.
				if (position - 1 >= 0) {
					ChatItem item = adapter.getItem(position - 1);
					if (item.chatType == ChatItem.CHAT_TYPE_ORDER) {
						UmengEventUtil.onEvent(view.getContext(), "b_li_order_f_c_s_click");
						ChatOrderItem order = (ChatOrderItem) item.data;
						CartOrderDetailsActivity.start(listView.getContext(), "", order.OrderId);
					} else if (item.chatType == ChatItem.CHAT_TYPE_PRODUCT) {
						UmengEventUtil.onEvent(view.getContext(), "b_li_pdt_f_c_s_click");
						ProductDataItem pdt = (ProductDataItem) item.data;
						// Opens details only for a non-empty ProductId that is not the literal
						// text "null".
						if (!TextUtils.isEmpty(pdt.ProductId) && !"null".equalsIgnoreCase(pdt.ProductId))
							ProductActions.openProductDetail(activity,pdt.ProductId);
					} else if (item.chatType == ChatItem.CHAT_TYPE_NEW_ORDER) {
						UmengEventUtil.onEvent(view.getContext(), "b_li_order_f_c_s_click");
						NewChatOrder newChatOrder = (NewChatOrder) item.data;
						CartOrderDetailsActivity.start(listView.getContext(), newChatOrder.OrderGroupId, newChatOrder.OrderId);
					}
				}
			}
		});
	}

	/**
	 * Online, it requests the page from the server and, on the first page, also shows up to 20
	 * cached messages while waiting. Offline, it reads only the cache and moves the cursor to the
	 * oldest message loaded.
	 */
	public void loadMessages() {
		showHeaderLoading();
		if (NetworkUtil.isNetworkAvailable(activity)) {
			chatManager.loadMessages(pageCursor, sessionCallback);
			if (pageCursor == 0) {
				loadLocalMessages(20);
			}
		} else {
			loadLocalMessages(20);
			updateCursor();
		}
	}

	private synchronized void loadLocalMessages(int count) {
		if (session != null) {

			if (pageCursor == 0)
				conversations.clear();

			List<Conversation> list = dbHelper.getConversations(chatUserId, pageCursor, count);

			if (list != null && list.size() > 0) {
				// offset is the row count before the older page is merged, and selecting
				// getCount() - offset keeps the old top row in view, e.g. 30 rows growing to 42
				// selects row 12. On the first page offset is 0, which selects the bottom row.
				int offset = (pageCursor == 0) ? 0 : adapter.getCount();

				adapter.clear();

				conversations.addAll(list);

				listView.setSelection(adapter.getCount() - offset);
			}

			hideHeaderLoading();
		}
	}

	/**
	 * Requests the newest page from the server without showing the header or reading the cache.
	 */
	public void refreshSession() {
		this.pageCursor = 0;
		chatManager.loadMessages(pageCursor, sessionCallback);
	}

	public void setSendType(int sendType) {
		this.sendType = sendType;
	}

	public void setSendExtra(String sendExtra) {
		this.sendExtra = sendExtra;
	}

	/**
	 * If nothing is loaded, the cursor keeps its value.
	 */
	private void updateCursor() {
		if (conversations != null && conversations.size() > 0) {
			Conversation conversation = conversations.get(conversations.size() - 1);
			pageCursor = conversation.LongPostTime;
		}
	}

	/**
	 * Converts image tags first, then goes through the image upload path; session must be non-null
	 * because its ids are read.
	 */
	public void sendEncodedMessage(String msg) {
		msg = MsgHelper.buildImageTag(msg);
		Conversation conversation = new Conversation(session.SessionId, msg, session.ToId, session.FromId, attachJson);
		chatManager.setMsgSource(sendType);
		chatManager.setSourcePars(sendExtra);
		sendConversation(conversation);
	}

	/**
	 * Sends the text as given, with no image-tag conversion or upload; resendConversation sets the
	 * source fields.
	 */
	public void sendMessage(String msg) {
		Conversation conversation = new Conversation(session.SessionId, msg, session.ToId, session.FromId, attachJson);
		resendConversation(conversation);
	}

	/**
	 * The score is tied to the rated message through its MessageId and SessionNumber.
	 */
	public void sendScore(int score, Conversation conversation, BaseCallback callback) {
		ScoreMsg scoreMsg = new ScoreMsg();
		scoreMsg.MessageId = conversation.MessageId;
		scoreMsg.Score = score;
		scoreMsg.SessionNumber = conversation.SessionNumber;
		chatManager.submitEvaluate(scoreMsg, callback);
	}

	/**
	 * The SendChatCallBack constructor has already inserted the message and cleared attachJson
	 * before the upload starts.
	 */
	public void sendConversation(Conversation conversation) {
		SendChatCallBack callback = new SendChatCallBack(conversation);
		chatManager.uploadImage(conversation, adapter, callback);
	}

	/**
	 * Also used for retries: a failed message has state 2, so the callback constructor does not
	 * insert it a second time.
	 */
	public void resendConversation(Conversation conversation) {
		chatManager.setMsgSource(sendType);
		chatManager.setSourcePars(sendExtra);
		SendChatCallBack callback = new SendChatCallBack(conversation);
		chatManager.sendMessage(conversation, callback);
	}

	/**
	 * Updates the contact's last time and preview text and zeroes its unread count; does nothing
	 * without a contact.
	 */
	public void updateContactInfo(Conversation conversation) {

		if (contact != null && conversation != null) {
			contact.setTime(conversation.LongPostTime);
			contact.setContent(conversation.Message);
			contact.setUnReadNum(0);
			dbHelper.saveContact(contact);
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		// Loads an older page only when scrolling stops with the first row visible and no load is
		// running.
		if (scrollState == SCROLL_STATE_IDLE && view.getFirstVisiblePosition() == 0) {
			if (!loadingMore) {
				loadMessages();
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	private void hideHeaderLoading() {
		headerView.setVisibility(View.GONE);
		// Also resets loadingMore, so the next scroll to the top can load again.
		headerView.setPadding(0, 0, 0, -DensityUtils.dip2px(45.0F));
		loadingMore = false;
	}

	private void showHeaderLoading() {
		headerView.setVisibility(View.VISIBLE);
		headerView.setPadding(0, 0, 0, 0);
		loadingMore = true;
	}

	/**
	 * Rebuilds all rows from oldest to newest. A time row is added when a message is 3 or more
	 * minutes after the last time row, e.g. messages at 10:00, 10:02 and 10:04 get time rows
	 * before 10:00 and 10:04 only; the first message always gets one because lastTime starts at 0.
	 * Each message adds its order or product rows, then its own row, then tip rows.
	 */
	private void rebuildItems() {
		adapter.clear();

		Calendar now = new GregorianCalendar();
		// Server time is used as "now" for the relative time labels.
		now.setTimeInMillis(TimeUtils.getServerTimeMillis());
		Calendar calendar = new GregorianCalendar();
		int dayOfYear = 0;
		int year = 0;
		long lastTime = 0;
		for (int i = conversations.size() - 1; i >= 0; i--) {
			Conversation conversation = conversations.get(i);
			calendar.setTimeInMillis(conversation.LongPostTime);

			long millisecond = conversation.LongPostTime;
			List<Attach> attachs = parseAttachs(conversation.Attachs);

			if (millisecond - lastTime >= 3 * 60 * 1000) {
				String time = MsgHelper.formatChatTime(now, calendar);
				adapter.add(new ChatItem(ChatItem.CHAT_TYPE_TIME, time));
				lastTime = millisecond;
			}

			addOrderAndProductItems(attachs);

			addConversationItem(conversation);

			addImageItems(attachs);

			// Own messages only: at most one seller-sleep tip row per day, added when the message
			// time falls in the seller's sleep range.
			if (!conversation.MsgFromId.equals(chatUserId)) {
				// dayOfYear and year record the day of the last tip row, so the same day number in
				// another year still counts as a new day.
				int currentYear = calendar.get(Calendar.YEAR);
				if (year == 0)
					year = currentYear;
				if (year <= currentYear) {
					int currentDay = calendar.get(Calendar.DAY_OF_YEAR);
					if (dayOfYear != currentDay || year != currentYear) {
						if (MsgHelper.isInTimeRange(conversation.LongPostTime, session.SellerSleepBegin, session.SellerSleepEnd)) {
							adapter.add(new ChatItem(ChatItem.CHAT_TYPE_SELLER_SLEEP_TIP));
							dayOfYear = currentDay;
							year = currentYear;
						}
					}
				}
			}
		}

		// The pending attachment is drawn after every message, at the bottom of the list.
		List<Attach> attachs = parseAttachs(attachJson);
		addOrderAndProductItems(attachs);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Score requests within one day get a text row plus an evaluation row; older ones are deleted
	 * from the database and add no row. Other messages whose MsgFromId equals chatUserId get TO_*
	 * types and the rest get FROM_* types, each image or text according to the content.
	 */
	private void addConversationItem(Conversation conversation) {
		int type = ChatItem.CHAT_TYPE_TO_TEXT;
		if (TalkImageHelper.isScoreRequest(conversation.Message)) {
			if (MsgHelper.isWithinOneDay(conversation.LongPostTime)) {
				adapter.add(new ChatItem(ChatItem.CHAT_TYPE_TO_TEXT, conversation));
				adapter.add(new ChatItem(ChatItem.CHAT_TYPE_EVALUATE, conversation));
			} else {
				dbHelper.deleteConversation(conversation);
			}
			return;
		} else if (conversation.MsgFromId.equals(chatUserId)) {
			if (TalkImageHelper.isImageUriBeContent(conversation.Message))
				type = ChatItem.CHAT_TYPE_TO_IMAGE;
			else
				type = ChatItem.CHAT_TYPE_TO_TEXT;
		} else {
			if (TalkImageHelper.isImageUriBeContent(conversation.Message))
				type = ChatItem.CHAT_TYPE_FROM_IMAGE;
			else
				type = ChatItem.CHAT_TYPE_FROM_TEXT;
		}
		adapter.add(new ChatItem(type, conversation));
	}

	/**
	 * Adds a CHAT_TYPE_TIP row with the content of each Type 2 attachment; a null list adds
	 * nothing.
	 */
	private void addImageItems(List<Attach> attachs) {
		if (attachs != null) {
			for (Attach attach : attachs) {
				if (attach.Type == 2) {
					adapter.add(new ChatItem(ChatItem.CHAT_TYPE_TIP, attach.Content));
				}
			}
		}
	}

	/**
	 * Type 1 is parsed into a ready order row and Type 5 into a product row; results that fail to
	 * parse (null) are skipped, and other types are ignored.
	 */
	private void addOrderAndProductItems(List<Attach> attachs) {
		if (attachs != null) {
			for (Attach attach : attachs) {
				if (attach.Type == 1) {
					ChatItem item = OrderVersionParser.parser(attach.Content);
					if(item != null){
						adapter.add(item);
					}
				} else if (attach.Type == 5) {
					ProductDataItem product = JsonUtils.fromJson(attach.Content, ProductDataItem.class);
					if (product != null) {
						adapter.add(new ChatItem(ChatItem.CHAT_TYPE_PRODUCT, product));
					}
				}
			}
		}
	}

	/**
	 * Returns null for empty input or when parsing throws, and callers treat null as having no
	 * attachments.
	 */
	private List<Attach> parseAttachs(String attachs) {
		List<Attach> list = null;
		if (!TextUtils.isEmpty(attachs)) {
			try {
				Type type = new TypeToken<ArrayList<Attach>>() {
				}.getType();
				list = new Gson().fromJson(attachs, type);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	private void createSession() {
		session = new Session();
		// The id joins the own user id and the contact id, e.g. 12 and 34 give "12_34".
		session.SessionId = accountController.getUserId() + "_" + contact.getContactId();
		session.FromId = accountController.getUserId();
		session.FromLoginId = accountController.getAccount().getNickName();
		session.FromLogoUrl = accountController.getAccount().getIcon();
		session.ToId = contact.getContactId();
		session.ToLoginId = contact.getContactName();
		session.ToLogoUrl = contact.getContactUrl();
		dbHelper.saveSession(session);
	}

	private MessageCallback sessionCallback = new MessageCallback() {

		@Override
		public void onFailed(String error) {
			// Hiding the header also clears loadingMore, so a later scroll to the top can retry.
			hideHeaderLoading();
			AndroidUtils.showToastText(activity, "拉取会话失败哦！");
		}

		@Override
		public void onSuccess(Object model) {

			hideHeaderLoading();
			ChatModel chatModel = (ChatModel) model;
			if (chatModel == null || chatModel.Result == null || chatModel.Result.Session == null) {
				return;
			}

			// The server session replaces the local one; initSession pushes it to the adapter, the
			// database and the title, and enables sending.
			session = chatModel.Result.Session;
			initSession();

			SellerStatus status = new SellerStatus(chatUserId, session.OnlineStatus);
			status.isYangOnline = chatModel.Result.YangOnline;
			broadcastOnlineStatus(status);

			MsgManager2.getInstance().clearContactUnread(chatUserId);

			List<Conversation> list = chatModel.Result.MessageList;
			if (list != null && list.size() > 0) {

				for (Conversation conversation : list) {

					if (TextUtils.isEmpty(conversation.MessageId)) {
						// A message without an id gets one built from its post time, e.g. 1000
						// gives "1000CSIMScore".
						conversation.MessageId = conversation.LongPostTime + "CSIMScore";
					}

					conversation.SessionId = session.SessionId;
					// Serialises the attachment objects into the Attachs string that is stored and
					// later read by parseAttachs.
					conversation.Attachs = JsonUtils.toJson(conversation.Attach);
				}

				dbHelper.saveConversations(list);
				// Only on the first page, the first message updates the contact preview unless it
				// is a score request.
				if (pageCursor == 0 && !TalkImageHelper.isScoreRequest(list.get(0).Message)) {
					updateContactInfo(list.get(0));
				}
				// Re-reads from the database as many messages as just arrived, then moves the
				// cursor to the oldest one.
				loadLocalMessages(list.size());
				updateCursor();
			}
		}

		private void initSession() {
			adapter.setSession(session);
			dbHelper.saveSession(session);
			if(titleView != null){
				titleView.setText(""+session.ToLoginId);
			}
			activity.enableSendButtons();
		}

	};

	public void setAttachJson(String attachJson) {
		this.attachJson = attachJson;
		// Only a non-empty value triggers a rebuild that shows the attachment rows.
		if (!TextUtils.isEmpty(this.attachJson)) {
			conversations.onDataChanged();
		}
	}

	public void detachViews() {
		listView.removeFooterView(footerView);
		listView.removeHeaderView(headerView);
	}

	public void setTitleView(TextView titleView) {
		this.titleView = titleView;
	}

	public ChatAdapter getAdapter() {
		return adapter;
	}

	/**
	 * The constructor runs when a send starts: it clears attachJson, inserts a new (state 0)
	 * message at the front, marks it as sending, saves it and scrolls to the bottom.
	 */
	private class SendChatCallBack extends MessageCallback {

		private Conversation conversation = null;

		public SendChatCallBack(Conversation conversation) {

			this.conversation = conversation;

			attachJson = null;

			// state: 0 正常, 1 发送中, 2 失败
			if (conversation.state == 0)
				conversations.add(0, conversation);

			conversation.state = 1;
			dbHelper.saveConversation(conversation);

			// 消息回跳到底部
			activity.scrollToBottom();
		}

		/**
		 * No online-status broadcast for keeper contacts. A reply without Result is handed to
		 * onFailed with the server message; a null reply changes nothing and the message stays in
		 * the sending state.
		 */
		@Override
		public void onSuccess(Object model) {
			SendChatModel sendChatModel = (SendChatModel) model;
			if (sendChatModel != null && sendChatModel.Result != null) {

				if (!activity.isKeeperContact())
					broadcastOnlineStatus(new SellerStatus(chatUserId, sendChatModel.Result.OnlineStatus));

				conversation.state = 0;
				// The row is deleted while it still has its local id and time, then saved again
				// with the server's MessageId and LongPostTime.
				dbHelper.deleteConversation(conversation);
				conversation.MessageId = sendChatModel.Result.MessageId;
				conversation.LongPostTime = sendChatModel.Result.LongPostTime;
				dbHelper.saveConversation(conversation);
				updateContactInfo(conversation);
				adapter.notifyDataSetChanged();
			} else if (sendChatModel != null) {
				this.onFailed(sendChatModel.Msg);
			}
		}

		@Override
		public void onFailed(String error) {
			// The failed state is stored, so a later retry through resendConversation resends it
			// in place.
			conversation.state = 2;
			dbHelper.saveConversation(conversation);
			adapter.notifyDataSetChanged();
			AndroidUtils.showAppToast(error);
		}
	}

	public void broadcastOnlineStatus(SellerStatus status) {
		// Broadcast locally under a fixed action name.
		LocalBroadcasts.sendData("Actionaction_online_status", status);
	}
}
