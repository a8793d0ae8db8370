package com.mimevio.shop.ui.msg.model;

import java.io.Serializable;

public class MsgBody implements Serializable {

    public String Content;

    public String Title;
}
