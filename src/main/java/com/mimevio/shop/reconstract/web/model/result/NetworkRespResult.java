/*
 * Holds the carrier name and network type reported for the device, as two public string fields.
 */
package com.mimevio.shop.reconstract.web.model.result;

import java.io.Serializable;

/**
 * <pre>
 * 获取网络类型
 * </pre>
 */
public class NetworkRespResult implements Serializable {
    public static class NetworkTypeRespItem {
        //网络运营商
        public String operator;
        //网络类型
        public String networkType;
    }
}
