package com.mimevio.shop.ui.msg;

import com.mimevio.shop.reconstract.user.login.manager.AccountController;
import com.mimevio.shop.ui.msg.model.MessageCount;
import com.mimevio.shop.ui.msg.model.MsgCount;
import com.mimevio.shop.ui.msg.model.PushEntity;
import com.tortanix.framework.http.callback.BaseCallback;
import com.tortanix.framework.request.ApiRequests;
import com.tortanix.framework.utils.ApiEndpoints;
import com.tortanix.framework.utils.LocalBroadcasts;

import java.util.HashMap;

/**
 * 未读消息计数：从服务端拉取，收到推送或读过消息时在本地更新，变化后发送"ActionMSG_CHANGE"广播
 */
public class MsgManager2 {

    public static final String ACTION_MSG_CHANGE = "ActionMSG_CHANGE";

    private static MsgManager2 instance;

    private MsgCount msgCount;
    private MessageCount messageCount = new MessageCount();

    public static synchronized MsgManager2 getInstance() {
        if (instance == null) {
            instance = new MsgManager2();
        }
        return instance;
    }

    /**
     * 未拉取到计数前为null
     */
    public MsgCount getMsgCount() {
        return msgCount;
    }

    public MessageCount getMessageCount() {
        return messageCount;
    }

    /**
     * 登录后向服务端拉取各类未读数
     */
    public void refreshCount() {
        if (!AccountController.getInstance().isLoggedIn()) {
            return;
        }
        ApiRequests.request(ApiEndpoints.messageCounterUrl, "1.0.0", new HashMap<String, String>(), MsgCount.class,
                new BaseCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        msgCount = (MsgCount) data;
                        LocalBroadcasts.sendAction(ACTION_MSG_CHANGE);
                    }
                });
    }

    /**
     * 推送带来的计数变化
     */
    public void onPush(PushEntity entity) {
        update(entity.getMsgType(), 1, entity.qty);
        LocalBroadcasts.sendAction(entity.getMsgType().name());
    }

    /**
     * 一类消息全部已读
     */
    public void clearTypeUnread(MsgType type) {
        update(type, 0, 0);
    }

    /**
     * 与某人的会话已读：本地不知道该会话的未读数，向服务端重新拉取
     */
    public void clearContactUnread(String contactId) {
        refreshCount();
    }

    private void update(MsgType type, int action, int count) {
        if (type == null) return;
        if (msgCount != null) {
            int before = sum(msgCount);
            msgCount.update(type, action, count);
            msgCount.updateAllQty(sum(msgCount) - before);
        }
        messageCount.update(type, action, count);
        LocalBroadcasts.sendAction(ACTION_MSG_CHANGE);
    }

    private static int sum(MsgCount c) {
        return c.messageQty + c.mtNoticeQty + c.orderHelperQty + c.interactionQty + c.promotionQty;
    }
}
