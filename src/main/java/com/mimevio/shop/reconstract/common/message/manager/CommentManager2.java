/*
 * Sends comment requests to the server: paged loading of an object's comments, adding a comment,
 * and replying to one. Each call builds its parameters and hands them to LegacyRequests with an
 * endpoint and a result class, then reports back through the caller's BaseCallback. Loading
 * unwraps the parsed list before passing it on, while add and reply give the caller's callback to
 * the request unchanged. A shared instance comes from getInstance, but the public constructor also
 * allows separate ones.
 */
package com.mimevio.shop.reconstract.common.message.manager;

import android.text.TextUtils;

import com.mimevio.shop.reconstract.common.message.model.AddCommentDataResult;
import com.mimevio.shop.reconstract.common.message.model.CommentDataResult;
import com.mimevio.shop.ui.msg.CommentObjectType;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.HttpError;
import com.tortanix.framework.request.LegacyRequests;
import com.tortanix.framework.utils.ApiEndpoints;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 动态评论管理类
 *
 */
public class CommentManager2 {

    public static CommentManager2 instance = null;

    public static CommentManager2 getInstance() {

        if (instance == null) {
            instance = new CommentManager2();
        }

        return instance;
    }

    public CommentManager2() {

    }

    /**
     * 获取对象评论列表
     *
     * @param objId
     * @param lastCommentId
     * @param callback
     */
    public void loadComments(String objId, String lastCommentId, final BaseCallback callback) {
        // Defaults the page size to 10.
        loadComments(objId, 10, lastCommentId, callback);
    }

    /**
     * 获取对象评论列表
     *
     * @param objId
     * @param pageSize
     * @param lastCommentId
     * @param callback
     */
    public void loadComments(String objId, int pageSize, String lastCommentId, final BaseCallback callback) {
        Map<String, String> dataMap = new HashMap<String, String>();
        // The object id is sent under the ProductId key, and the page size is sent as a string.
        dataMap.put("ProductId", objId);
        dataMap.put("CommentNum", String.valueOf(pageSize));

        // LastCommentId is sent only when it is non-empty, so a null or empty id sends just
        // ProductId and CommentNum.
        if (lastCommentId != null && !TextUtils.isEmpty(lastCommentId)) {
            dataMap.put("LastCommentId", lastCommentId);
        }

        LegacyRequests.get(ApiEndpoints.messageCommentsUrl, dataMap,
                CommentDataResult.class,
                new BaseCallback() {

                    @Override
                    public void onSuccess(Object obj) {
                        // The caller receives only the Result field of the parsed
                        // CommentDataResult, not the wrapper; a failure is forwarded as is.
                        callback.onSuccess(((CommentDataResult) obj).Result);
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        callback.onFailed(error);
                    }
                });
    }

    /**
     * 添加评论
     *
     * @param objectId
     * @param content
     * @param objectType
     * @param isAnonymity
     * @param callback
     */
    public void addComment(String objectId, String content,
                           CommentObjectType objectType, int isAnonymity,
                           BaseCallback callback) {
        // Any exception while filling the JSON body is ignored, and the post still goes out with
        // the fields set so far; for example, a null objectType stops at the first put and leaves
        // the body empty.
        JSONObject obj = new JSONObject();

        try {
            obj.put("ObjectType", objectType.getKey());
            obj.put("ObjectId", objectId);
            obj.put("Content", content);
            obj.put("Anonymity", isAnonymity);
        } catch (Exception e) {
        }

        // The caller's callback goes straight to the request, with none of the unwrapping that
        // loadComments does.
        LegacyRequests.postJson(ApiEndpoints.addCommentUrl,
                null,
                obj,
                AddCommentDataResult.class,
                callback);
    }

    /**
     * 回复评论
     *
     * @param objectId
     * @param commentId
     * @param commentContent
     * @param objectType
     * @param isAnonymity
     * @param callback
     */
    public void replyComment(String objectId, String commentId, String commentContent,
                             CommentObjectType objectType, int isAnonymity,
                             BaseCallback callback) {
        // Builds the same body as addComment plus CommentId, which names the comment being
        // answered; exceptions while building are likewise ignored.
        JSONObject obj = new JSONObject();

        try {
            obj.put("ObjectType", objectType.getKey());
            obj.put("ObjectId", objectId);
            obj.put("CommentId", commentId);
            obj.put("Content", commentContent);
            obj.put("Anonymity", isAnonymity);
        } catch (Exception e) {
        }

        // Posts to the reply endpoint but parses the response with the same AddCommentDataResult
        // type used for adding.
        LegacyRequests.postJson(ApiEndpoints.replyCommentUrl,
                null,
                obj,
                AddCommentDataResult.class,
                callback);
    }

}
