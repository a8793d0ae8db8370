/*
 * Stores one chat conversation in two forms: as a Gson model of the server's session list and as a
 * row of the ORMLite table Chat_Contacts. The public string constants are the column names used by
 * the @DatabaseField annotations, so queries elsewhere can name columns without retyping them.
 * Server fields carry both annotations. contactType, deleted, loaded and externField have only a
 * column, so they are kept locally and no server key is renamed onto them.
 */
package com.mimevio.shop.models;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "Chat_Contacts")
public class Contact {
	/**
	 * Column-name constants. Renaming one changes the database schema, and existing rows would
	 * then no longer match that column.
	 */
	public static final String SessionId = "SessionId";
    public static final String ContactId = "ContactId";
    public static final String ContactName = "ContactName";
    public static final String ContactUrl = "ContactUrl";
    public static final String ContactType = "ContactType";

    public static final String Time = "Time";
    public static final String Content = "Content";
    public static final String Deleted = "Deleted";
    public static final String Loaded = "Loaded";
    public static final String ExternField = "ExternField";
    public static final String UnReadNum = "UnReadNum";
    public static final String TotalNum = "TotalNum";

    /**
     * The session id is the table's primary key, so at most one row can hold a given session id.
     */
    @SerializedName(value = "UserSessionId")
    @DatabaseField(id = true, columnName = SessionId)
    private String sessionId;// 会话id

    @SerializedName(value = "ToUserId")
    @DatabaseField(columnName = ContactId)
	private String contactId;

    @SerializedName(value = "ToUserLoginId")
    @DatabaseField(columnName = ContactName)
    private String contactName;

    @SerializedName(value = "ToUserLogoUrl")
    @DatabaseField(columnName = ContactUrl)
	private String contactUrl;

    @DatabaseField(columnName = ContactType)
	private int contactType;

    /**
     * Last post time as a long from the server's LongLastPostTime key. It is stored as a number,
     * so queries can compare and sort it directly.
     */
    @SerializedName(value = "LongLastPostTime")
    @DatabaseField(columnName = Time)
	private long time;// 时间戳

    @SerializedName(value = "LastMessage")
    @DatabaseField(columnName = Content)
	private String content;

    @DatabaseField(columnName = Deleted)
    private boolean deleted;

    /**
     * Starts as true for every new instance, including ones Gson builds from JSON, because the
     * implicit no-arg constructor runs this initializer.
     */
    @DatabaseField(columnName = Loaded)
    private boolean loaded = true;

    @DatabaseField(columnName = ExternField)
    private String externField;

    /**
     * Unread and total message counts come straight from the server and are not counted from
     * stored messages here.
     */
    @SerializedName(value = "UnReadMessageCount")
    @DatabaseField(columnName = UnReadNum)
    private int unReadNum;

    @SerializedName(value = "AllMessageCount")
    @DatabaseField(columnName = TotalNum)
    private int totalNum;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactUrl() {
        return contactUrl;
    }

    public void setContactUrl(String contactUrl) {
        this.contactUrl = contactUrl;
    }

    public int getContactType() {
        return contactType;
    }

    public void setContactType(int contactType) {
        this.contactType = contactType;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public String getExternField() {
        return externField;
    }

    public void setExternField(String externField) {
        this.externField = externField;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}
