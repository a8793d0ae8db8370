package com.mimevio.shop.reconstract.web.model.result;

import java.io.Serializable;

/**
 * <pre>
 * 获取用户信息
 * </pre>
 */
public class UserRespResult implements Serializable {
    /**
     * <pre>
     * 返回 用户id,设备ID,device token,wifi状态,IDFA,user token,客户端名称
     * {
     * "DeviceId": "000000000000000", //设备ID
     * "UserId": "10000000",//
     * "DeviceToken": "",
     * "AccessToken": "<access-token>",
     * "Wifi": 1,//WIFI状态（1:已连接 0:未连接）
     * "IDFA": "<idfa>",//广告ID
     * "AppName": "Android"
     * }
     * </pre>
     */
    public static class UserRespItem {
        //用户id
        public String UserId;

        //设备id
        public String DeviceId;

        //设备token
        public String DeviceToken;

        //是否连接wifi
        public int Wifi;

        //广告ID
        public String IDFA;

        //用户token
        public String AccessToken;

        //客户端名称
        public String AppName;
    }

}
