/*
 * Opens the native comment dialog for the web page, either to add a new comment or to reply to an
 * existing one. Both handlers parse the data into JComment and return without action when the user
 * is not logged in. Otherwise they build a DiaryCommentDialog from the object id and the object
 * type mapped through CommentObjectType, set its hint and show it in the bridge context's Context.
 */
package com.mimevio.shop.reconstract.web.handler;

import com.mimevio.shop.reconstract.common.message.model.CommentActionType;
import com.mimevio.shop.reconstract.diary.view.DiaryCommentDialog;
import com.mimevio.shop.ui.msg.CommentObjectType;
import com.tortanix.framework.web.bridge.BridgeCallback;
import com.tortanix.framework.web.bridge.BridgeHandler;
import com.tortanix.framework.web.bridge.params.JComment;

public class CommentManager {

    public static class commentHandler extends BridgeHandler {

        @Override
        public void handler(String data, BridgeCallback callback) {
            JComment params = buildParams(data, callback, JComment.class);
            BridgeContext context = (BridgeContext) getBridge();
            if (context.hasLogin()) {
                // A new comment passes null as the reply target.
                DiaryCommentDialog dlg = DiaryCommentDialog.newInstance(params.objectId,
                        CommentActionType.ADD,
                        null,
                        CommentObjectType.getType(params.objectType));
                dlg.setHint("我来评几句：");
                dlg.showDialog(context.getContext());
            }
        }

        @Override
        public void callback(Object params) {

        }
    }

    public static class replyCommentHandler extends BridgeHandler {
        @Override
        public void handler(String data, BridgeCallback callback) {
            JComment params = buildParams(data, callback, JComment.class);
            BridgeContext context = (BridgeContext) getBridge();
            if (context.hasLogin()) {
                DiaryCommentDialog dlg = DiaryCommentDialog.newInstance(params.objectId,
                        CommentActionType.REPLY,
                        params.replyCommentId,
                        CommentObjectType.getType(params.objectType));
                // The hint is a fixed prefix, then the name of the user being replied to, then a
                // colon.
                dlg.setHint("回复" + params.replyUserName + ":");
                dlg.showDialog(context.getContext());
            }
        }

        @Override
        public void callback(Object params) {

        }
    }
}
