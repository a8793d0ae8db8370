/*
 * Serializable outer class whose only member is a nested holder pairing a user id with a user
 * name.
 */
package com.mimevio.shop.reconstract.global.model;

import java.io.Serializable;

/**
 * 全局参数配置
 */

public class ConfigItem implements Serializable {

    public static class OnlineUserInfo {
        public String userId;
        public String userName;
    }
}
