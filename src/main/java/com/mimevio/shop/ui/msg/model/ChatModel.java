package com.mimevio.shop.ui.msg.model;

import com.tortanix.framework.http.model.BaseResult;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * 
 * 聊天记录
 *
 */
public class ChatModel extends BaseResult<ChatModel.Data> {

    public class Data implements Serializable {
        // 会话
        public Session Session = null;

        // 消息
        public List<Conversation> MessageList = null;

        // 卖家是否忙碌
        public boolean IsBusy;

        // 忙碌 卖家名称
        public String BusyCsName;

        // 卖家是否在线
        public boolean YangOnline = true;
    }

}
