package com.mimevio.shop.reconstract.global.model;

import java.io.Serializable;

/**
 * 开屏视图Model
 */

public class SplashAdEntity implements Serializable {
    /**
     * id
     * pic: 视图
     * href: 链接
     * version: 版本
     * cd: 广告展示时长，单位秒
     */
    public String id;
    public String pic;
    public String href;
    /**
     * cd is in seconds: a value of 3 gives a 3000 ms countdown in AdActivity.
     */
    public int version;
    public int cd;
}
