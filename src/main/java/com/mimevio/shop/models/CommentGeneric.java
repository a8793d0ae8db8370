/*
 * Wraps one comment as a string-keyed DataMap, either filled under the constant keys below or
 * built from a Comment, and reads values back as strings through Convert.toString.
 */
package com.mimevio.shop.models;

import com.momock.data.DataMap;
import com.momock.util.Convert;
import com.mimevio.shop.model.Comment;
import com.mimevio.shop.util.DateUtil;

public class CommentGeneric extends DataMap<String, Object> {
	public static final String CommentId = "CommentId";
	public static final String UserName = "UserName";
	public static final String UserLogo = "UserLogo";
	public static final String Content = "Content";
	public static final String AddTime = "AddTime";
	public static final String ToUserName = "ToUserName";
	public static final String ProductId = "ProductId";
	public static final String IsSellerNewsComment = "IsSellerNewsComment";
	public static final String SellerNewsId = "SellerNewsId";
	public static final String UserId = "UserId";
	public static final String ToUserId  = "ToUserId";

	public CommentGeneric() {

	}

	/**
	 * Copies only time, text, logo and name; CommentId, ToUserName and the other keys stay unset,
	 * so getCommentId and getCommentReceiver read keys this path never writes.
	 */
	public CommentGeneric(Comment comment) {
		// The publish time is stored as formatted text rather than as a date, with a four-digit
		// year and a 24-hour clock down to seconds.
		setProperty(AddTime,
				DateUtil.format(comment.mPublishTime, "yyyy-MM-dd HH:mm:ss"));
		setProperty(Content, comment.mContent);
		setProperty(UserLogo, comment.mPublishUserLogo);
		setProperty(UserName, comment.mPublishUserName);
	}

	public String getCommentSender() {
		return Convert.toString(getProperty(UserName));
	}

	public String getCommentReceiver() {
		return Convert.toString(getProperty(ToUserName));
	}

	public String getCommentContent() {
		return Convert.toString(getProperty(Content));
	}

	public String getCommentId() {
		return Convert.toString(getProperty(CommentId));
	}
}
