package com.mimevio.shop.ui.msg.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.mimevio.shop.ui.msg.MsgType;

import java.io.Serializable;

/**
 * 
 * 
 * 聊天列表
 *
 */
@DatabaseTable(tableName = "Chat_Contacts")
public class Contact implements Serializable {

    public static final String SessionId = "SessionId";

    public static final String ContactId = "ContactId";

    public static final String ContactName = "ContactName";

    public static final String ContactUrl = "ContactUrl";

    public static final String ContactType = "ContactType";

    public static final String IsImportant = "IsImportant";

    public static final String Time = "Time";

    public static final String Content = "Content";

    public static final String CanDelete = "CanDelete";

    public static final String Deleted = "Deleted";

    public static final String Loaded = "Loaded";

    public static final String ExternField = "ExternField";

    public static final String UnReadNum = "UnReadNum";

    public static final String TotalNum = "TotalNum";

    // 会话ID
    @SerializedName("userSessionId")
    @DatabaseField(columnName = SessionId, id = true)
    private String sessionId;

    // 对方Id
    @SerializedName("toUserId")
    @DatabaseField(columnName = ContactId)
    private String contactId;

    // 对方名称
    @SerializedName("toUserLoginId")
    @DatabaseField(columnName = ContactName)
    private String contactName;

    // 对方头像地址
    @SerializedName("toUserLogoUrl")
    @DatabaseField(columnName = ContactUrl)
    private String contactUrl;

    // 类型 0,普通用户; 1:系统公告
    @SerializedName("imType")
    @DatabaseField(columnName = ContactType)
    private int type;

    // 是否为重要联系人
    @DatabaseField(columnName = IsImportant)
    private int isImportant;

    // 最近一次聊天时间
    @SerializedName("lastLongPostTime")
    @DatabaseField(columnName = Time)
    private long time;

    // 最近一次聊天内容，纯文本形式
    @SerializedName("lastMessage")
    @DatabaseField(columnName = Content)
    private String content;

    // 是否可以删除
    @DatabaseField(columnName = CanDelete)
    private boolean canDelete;

    // 是否已删除
    @DatabaseField(columnName = Deleted)
    private boolean deleted = false;

    // 是否已加载
    @DatabaseField(columnName = Loaded)
    private boolean loaded = true;

    // 扩展字段
    @SerializedName("remark")
    @DatabaseField(columnName = ExternField)
    private String externField;

    // 未读消息数目
    @SerializedName("unReadMessageCount")
    @DatabaseField(columnName = UnReadNum)
    private int unReadNum;

    // 全部消息数目
    @SerializedName("allMessageCount")
    @DatabaseField(columnName = TotalNum)
    private int totalNum;

    public boolean isCanDelete() {
        return canDelete;
    }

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

    public int getType() {
        return type;
    }

    public MsgType getMsgType() {
        return MsgType.getType(type);
    }

    public void setType(int type) {
        this.type = type;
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
