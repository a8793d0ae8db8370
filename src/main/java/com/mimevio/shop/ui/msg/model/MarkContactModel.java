package com.mimevio.shop.ui.msg.model;

import com.tortanix.framework.http.model.BaseResult;

public class MarkContactModel extends BaseResult<MarkContactModel.Data> {

    public class Data {
        // 是否标记成功
        public boolean MarkResult = false;
    }
}
