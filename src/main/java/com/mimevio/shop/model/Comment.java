/*
 * Holds one comment read from JSON. The User* keys fill the publisher fields and the ToUser* keys
 * fill the user being replied to; note that UserId goes into mPublishUserId. AddTime becomes a
 * Date, so how it is parsed depends on the date format of the Gson instance in use.
 */
package com.mimevio.shop.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * 评论实体模型
 */
public class Comment implements IItem {

	/**
	 * Fixed serialization id, needed because IItem is Serializable.
	 */
	private static final long serialVersionUID = 1L;

	/** 评论ID **/
	@SerializedName(value = "CommentId")
	public String mCommentId;
	/** 评论用户ID **/
	@SerializedName(value = "UserId")
	public String mPublishUserId;
	/** 评论用户名字 **/
	@SerializedName(value = "UserName")
	public String mPublishUserName;
	/** 评论用户头像 **/
	@SerializedName(value = "UserLogo")
	public String mPublishUserLogo;
	/** 回复用户ID **/
	@SerializedName(value = "ToUserId")
	public String mReplyUserId;
	/** 回复用户名字 **/
	@SerializedName(value = "ToUserName")
	public String mReplyUserName;
	/** 评论内容 **/
	@SerializedName(value = "Content")
	public String mContent;
	/** 评论时间 **/
	@SerializedName(value = "AddTime")
	public Date mPublishTime;
}
