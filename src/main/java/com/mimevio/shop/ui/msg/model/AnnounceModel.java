package com.mimevio.shop.ui.msg.model;

import com.tortanix.framework.http.model.NewBaseResult;

public class AnnounceModel extends NewBaseResult {

    public String title;

    public String content;
}
