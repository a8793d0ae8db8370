/*
 * Serializable holder for one comment's text, id, user name and image address, filled through its
 * setters or copied from a web view's comment parameters.
 */
package com.mimevio.shop.model;

import com.mimevio.shop.widgets.MyPullToRefreshWebView;

import java.io.Serializable;

public class CommentMessenger implements Serializable {

    /**
     * Fixed id that Java serialization compares when stored instances are read back.
     */
    private static final long serialVersionUID = 3487836547930682917L;

    private String commentDescribe;

    private String commentId;

    private String commentUser;

    public String getCommentDescribe() {
        return commentDescribe;
    }

    public void setCommentDescribe(String commentDescribe) {
        this.commentDescribe = commentDescribe;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getCommentUser() {
        return commentUser;
    }

    public void setCommentUser(String commentUser) {
        this.commentUser = commentUser;
    }

    /**
     * Package-private unlike the other fields, so code in the same package can reach it without
     * the setter.
     */
    String commentImgUrl;

    public CommentMessenger() {
        super();
    }

    public String getCommentImgUrl() {
        return commentImgUrl;
    }

    public void setCommentImgUrl(String commentImgUrl) {
        this.commentImgUrl = commentImgUrl;
    }

    /**
     * Copies four values, replacing earlier ones: description to commentDescribe, show id to
     * commentId, user name to commentUser and picture address to commentImgUrl.
     */
    public void setCommentObj(MyPullToRefreshWebView.SimpleCommentParams commentObj) {
        this.commentDescribe = commentObj.getDescription();
        this.commentId = commentObj.getShowId();
        this.commentUser = commentObj.getUserName();
        this.commentImgUrl = commentObj.getPicUrl();
    }

    public void setCommentObj(Message commentObj) {

    }

}
