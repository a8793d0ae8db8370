package com.tortanix.framework.web.bridge.params;

public class JLog {

    //json串格式{"click": "app_123",  "exp":"1000-1001-1002-", "v": 1}
    public String data;

}
