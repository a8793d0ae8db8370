/*
 * Builds and sends the comment requests for products and seller news through YMTRequestUtil: two
 * list queries go out as GET with map parameters, and two writes go out as POST with a JSON body.
 * Each list method has a short overload that fixes the page size at 10 and delegates to the full
 * version. The full version adds LastCommentId only when a cursor is given, and it wraps the
 * caller's callback so that only the Result field of the parsed CommentDataResult is passed on.
 * The write methods pass the caller's callback through unchanged. The class has no state apart
 * from its lazily created shared instance.
 */
package com.mimevio.shop.reconstract.common.message.manager;

import android.text.TextUtils;

import com.mimevio.shop.reconstract.base.YMTRequestUtil;
import com.mimevio.shop.reconstract.base.constants.UrlConstants;
import com.mimevio.shop.reconstract.common.message.model.AddCommentDataResult;
import com.mimevio.shop.reconstract.common.message.model.CommentDataResult;
import com.mimevio.shop.ui.msg.CommentObjectType;
import com.tortanix.framework.http.volley.YMTAPIStatus;
import com.tortanix.framework.http.volley.YMTApiCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 消息接口管理
 */

public class MessageManager {

    public static MessageManager messageManager;

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards; the
     * class holds no other fields, so every instance behaves the same.
     */
    public static MessageManager getInstance() {
        if (messageManager == null) {
            messageManager = new MessageManager();
        }
        return messageManager;
    }

    /**
     * 请求商品评论列表
     *
     * @param commoditId
     * @param lastId
     * @param callback
     */
    public void requestProductComments(String commoditId, String lastId, final YMTApiCallback callback) {
        // The page size defaults to 10, so this call sends CommentNum=10.
        requestProductComments(commoditId, 10, lastId, callback);
    }

    /**
     * 请求商品评论列表
     *
     * @param commoditId
     * @param commentNum
     * @param lastId
     * @param callback
     */
    public void requestProductComments(String commoditId, int commentNum, String lastId, final YMTApiCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("ProductId", commoditId); // 商品id
        params.put("CommentNum", String.valueOf(commentNum)); // 要请求的数量
        // A null or empty lastId leaves LastCommentId out; for example ("p1", 20, "") sends only
        // ProductId=p1 and CommentNum=20.
        if (lastId != null && !TextUtils.isEmpty(lastId)) {
            params.put("LastCommentId", lastId);
        }
        // The wrapping callback casts the parsed response to CommentDataResult and hands only its
        // Result field to the caller; failures reach the caller as the same YMTAPIStatus.
        YMTRequestUtil.get(UrlConstants.URL_LIST_COMMENTS, params, CommentDataResult.class, new YMTApiCallback() {
            @Override
            public void onSuccess(Object result) {
                callback.onSuccess(((CommentDataResult) result).Result);
            }

            @Override
            public void onFailed(YMTAPIStatus yErr) {
                callback.onFailed(yErr);
            }
        });
    }

    public void requestNewsProductComments(String sellerNewsId, String lastId, final YMTApiCallback callback) {
        requestNewsProductComments(sellerNewsId, 10, lastId, callback);
    }

    /**
     * 请求买东西评论列表
     *
     * @param sellerNewsId
     * @param commentNum
     * @param lastId
     * @param callback
     */
    public void requestNewsProductComments(String sellerNewsId, int commentNum, String lastId, final YMTApiCallback callback) {
        // This has the same shape as the product comment list, but it is keyed by SellerNewsId and
        // sent to the seller news comment URL, and the callback again receives only
        // CommentDataResult.Result.
        Map<String, String> params = new HashMap<String, String>();
        params.put("SellerNewsId", sellerNewsId); // 买东西id
        params.put("CommentNum", String.valueOf(commentNum)); // 要请求的数量
        if (lastId != null && !TextUtils.isEmpty(lastId)) {
            params.put("LastCommentId", lastId);
        }
        YMTRequestUtil.get(UrlConstants.URL_LIST_SELLERNEWS_COMMENTS, params, CommentDataResult.class, new YMTApiCallback() {
            @Override
            public void onSuccess(Object result) {
                callback.onSuccess(((CommentDataResult) result).Result);
            }

            @Override
            public void onFailed(YMTAPIStatus yErr) {
                callback.onFailed(yErr);
            }
        });
    }

    /**
     * 提交评论
     *
     * @param objectId
     * @param content
     * @param commentObjectType
     * @param anonymous
     * @param callback
     */
    public void addComment(String objectId, String content, CommentObjectType commentObjectType,
                                 int anonymous, final YMTApiCallback callback) {
        // 构建参数
        JSONObject params = new JSONObject();
        try {
            // The try is needed because JSONObject.put declares the checked JSONException;
            // ObjectType carries the enum's key, not the enum itself.
            params.put("ObjectType", commentObjectType.getKey());
            params.put("ObjectId", objectId);
            params.put("Content", content);
            params.put("Anonymity", anonymous);
        } catch (Exception e) {
        }
        // Nothing is unwrapped here: the caller's callback goes to YMTRequestUtil directly, with
        // AddCommentDataResult as the response class.
        YMTRequestUtil.post(UrlConstants.URL_COMMENT_ADD, null, params, AddCommentDataResult.class, callback);

    }

    /**
     * 回复评论
     * @param objectId
     * @param parentCommentId
     * @param content
     * @param commentObjectType
     * @param anonymous
     * @param callback
     */
    public void replyComment(String objectId, String parentCommentId, String content, CommentObjectType commentObjectType,
                                     int anonymous, final YMTApiCallback callback) {
        // 构建参数
        JSONObject params = new JSONObject();
        try {
            params.put("ObjectType", commentObjectType.getKey());
            params.put("ObjectId", objectId);
            // The body is the same as in addComment plus CommentId, which carries parentCommentId,
            // the comment being answered.
            params.put("CommentId", parentCommentId);
            params.put("Content", content);
            params.put("Anonymity", anonymous);
        } catch (Exception e) {
        }
        // This is posted to the reply URL and is also parsed as AddCommentDataResult, with the
        // caller's callback passed straight through.
        YMTRequestUtil.post(UrlConstants.URL_COMMENT_REPLY, null, params, AddCommentDataResult.class, callback);
    }

}
