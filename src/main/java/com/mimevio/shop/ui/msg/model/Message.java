package com.mimevio.shop.ui.msg.model;

import com.tortanix.framework.http.model.BaseResult;

import java.util.List;

/**
 * 
 * 
 * 消息列表
 *
 */
public class Message extends BaseResult<Message.Data> {

    public class Data {
        // 消息列表
        public List<Contact> SessionList = null;
    }
}
