package com.mimevio.infoacqu.model;

import com.tortanix.framework.http.model.NewBaseResult;

/**
 * 清关获取证件信息返回实体
 */
public class PersonalIDItem extends NewBaseResult {

    /**
     * 卡数量
     */
    public int count;

    /**
     * 当次请求标识
     */
    public String session;

}
