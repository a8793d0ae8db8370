package com.mimevio.shop.ui.msg.model;

import com.tortanix.framework.http.model.NewBaseResult;

import java.io.Serializable;
import java.util.List;

public class Msg extends NewBaseResult {

    public List<Contact> list = null;

    public Announcement announcement;

    public static class Announcement implements Serializable {
        public String id;
        public String title;

    }

}
