package com.tortanix.framework.web.bridge.params;

public class JPageEvent {

    /**
     *  name: 'x',
     data: {},
     url: 'widow.location.href',
     back: 'refresh',
     type: 1,
     enable: 1
     */
    public String name;
    public String data;
    public String url;
    public String back; //refresh
    public int type;  //1 void , 2 要回调
    public boolean enable;

    //清空name
    public void reset() {
        name = "";
    }


    public static class FollowSellerState {
        public String sellerId;
        public boolean follow; // 0 取消 ，1  关注
    }

    public static class AddToCartResult {
        public int count;

        public AddToCartResult() {
        }

    }
}
