/*
 * Gson model of a reply message in three parts: the product it concerns, the content being replied
 * to, and the reply itself. Only ReplyInfo has getters, and its getTime turns the parsed date into
 * display text. ReplyToInfo is read through its public fields.
 */
package com.mimevio.shop.model;

import com.google.gson.annotations.SerializedName;
import com.mimevio.shop.models.ProductItem;
import com.mimevio.shop.util.DateUtil;

import java.util.Date;

public class Message implements IItem {

    private static final long serialVersionUID = 1L;

    @SerializedName("SubjectInfo")
    public ProductItem mProductInfo;

    @SerializedName("ReplyToInfo")
    public ReplyToInfo mReplyToInfo;

    @SerializedName("ReplyInfo")
    public ReplyInfo mReplyInfo;

    /**
     * The reply itself: its comment id, author, text, picture address and time.
     */
    public static class ReplyInfo {
        @SerializedName("CommentId")
        public String mCommentId;
        @SerializedName("UserId")
        public int mUserId;
        @SerializedName("UserName")
        public String mUserName;
        @SerializedName("Content")
        public String mContent;
        @SerializedName("UserLogo")
        public String mUserHeaderUrl;
        @SerializedName("AddTime")
        public Date mTime;

        /**
         * Each of these holds its own name as its value; they are public and not final.
         */
        public static String UserHeaderUrl = "UserHeaderUrl";
        public static String UserName = "UserName";
        public static String Time = "Time";
        public static String Content = "Content";

        public String getUserName() {
            return mUserName;
        }

        public String getUserHeaderUrl() {
            return mUserHeaderUrl;
        }

        public String getContent() {
            return mContent;
        }

        /**
         * Gives a 19-character text: a four-digit year, month and day joined by dashes, a space,
         * then 24-hour hours, minutes and seconds joined by colons.
         */
        public String getTime() {
            return DateUtil.format(mTime, "yyyy-MM-dd HH:mm:ss");
        }
    }

    /**
     * The content that was replied to, identified by ReferId and Type. Its user id is an int here,
     * as in ReplyInfo, while LoginResult keeps it as a String.
     */
    public static class ReplyToInfo {
        @SerializedName("ReferId")
        public String mReferId;
        @SerializedName("Type")
        public String mType;
        @SerializedName("UserId")
        public int mUserId;
        @SerializedName("UserName")
        public String mUserName;
        @SerializedName("Content")
        public String mContent;
        @SerializedName("Logo")
        public String mLogoUrl;
        @SerializedName("AddTime")
        public Date mTime;
    }

}
