package com.mimevio.shop.ui.msg.model;

import com.tortanix.framework.http.model.BaseResult;

import java.io.Serializable;

public class SendChatModel extends BaseResult<SendChatModel.ResultEntity> {
    /**
     * Serialized field names follow the server's capitalized keys.
     */
    public static class ResultEntity implements Serializable {
        public String ClientMessageId;
        public String MessageId;
        public String PostTime;
        public long LongPostTime;
        //在线状态
        public int OnlineStatus = -1;
    }

}
