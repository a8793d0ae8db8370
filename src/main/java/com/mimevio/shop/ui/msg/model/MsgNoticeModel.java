package com.mimevio.shop.ui.msg.model;

import com.tortanix.framework.http.model.NewBaseResult;

import java.util.List;

public class MsgNoticeModel extends NewBaseResult {

    public String name;

    /**
     * 是否允许清除会话
     */
    public boolean canDelete;

    /**
     * Notices in this list get their view type from MsgTypeCalculator.
     */
    public List<MsgNoticeEntity> list;   // 通知业务列表

}
