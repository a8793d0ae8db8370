/*
 * Holds a push message as parsed by Gson: a type code, a title and a user id, plus two nested
 * payloads. PushQty carries per-category reminder counters, and Talk carries the latest message of
 * one chat session. The JSON decides which nested object is present. Keys missing from the JSON
 * leave Java defaults, 0 for counts and null for strings and objects, so callers should check
 * getPushQty and getTalk for null before reading from them.
 */
package com.mimevio.shop.models;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * 推送消息item（主要是后台push）
 */
public class PushItem {

    public static final String Type = "Type";
    public static final String Title = "Title";
    public static final String PushQty = "PushQty";
    public static final String UserId = "UserId";
    public static final String Talk = "Talk";


    /**
     * 消息类型
     */
    @SerializedName(Type)
    private int type;

    /**
     * 标题
     */
    @SerializedName(Title)
    private String title;

    /**
     * PushQty : 提醒统计
     */
    @SerializedName(PushQty)
    private PushQty pushQty;

    @SerializedName(UserId)
    private String userId;
    /**
     * Talk : 聊天提醒
     */
    @SerializedName(Talk)
    private Talk talk;


    /**
     * Type code as sent; this class defines no constants for its values and does no checking.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public PushQty getPushQty() {
        return pushQty;
    }

    public void setPushQty(PushQty pushQty) {
        this.pushQty = pushQty;
    }

    public Talk getTalk() {
        return talk;
    }

    public void setTalk(Talk talk) {
        this.talk = talk;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }



    /**
     * Counter block read from the PushQty key. Several Java names differ from their keys
     * (OrderShowQty fills canShowOrderQty), so the annotation literal, not the field name, must
     * match the JSON. totalQty is taken as sent and is not checked against the sum of the other
     * counters.
     */
    public static class PushQty {
        /**
         * OrderShowQty : 可晒单数
         */
        @SerializedName("OrderShowQty")
        private int canShowOrderQty;
        /**
         * CommentQty : 评论提醒数量
         */
        @SerializedName("CommentQty")
        private int commentQty;
        /**
         * OrderQty : 订单提醒
         */
        @SerializedName("OrderQty")
        private int orderQty;
        /**
         * TalkQty : 聊天提醒
         */
        @SerializedName("TalkQty")
        private int talkQty;
        /**
         * ActivityRoomQty : 活动室提醒数量
         */
        @SerializedName("ActivityRoomQty")
        private int activityRoomQty;
        /**
         * TotalQty : 提醒统计：提醒总数
         */
        @SerializedName("TotalQty")
        private int totalQty;
        /**
         * SetBestQty : 被加精数量
         */
        @SerializedName("SetBestQty")
        private int SetBestQty;


        public int getCommentQty() {
            return commentQty;
        }

        public void setCommentQty(int commentQty) {
            this.commentQty = commentQty;
        }

        public int getOrderQty() {
            return orderQty;
        }

        public void setOrderQty(int orderQty) {
            this.orderQty = orderQty;
        }

        public int getTalkQty() {
            return talkQty;
        }

        public void setTalkQty(int talkQty) {
            this.talkQty = talkQty;
        }

        public int getActivityRoomQty() {
            return activityRoomQty;
        }

        public void setActivityRoomQty(int activityRoomQty) {
            this.activityRoomQty = activityRoomQty;
        }

        public int getTotalQty() {
            return totalQty;
        }

        public void setTotalQty(int totalQty) {
            this.totalQty = totalQty;
        }

        public int getSetBestQty() {
            return SetBestQty;
        }

        /**
         * Assigns without this. because the capitalised field SetBestQty differs from the
         * parameter setBestQty only by case.
         */
        public void setSetBestQty(int setBestQty) {
            SetBestQty = setBestQty;
        }

        public int getCanShowOrderQty() {
            return canShowOrderQty;
        }

        public void setCanShowOrderQty(int canShowOrderQty) {
            this.canShowOrderQty = canShowOrderQty;
        }
    }

    /**
     * One chat reminder from the Talk key: the session id, its unread count, the sender's id,
     * login name and logo URL, the receiver's id, the last message text and its post time as a
     * long.
     */
    public static class Talk {
        /**
         * UserSessionId : 会话Id
         */
        @SerializedName("UserSessionId")
        private String sessionId;
        /**
         * UnReadMessageCount : 未读消息数
         */
        @SerializedName("UnReadMessageCount")
        private int unReadCount;
        /**
         * FromUserLoginId : 对方昵称(LoginName)
         */
        @SerializedName("FromUserLoginId")
        private String contactName;

        /**
         * FromUserId : 对方id
         */
        @SerializedName("FromUserId")
        private String contactId;

        /**
         * ToUserId : 接收方id
         */
        @SerializedName("ToUserId")
        private String recverId;

        /**
         * LastMessage : 消息内容
         */
        @SerializedName("LastMessage")
        private String content;

        /**
         * FromUserLogoUrl ：Logo路径
         */
        @SerializedName("FromUserLogoUrl")
        private String contactUrl;


        /**
         * LongLastPostTime : 时间，长整型
         */
        @SerializedName("LongLastPostTime")
        private long time;

        /**
         * 由long时间转换成date类型的时间
         */
        private Date timeByDate;

        public String getSessionId() {
            return sessionId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public int getUnReadCount() {
            return unReadCount;
        }

        public void setUnReadCount(int unReadCount) {
            this.unReadCount = unReadCount;
        }

        public String getContactUrl() {
            return contactUrl;
        }

        public void setContactUrl(String contactUrl) {
            this.contactUrl = contactUrl;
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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Nothing in this class fills timeByDate from time. It has no annotation, so Gson would
         * fill it only from a key named timeByDate; otherwise it stays null until setTimeByDate is
         * called.
         */
        public Date getTimeByDate() {
            return timeByDate;
        }

        public void setTimeByDate(Date timeByDate) {
            this.timeByDate = timeByDate;
        }

        /**
         * Raw LongLastPostTime value as sent; no conversion happens here.
         */
        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public String getRecverId() {
            return recverId;
        }

        public void setRecverId(String recverId) {
            this.recverId = recverId;
        }
    }

}
