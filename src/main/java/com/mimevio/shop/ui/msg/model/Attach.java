package com.mimevio.shop.ui.msg.model;

import java.io.Serializable;

/**
 *
 * 聊天模块
 *
 */
public class Attach implements Serializable {

    public int Type;

    public String Content;

}
