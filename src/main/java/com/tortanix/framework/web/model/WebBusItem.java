/*
 * A message carried on the EventBus, such as the picked image path that WebImageChooser posts,
 * tagged with an int type and optional data.
 */
package com.tortanix.framework.web.model;

public class WebBusItem {

    public int msgType;
    public Object msgData;

    public WebBusItem() {

    }

    public WebBusItem(int msgType) {
        this.msgType = msgType;
    }

    public WebBusItem(int msgType, Object msgData) {
        this.msgType = msgType;
        this.msgData = msgData;
    }

    public static WebBusItem newInstance(int msgType) {
        return new WebBusItem(msgType);
    }

    public static WebBusItem newInstance(int msgType, Object msgData) {
        return new WebBusItem(msgType, msgData);
    }

    /**
     * Returns true unless both data values are set and their string forms differ; for example 12
     * and "12" match, and a null on either side always matches.
     */
    public boolean isPageMessage(Object msgData) {
        boolean flag = true;
        if (this.msgData != null && msgData != null) {
            //消息定义的msgData与传入的一致，就认定是当前页面。
            flag = this.msgData.toString().equals(msgData.toString());
        }
        return flag;
    }

}
