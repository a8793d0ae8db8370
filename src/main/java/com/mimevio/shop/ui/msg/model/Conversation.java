package com.mimevio.shop.ui.msg.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.tortanix.framework.utils.TimeUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * 
 * 聊天消息
 *
 */
@DatabaseTable(tableName = "Chat_Conversations")
public class Conversation implements Serializable {

    public static final String FromIdColumn = "MsgFromId";

    public static final String ToIdColumn = "MsgToId";

    public static final String TimeColumn = "LongPostTime";

    // 客服会话ID
    @DatabaseField(columnName = "SessionId")
    public String SessionId;

    // 消息ID
    @DatabaseField(columnName = "MessageId", id = true, index = true)
    public String MessageId;

    // 消息
    @DatabaseField(columnName = "Message")
    public String Message;

    // 接收Id
    @DatabaseField(columnName = "MsgToId")
    public String MsgToId;

    // 发送Id
    @DatabaseField(columnName = "MsgFromId")
    public String MsgFromId;

    // 发送时间,时间戳单位毫秒
    @DatabaseField(columnName = "LongPostTime")
    public long LongPostTime;

    // 图片地址
    @DatabaseField(columnName = "BigImgUrl")
    public String BigImgUrl;

    // 会话编号
    @DatabaseField(columnName = "SessionNumber")
    public String SessionNumber;

    // 状态
    @DatabaseField(columnName = "State")
    public int state;

    // 附件
    @DatabaseField(columnName = "Attach")
    public String Attachs;

    // 解析后的附件
    public List<Attach> Attach;

    // 下载进度
    public int percent = 0;

    public Conversation() {

    }

    public Conversation(String sessionId, String msg, String sendId,
            String receiveId, String bigImg, String productStr) {
        SessionId = sessionId;
        Attachs = bigImg;
        LongPostTime = TimeUtils.getServerTimeMillis();
        Message = msg;
        MsgToId = sendId;
        MsgFromId = receiveId;
        MessageId = LongPostTime + "";
    }

    public Conversation(String sessionId, String msg, String sendId,
            String receiveId, String bigImg) {
        SessionId = sessionId;
        Attachs = bigImg;
        LongPostTime = TimeUtils.getServerTimeMillis();
        Message = msg;
        MsgToId = sendId;
        MsgFromId = receiveId;
        MessageId = LongPostTime + "";
    }
}
