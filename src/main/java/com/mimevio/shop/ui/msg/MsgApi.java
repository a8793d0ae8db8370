package com.mimevio.shop.ui.msg;

import com.mimevio.shop.reconstract.mine.collect.model.DeleteResult;
import com.mimevio.shop.ui.msg.model.AnnounceModel;
import com.mimevio.shop.ui.msg.model.GeneralNoticeModel;
import com.mimevio.shop.ui.msg.model.MarkContactModel;
import com.mimevio.shop.ui.msg.model.Msg;
import com.mimevio.shop.ui.msg.model.MsgNoticeModel;
import com.mimevio.shop.ui.msg.widgets.LoadingLayout;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.http.callback.MessageCallback;
import com.tortanix.framework.request.ApiRequests;
import com.tortanix.framework.request.LegacyRequests;
import com.tortanix.framework.utils.ApiEndpoints;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息中心接口
 */
public class MsgApi {

    /**
     * 会话列表，cursor为上一页最后一条的时间，空为第一页
     */
    public static void getMsgList(String cursor, BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("LastPostTime", cursor);
        ApiRequests.request(ApiEndpoints.messageSessionListUrl, "1.0.0", params, Msg.class, callback);
    }

    /**
     * 标记会话，markType 3 为删除
     */
    public static void markContact(String contactId, int markType, MessageCallback callback) {
        LegacyRequests.postJson(ApiEndpoints.markMessageSessionUrl, null,
                json("ToUserId", contactId, "MarkType", markType), MarkContactModel.class, callback);
    }

    /**
     * 从会话列表删除一类通知
     */
    public static void deleteNotice(int msgType, MessageCallback callback) {
        LegacyRequests.postJson(ApiEndpoints.markMessageSessionUrl, null,
                json("MsgType", msgType, "MarkType", 3), MarkContactModel.class, callback);
    }

    /**
     * 清空一类通知
     */
    public static void deleteNotice(int msgType, BaseCallback callback) {
        ApiRequests.postJson(ApiEndpoints.messageListUrl, "1.0.0", null,
                json("msgType", msgType, "action", "delete"), DeleteResult.class, callback);
    }

    /**
     * 一类通知的列表，lastPostTime为空时取第一页
     */
    public static void getMsgNotice(int msgType, String lastPostTime, BaseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("msgType", String.valueOf(msgType));
        params.put("lastPostTime", lastPostTime);
        ApiRequests.request(ApiEndpoints.messageListUrl, "1.0.0", params, MsgNoticeModel.class, callback);
    }

    /**
     * 旧版通知列表，传入loadingLayout时由它显示加载状态
     */
    public static void getGeneralNotice(LoadingLayout loadingLayout, int msgType, String cursor, MessageCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("msgType", String.valueOf(msgType));
        params.put("lastPostTime", cursor);
        if (loadingLayout != null) {
            loadingLayout.load(ApiEndpoints.messageListUrl, params, GeneralNoticeModel.class, callback);
        } else {
            LegacyRequests.get(ApiEndpoints.messageListUrl, params, GeneralNoticeModel.class, callback);
        }
    }

    /**
     * 公告详情
     */
    public static void getAnnouncement(BaseCallback callback, String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        ApiRequests.request(ApiEndpoints.announcementUrl, "1.0.0", params, AnnounceModel.class, callback);
    }

    private static JSONObject json(Object... pairs) {
        JSONObject object = new JSONObject();
        try {
            for (int i = 0; i < pairs.length; i += 2) {
                object.put((String) pairs[i], pairs[i + 1]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }
}
