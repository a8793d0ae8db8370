package com.mimevio.shop.reconstract.widgets.comment;

import android.content.Context;

import com.mimevio.shop.reconstract.common.message.model.CommentActionType;
import com.mimevio.shop.ui.msg.CommentObjectType;

import java.util.WeakHashMap;

/**
 * 每个页面一个的评论输入框入口，由LocalCommentController完成显示与发送
 */
public class CommentController {

    private static final WeakHashMap<Context, CommentController> instances = new WeakHashMap<>();

    private final LocalCommentController local;

    private CommentController(Context context) {
        local = new LocalCommentController(context);
    }

    public static synchronized CommentController getInstance(Context context) {
        CommentController controller = instances.get(context);
        if (controller == null) {
            controller = new CommentController(context);
            instances.put(context, controller);
        }
        return controller;
    }

    public void showCommentWidget(CommentActionType actionType, CommentObjectType objectType, String objectId, String replyId) {
        local.showComment(actionType, objectType, objectId, replyId);
    }

    public void setCommentToUserName(String userName) {
        local.setReplyHint(userName);
    }

    public void hideCommentWidget(boolean clearContent) {
        local.getCommentLayout().hideComment(clearContent);
    }

    public void hidePanel(boolean clearContent) {
        hideCommentWidget(clearContent);
    }
}
