/*
 * Maps the supported share targets to a numeric code and to the platform name taken from the share
 * SDK, with UNKNOWN as a fallback.
 */
package com.mimevio.shop.reconstract.share.model;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * @Description: 平台类型
 *
 */
public enum PlatformType {
    UNKNOWN(0,"unKnown"),
    SINA_WEIBO(1,SinaWeibo.NAME),
    WECHAT(2,Wechat.NAME),
    WECHAT_MOMENTS(3,WechatMoments.NAME);
    
    public int platformCode;
    
    public String platformName;
    
    private PlatformType(int platformCode,String platformName){
        this.platformCode = platformCode;
        this.platformName = platformName;
    }
    
    /**
     * Linear, case-sensitive match on platformName; a null or unmatched name returns UNKNOWN
     * rather than null.
     */
    public static PlatformType getPlatformByName(String name){
        for(PlatformType p : PlatformType.values()){
            if(p.platformName.equals(name)){
                return p;
            }
        }
        return UNKNOWN;
    }
}
