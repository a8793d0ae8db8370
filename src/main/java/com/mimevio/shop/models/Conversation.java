/*
 * Represents one chat message that Gson reads from the server and ORMLite stores in
 * Chat_Conversations. A generated local key identifies the row, the server's MessageId is a
 * separate unique column, and attachments arrive as an array but persist as a string column, with
 * no conversion between the two in this class.
 */
package com.mimevio.shop.models;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "Chat_Conversations")
public class Conversation {
	/**
	 * Delivery states stored in the State column as plain ints, from 0 for sending to 3 for
	 * normal.
	 */
	public static final int STATE_SENDING = 0;
	public static final int STATE_FAIL = 1;
	public static final int STATE_UNREAD = 2;
	public static final int STATE_NORMAL = 3;
	
	public static final int TYPE_ORDER = 1;
	public static final int TYPE_TIP = 2;

	/**
	 * Assigned by the database on insert; until the row is saved it holds the int default 0.
	 */
	@DatabaseField(columnName = NativeId, generatedId = true)
	private int nativeId;

	/**
	 * The unique constraint makes the database reject a second row carrying the same MessageId.
	 */
	@SerializedName("MessageId")
	@DatabaseField(columnName = ServerId, unique = true)
	private String serverId;

	@SerializedName("MsgFromId")
	@DatabaseField(columnName = SenderId)
	private String senderId;

	@DatabaseField(columnName = Sender)
	private String sender;

	@DatabaseField(columnName = SenderUrl)
	private String senderUrl;

	@SerializedName("MsgToId")
	@DatabaseField(columnName = RecverId)
	private String recverId;

	@DatabaseField(columnName = Recver)
	private String recver;

	@DatabaseField(columnName = RecverUrl)
	private String recverUrl;

	@SerializedName("Message")
	@DatabaseField(columnName = Content)
	private String content;

	@SerializedName("LongPostTime")
	@DatabaseField(columnName = Time)
	private long time;

	/**
	 * Defaults to STATE_NORMAL, so a message parsed from the server or created with the default
	 * constructor counts as normal until setState changes it.
	 */
	@DatabaseField(columnName = State)
	private int state = STATE_NORMAL;

	@DatabaseField(columnName = Attach)
	private String attach;

	@SerializedName("Attach")
	private AttachItem[] attachArray;

	public static final String NativeId = "NativeId";
	public static final String ServerId = "ServerId";
	public static final String SenderId = "SenderId";
	public static final String Sender = "Sender";
	public static final String SenderUrl = "SenderUrl";
	public static final String RecverId = "RecverId";
	public static final String Recver = "Recver";
	public static final String RecverUrl = "RecverUrl";
	public static final String Content = "Content";
	public static final String Time = "Time";
	public static final String State = "State";
	public static final String Attach = "Attach";

	public int getNativeId() {
		return nativeId;
	}

	public void setNativeId(int nativeId) {
		this.nativeId = nativeId;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getSenderId() {
		return senderId;
	}

	public void setSenderId(String senderId) {
		this.senderId = senderId;
	}

	public String getSender() {
		return sender;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public String getSenderUrl() {
		return senderUrl;
	}

	public void setSenderUrl(String senderUrl) {
		this.senderUrl = senderUrl;
	}

	public String getRecverId() {
		return recverId;
	}

	public void setRecverId(String recverId) {
		this.recverId = recverId;
	}

	public String getRecver() {
		return recver;
	}

	public void setRecver(String recver) {
		this.recver = recver;
	}

	public String getRecverUrl() {
		return recverUrl;
	}

	public void setRecverUrl(String recverUrl) {
		this.recverUrl = recverUrl;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getAttach() {
		return attach;
	}

	public void setAttach(String attach) {
		this.attach = attach;
	}

	public AttachItem[] getAttachArray() {
		return attachArray;
	}

	public void setAttachArray(AttachItem[] attachArray) {
		this.attachArray = attachArray;
	}

	/**
	 * One attachment entry, read from JSON only; it is not a database entity.
	 */
	public static class AttachItem {
		@SerializedName("Content")
		private String content;
		@SerializedName("Type")
		private int type;

		public static final String Content = "Content";
		public static final String Type = "Type";

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}
	}
}
