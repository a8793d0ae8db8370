/*
 * Holds one row of service description: an icon resource id, a short text and a longer text, all
 * set in the constructor.
 */
package com.mimevio.shop.reconstract.live.model;

/**
 * 服务描述模型
 */
public class ServiceDescModel {
    public String descStr;
    public String descMoreStr;
    public int iconResId;

    public ServiceDescModel(int iconResId, String descStr, String descMoreStr) {
        this.iconResId = iconResId;
        this.descStr = descStr;
        this.descMoreStr = descMoreStr;
    }

}
