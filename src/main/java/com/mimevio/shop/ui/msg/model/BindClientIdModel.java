package com.mimevio.shop.ui.msg.model;

import com.tortanix.framework.http.model.NewBaseResult;

public class BindClientIdModel extends NewBaseResult {

    public boolean success;

    public String message;

}
