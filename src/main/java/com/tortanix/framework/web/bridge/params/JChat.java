package com.tortanix.framework.web.bridge.params;

public class JChat<T> {

    //sellerId
    public String toId;

    //JChatProduct or ChatData
    public T param;


}
